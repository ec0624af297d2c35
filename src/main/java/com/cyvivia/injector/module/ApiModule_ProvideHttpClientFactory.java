/*
 * Produces the HTTP client by passing an AuthInterceptor from its provider to the module's
 * provideHttpClient. Each get() fetches an interceptor and asks the module again, and this class
 * stores no client.
 */
package com.cyvivia.injector.module;

import com.cyvivia.data.api.interceptor.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies the OkHttpClient from ApiModule, built around the AuthInterceptor the provider gives at
 * get() time.
 */
public final class ApiModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  public ApiModule_ProvideHttpClientFactory(ApiModule module,
      Provider<AuthInterceptor> authInterceptorProvider) {
    this.module = module;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(module, authInterceptorProvider.get());
  }

  public static ApiModule_ProvideHttpClientFactory create(ApiModule module,
      Provider<AuthInterceptor> authInterceptorProvider) {
    return new ApiModule_ProvideHttpClientFactory(module, authInterceptorProvider);
  }

  public static OkHttpClient provideHttpClient(ApiModule instance, AuthInterceptor authInterceptor) {
    // A null from the module fails here with a NullPointerException carrying this message, instead
    // of failing later where the client is used.
    return Preconditions.checkNotNull(instance.provideHttpClient(authInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
