package com.cyvivia.presentation.auth;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Each get() builds a new TVSFAccountAuthenticator from a context and an account manager, then
 * applies member injection to that instance.
 */
public final class TVSFAccountAuthenticator_Factory implements Factory<TVSFAccountAuthenticator> {
  private final MembersInjector<TVSFAccountAuthenticator> tVSFAccountAuthenticatorMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public TVSFAccountAuthenticator_Factory(
      MembersInjector<TVSFAccountAuthenticator> tVSFAccountAuthenticatorMembersInjector,
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.tVSFAccountAuthenticatorMembersInjector = tVSFAccountAuthenticatorMembersInjector;
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public TVSFAccountAuthenticator get() {
    // Member injection runs only after the constructor returns, so injected fields are still unset
    // while the constructor runs and must not be used there.
    return MembersInjectors.injectMembers(
        tVSFAccountAuthenticatorMembersInjector,
        new TVSFAccountAuthenticator(contextProvider.get(), accountManagerProvider.get()));
  }

  public static Factory<TVSFAccountAuthenticator> create(
      MembersInjector<TVSFAccountAuthenticator> tVSFAccountAuthenticatorMembersInjector,
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new TVSFAccountAuthenticator_Factory(
        tVSFAccountAuthenticatorMembersInjector, contextProvider, accountManagerProvider);
  }
}
