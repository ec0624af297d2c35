/*
 * Gives a TopFavsFilterContainer its presenter through Dagger's MembersInjector contract. The
 * constructor or create keeps the provider, and each injectMembers call asks it for a presenter
 * and hands that to injectPresenter, which writes the container's field directly.
 */
package com.cyvivia.topfavs.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of TopFavsFilterContainer from its provider, asking each provider
 * once per injectMembers call.
 */
public final class TopFavsFilterContainer_MembersInjector implements MembersInjector<TopFavsFilterContainer> {
  private final Provider<TopFavsFilterPresenter> presenterProvider;

  public TopFavsFilterContainer_MembersInjector(
      Provider<TopFavsFilterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TopFavsFilterContainer> create(
      Provider<TopFavsFilterPresenter> presenterProvider) {
    return new TopFavsFilterContainer_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TopFavsFilterContainer instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TopFavsFilterContainer instance,
      TopFavsFilterPresenter presenter) {
    // Stores any value as given, null included. Calling it again replaces the earlier presenter.
    instance.presenter = presenter;
  }
}
