/*
 * Sets the lateinit presenter of TagsContainer, which calls the application component's inject
 * from its init block. Kotlin exposes a lateinit property's backing field, so the static
 * injectPresenter writes that field directly.
 */
package com.cyvivia.tags;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of TagsContainer from its provider, asking each provider once per
 * injectMembers call.
 */
public final class TagsContainer_MembersInjector implements MembersInjector<TagsContainer> {
  private final Provider<TagsPresenter> presenterProvider;

  public TagsContainer_MembersInjector(
      Provider<TagsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TagsContainer> create(
      Provider<TagsPresenter> presenterProvider) {
    return new TagsContainer_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TagsContainer instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TagsContainer instance, TagsPresenter presenter) {
    // Once this write happens, reading presenter inside TagsContainer no longer throws.
    instance.presenter = presenter;
  }
}
