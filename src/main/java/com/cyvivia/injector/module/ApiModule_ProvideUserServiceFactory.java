/*
 * Provides UserService through the Factory interface: get() reads a TVSFApiClient from the
 * provider and forwards it, with the held ApiModule, to the static provideUserService.
 */
package com.cyvivia.injector.module;

import com.cyvivia.data.api.client.TVSFApiClient;
import com.cyvivia.data.api.service.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideUserServiceFactory implements Factory<UserService> {
  private final ApiModule module;

  private final Provider<TVSFApiClient> clientProvider;

  public ApiModule_ProvideUserServiceFactory(ApiModule module,
      Provider<TVSFApiClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public UserService get() {
    // The client provider is queried on every call; whether it returns a shared client depends on
    // the provider passed in.
    return provideUserService(module, clientProvider.get());
  }

  public static ApiModule_ProvideUserServiceFactory create(ApiModule module,
      Provider<TVSFApiClient> clientProvider) {
    return new ApiModule_ProvideUserServiceFactory(module, clientProvider);
  }

  public static UserService provideUserService(ApiModule instance, TVSFApiClient client) {
    // Null from the module fails fast here.
    return Preconditions.checkNotNull(instance.provideUserService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
