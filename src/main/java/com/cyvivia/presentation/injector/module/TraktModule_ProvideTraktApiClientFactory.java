/*
 * Builds a TraktApiClient on demand by passing the TVSFUserManager from userManagerProvider to
 * TraktModule.provideTraktApiClient and rejecting a null result; every get repeats both the
 * provider lookup and the module call.
 */
package com.cyvivia.presentation.injector.module;

import com.cyvivia.presentation.auth.TVSFUserManager;
import com.cyvivia.trakt.client.TraktApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TraktModule_ProvideTraktApiClientFactory implements Factory<TraktApiClient> {
  private final TraktModule module;
  private final Provider<TVSFUserManager> userManagerProvider;

  public TraktModule_ProvideTraktApiClientFactory(TraktModule module, Provider<TVSFUserManager> userManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public TraktApiClient get() {
    // The user manager is fetched at call time, so constructing this factory never touches
    // userManagerProvider.
    TraktApiClient result = module.provideTraktApiClient(userManagerProvider.get());
    // A null client throws a NullPointerException with this message.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TraktApiClient> create(TraktModule module, Provider<TVSFUserManager> userManagerProvider) {
    return new TraktModule_ProvideTraktApiClientFactory(module, userManagerProvider);
  }
}
