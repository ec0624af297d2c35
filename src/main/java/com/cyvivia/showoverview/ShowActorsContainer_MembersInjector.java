/*
 * Fills the presenter field of a ShowActorsContainer through Dagger's MembersInjector contract.
 * create wraps the provider, and injectMembers stores the presenter it returns through the static
 * setter.
 */
package com.cyvivia.showoverview;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of ShowActorsContainer from its provider, asking each provider once
 * per injectMembers call.
 */
public final class ShowActorsContainer_MembersInjector implements MembersInjector<ShowActorsContainer> {
  private final Provider<ShowActorsPresenter> presenterProvider;

  public ShowActorsContainer_MembersInjector(
      Provider<ShowActorsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShowActorsContainer> create(
      Provider<ShowActorsPresenter> presenterProvider) {
    return new ShowActorsContainer_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShowActorsContainer instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so it can also be called alone with a presenter built elsewhere.
   */
  public static void injectPresenter(ShowActorsContainer instance, ShowActorsPresenter presenter) {
    instance.presenter = presenter;
  }
}
