/*
 * Supplies CreateTag objects to Dagger. get() resolves the TagManager provider, and newInstance
 * passes the manager to the constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.domain.manager.TagManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state besides the provider, so one factory can serve any number of get() calls.
 */
public final class CreateTag_Factory implements Factory<CreateTag> {
  private final Provider<TagManager> tagManagerProvider;

  public CreateTag_Factory(Provider<TagManager> tagManagerProvider) {
    this.tagManagerProvider = tagManagerProvider;
  }

  @Override
  public CreateTag get() {
    return newInstance(tagManagerProvider.get());
  }

  public static CreateTag_Factory create(Provider<TagManager> tagManagerProvider) {
    return new CreateTag_Factory(tagManagerProvider);
  }

  public static CreateTag newInstance(TagManager tagManager) {
    return new CreateTag(tagManager);
  }
}
