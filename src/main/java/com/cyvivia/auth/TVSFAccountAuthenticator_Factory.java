/*
 * Supplies TVSFAccountAuthenticator instances to a Dagger graph by passing a Context and an
 * AccountManager, each taken from its own provider, to the authenticator's constructor.
 */
package com.cyvivia.auth;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new TVSFAccountAuthenticator on every get(), from the current value of each of its 2
 * providers.
 */
public final class TVSFAccountAuthenticator_Factory implements Factory<TVSFAccountAuthenticator> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public TVSFAccountAuthenticator_Factory(
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public TVSFAccountAuthenticator get() {
    // Context is read before AccountManager, and the providers decide whether those two values are
    // shared between the authenticators this returns.
    return newInstance(contextProvider.get(), accountManagerProvider.get());
  }

  public static TVSFAccountAuthenticator_Factory create(
      Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new TVSFAccountAuthenticator_Factory(contextProvider, accountManagerProvider);
  }

  public static TVSFAccountAuthenticator newInstance(
      Context context,
      AccountManager accountManager) {
    // Skips the providers, so code already holding a Context and an AccountManager gets the same
    // construction that get() performs.
    return new TVSFAccountAuthenticator(context, accountManager);
  }
}
