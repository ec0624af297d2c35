package com.cyvivia.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the authenticator field of an existing TVSFAuthenticatorService; it never creates the
 * service itself.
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
    // A null instance fails here, before the authenticator provider is asked.
    injectAuthenticator(instance, authenticatorProvider.get());
  }

  public static void injectAuthenticator(TVSFAuthenticatorService instance,
      TVSFAccountAuthenticator authenticator) {
    instance.authenticator = authenticator;
  }
}
