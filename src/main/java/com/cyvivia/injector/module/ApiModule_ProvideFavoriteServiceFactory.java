/*
 * Turns ApiModule's favorite-service binding into a Factory whose get() pulls a TVSFApiClient from
 * the provider and routes it through the static provideFavoriteService; the static method can also
 * be called directly when a client is already at hand.
 */
package com.cyvivia.injector.module;

import com.cyvivia.data.api.client.TVSFApiClient;
import com.cyvivia.data.api.service.FavoriteService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideFavoriteServiceFactory implements Factory<FavoriteService> {
  private final ApiModule module;

  private final Provider<TVSFApiClient> clientProvider;

  public ApiModule_ProvideFavoriteServiceFactory(ApiModule module,
      Provider<TVSFApiClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public FavoriteService get() {
    return provideFavoriteService(module, clientProvider.get());
  }

  public static ApiModule_ProvideFavoriteServiceFactory create(ApiModule module,
      Provider<TVSFApiClient> clientProvider) {
    return new ApiModule_ProvideFavoriteServiceFactory(module, clientProvider);
  }

  public static FavoriteService provideFavoriteService(ApiModule instance, TVSFApiClient client) {
    // A null from the module method becomes a NullPointerException with this message rather than a
    // returned null.
    return Preconditions.checkNotNull(instance.provideFavoriteService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
