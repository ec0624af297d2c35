/*
 * Supplies DeleteTag objects to Dagger. get() asks the stored TagManager provider for a manager,
 * and newInstance hands it to the constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.domain.manager.TagManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteTag_Factory implements Factory<DeleteTag> {
  private final Provider<TagManager> tagManagerProvider;

  public DeleteTag_Factory(Provider<TagManager> tagManagerProvider) {
    this.tagManagerProvider = tagManagerProvider;
  }

  @Override
  public DeleteTag get() {
    // Whether separate DeleteTag objects share one TagManager depends on that provider's binding,
    // not on this factory.
    return newInstance(tagManagerProvider.get());
  }

  public static DeleteTag_Factory create(Provider<TagManager> tagManagerProvider) {
    return new DeleteTag_Factory(tagManagerProvider);
  }

  public static DeleteTag newInstance(TagManager tagManager) {
    return new DeleteTag(tagManager);
  }
}
