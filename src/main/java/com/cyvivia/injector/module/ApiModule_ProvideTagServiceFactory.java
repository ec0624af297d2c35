/*
 * Supplies TagService instances to Dagger by asking the client provider for a TVSFApiClient on
 * each get() and passing it to ApiModule through the static provideTagService.
 */
package com.cyvivia.injector.module;

import com.cyvivia.data.api.client.TVSFApiClient;
import com.cyvivia.data.api.service.TagService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideTagServiceFactory implements Factory<TagService> {
  private final ApiModule module;

  private final Provider<TVSFApiClient> clientProvider;

  public ApiModule_ProvideTagServiceFactory(ApiModule module,
      Provider<TVSFApiClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public TagService get() {
    return provideTagService(module, clientProvider.get());
  }

  public static ApiModule_ProvideTagServiceFactory create(ApiModule module,
      Provider<TVSFApiClient> clientProvider) {
    return new ApiModule_ProvideTagServiceFactory(module, clientProvider);
  }

  public static TagService provideTagService(ApiModule instance, TVSFApiClient client) {
    // The module's return value is passed through unchanged unless it is null, in which case
    // checkNotNull throws a NullPointerException with this text.
    return Preconditions.checkNotNull(instance.provideTagService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
