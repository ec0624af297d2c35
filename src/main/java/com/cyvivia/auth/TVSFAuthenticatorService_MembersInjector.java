/*
 * Finishes setting up a TVSFAuthenticatorService after it is constructed by writing its
 * authenticator field.
 */
package com.cyvivia.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of TVSFAuthenticatorService from its provider, asking each provider
 * once per injectMembers call.
 */
public final class TVSFAuthenticatorService_MembersInjector implements MembersInjector<TVSFAuthenticatorService> {
  private final Provider<TVSFAccountAuthenticator> authenticatorProvider;

  public TVSFAuthenticatorService_MembersInjector(
      Provider<TVSFAccountAuthenticator> authenticatorProvider) {
    this.authenticatorProvider = authenticatorProvider;
  }

  public static MembersInjector<TVSFAuthenticatorService> create(
      Provider<TVSFAccountAuthenticator> authenticatorProvider) {
    return new TVSFAuthenticatorService_MembersInjector(authenticatorProvider);
  }

  @Override
  public void injectMembers(TVSFAuthenticatorService instance) {
    // Injecting the same service twice replaces its authenticator with the provider's second
    // result.
    injectAuthenticator(instance, authenticatorProvider.get());
  }

  public static void injectAuthenticator(TVSFAuthenticatorService instance,
      TVSFAccountAuthenticator authenticator) {
    // Writes the field directly, so it must stay visible within this package; the value is not
    // checked for null.
    instance.authenticator = authenticator;
  }
}
