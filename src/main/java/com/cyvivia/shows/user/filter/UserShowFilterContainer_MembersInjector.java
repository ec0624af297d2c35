/*
 * Gives a UserShowFilterContainer its UserShowFilterPresenter. injectMembers asks the provider
 * passed at construction (or through create) and stores the result through the static
 * injectPresenter. A caller that already has a presenter can use injectPresenter directly.
 */
package com.cyvivia.shows.user.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of UserShowFilterContainer from its provider, asking each provider
 * once per injectMembers call.
 */
public final class UserShowFilterContainer_MembersInjector implements MembersInjector<UserShowFilterContainer> {
  private final Provider<UserShowFilterPresenter> presenterProvider;

  public UserShowFilterContainer_MembersInjector(
      Provider<UserShowFilterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserShowFilterContainer> create(
      Provider<UserShowFilterPresenter> presenterProvider) {
    return new UserShowFilterContainer_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserShowFilterContainer instance) {
    // Each call asks the provider again. A second injection stores whatever instance the
    // provider's scope yields, which may differ from the first.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(UserShowFilterContainer instance,
      UserShowFilterPresenter presenter) {
    instance.presenter = presenter;
  }
}
