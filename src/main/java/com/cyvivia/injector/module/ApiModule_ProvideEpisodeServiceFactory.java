/*
 * Wraps ApiModule's episode-service binding as a Factory: get() takes a TVSFApiClient from the
 * stored provider and hands it, with the module, to the static provideEpisodeService.
 */
package com.cyvivia.injector.module;

import com.cyvivia.data.api.client.TVSFApiClient;
import com.cyvivia.data.api.service.EpisodeService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideEpisodeServiceFactory implements Factory<EpisodeService> {
  private final ApiModule module;

  private final Provider<TVSFApiClient> clientProvider;

  public ApiModule_ProvideEpisodeServiceFactory(ApiModule module,
      Provider<TVSFApiClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public EpisodeService get() {
    // Nothing is cached here, so every call asks the client provider and the module afresh.
    return provideEpisodeService(module, clientProvider.get());
  }

  public static ApiModule_ProvideEpisodeServiceFactory create(ApiModule module,
      Provider<TVSFApiClient> clientProvider) {
    return new ApiModule_ProvideEpisodeServiceFactory(module, clientProvider);
  }

  public static EpisodeService provideEpisodeService(ApiModule instance, TVSFApiClient client) {
    // Dagger's checkNotNull throws a NullPointerException carrying this message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideEpisodeService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
