/*
 * Fills a SettingsContainer's presenter and userManager fields under Dagger's MembersInjector
 * contract. The static create method wraps the two providers in a new injector. injectMembers then
 * takes the presenter first and the user manager second, and passes each value to the matching
 * static setter, which writes the field directly.
 */
package com.cyvivia.settings;

import com.cyvivia.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of SettingsContainer from their providers, asking each provider once
 * per injectMembers call.
 */
public final class SettingsContainer_MembersInjector implements MembersInjector<SettingsContainer> {
  private final Provider<SettingsPresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  public SettingsContainer_MembersInjector(
      Provider<SettingsPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<SettingsContainer> create(
      Provider<SettingsPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider) {
    return new SettingsContainer_MembersInjector(presenterProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(SettingsContainer instance) {
    // The static setters are public, so a caller that already holds a value can set one field
    // without going through a provider.
    injectPresenter(instance, presenterProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectPresenter(SettingsContainer instance, SettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserManager(SettingsContainer instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
