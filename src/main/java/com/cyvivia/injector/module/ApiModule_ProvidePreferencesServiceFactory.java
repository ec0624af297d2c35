/*
 * Exposes ApiModule's preference-service binding through the Factory interface; each get() fetches
 * a TVSFApiClient from the provider and delegates to the static providePreferencesService, keeping
 * no result between calls.
 */
package com.cyvivia.injector.module;

import com.cyvivia.data.api.client.TVSFApiClient;
import com.cyvivia.data.api.service.PreferenceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidePreferencesServiceFactory implements Factory<PreferenceService> {
  private final ApiModule module;

  private final Provider<TVSFApiClient> clientProvider;

  public ApiModule_ProvidePreferencesServiceFactory(ApiModule module,
      Provider<TVSFApiClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public PreferenceService get() {
    return providePreferencesService(module, clientProvider.get());
  }

  public static ApiModule_ProvidePreferencesServiceFactory create(ApiModule module,
      Provider<TVSFApiClient> clientProvider) {
    return new ApiModule_ProvidePreferencesServiceFactory(module, clientProvider);
  }

  /**
   * Calls the module method with the given client and returns its result unchanged, throwing a
   * NullPointerException with the message below if that result is null, so a null never reaches an
   * injection site.
   */
  public static PreferenceService providePreferencesService(ApiModule instance,
      TVSFApiClient client) {
    return Preconditions.checkNotNull(instance.providePreferencesService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
