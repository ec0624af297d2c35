/*
 * Serves ApiModule's show-service binding as a Factory: get() obtains a TVSFApiClient from the
 * stored provider, then calls the static provideShowService with the module and that client.
 */
package com.cyvivia.injector.module;

import com.cyvivia.data.api.client.TVSFApiClient;
import com.cyvivia.data.api.service.ShowService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideShowServiceFactory implements Factory<ShowService> {
  private final ApiModule module;

  private final Provider<TVSFApiClient> clientProvider;

  public ApiModule_ProvideShowServiceFactory(ApiModule module,
      Provider<TVSFApiClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public ShowService get() {
    return provideShowService(module, clientProvider.get());
  }

  /**
   * Builds the same factory as the constructor; both just keep the module and provider for later
   * get() calls.
   */
  public static ApiModule_ProvideShowServiceFactory create(ApiModule module,
      Provider<TVSFApiClient> clientProvider) {
    return new ApiModule_ProvideShowServiceFactory(module, clientProvider);
  }

  public static ShowService provideShowService(ApiModule instance, TVSFApiClient client) {
    // Rejects a null module result with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideShowService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
