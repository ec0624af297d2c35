/*
 * Binds WatchService for Dagger: the factory stores an ApiModule and a TVSFApiClient provider, and
 * each get() combines them through the static provideWatchService.
 */
package com.cyvivia.injector.module;

import com.cyvivia.data.api.client.TVSFApiClient;
import com.cyvivia.data.api.service.WatchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideWatchServiceFactory implements Factory<WatchService> {
  private final ApiModule module;

  private final Provider<TVSFApiClient> clientProvider;

  public ApiModule_ProvideWatchServiceFactory(ApiModule module,
      Provider<TVSFApiClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public WatchService get() {
    return provideWatchService(module, clientProvider.get());
  }

  public static ApiModule_ProvideWatchServiceFactory create(ApiModule module,
      Provider<TVSFApiClient> clientProvider) {
    return new ApiModule_ProvideWatchServiceFactory(module, clientProvider);
  }

  /**
   * Usable without a factory instance when a client is already available; it calls the module
   * method and throws a NullPointerException with the message below instead of returning null.
   */
  public static WatchService provideWatchService(ApiModule instance, TVSFApiClient client) {
    return Preconditions.checkNotNull(instance.provideWatchService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
