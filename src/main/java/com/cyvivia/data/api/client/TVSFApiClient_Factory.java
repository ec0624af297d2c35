/*
 * Produces a TVSFApiClient from an OkHttpClient provider. get() resolves the provider anew on each
 * call and passes the client to newInstance, which calls the constructor; create only wraps the
 * provider.
 */
package com.cyvivia.data.api.client;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TVSFApiClient_Factory implements Factory<TVSFApiClient> {
  private final Provider<OkHttpClient> httpClientProvider;

  public TVSFApiClient_Factory(Provider<OkHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public TVSFApiClient get() {
    return newInstance(httpClientProvider.get());
  }

  public static TVSFApiClient_Factory create(Provider<OkHttpClient> httpClientProvider) {
    return new TVSFApiClient_Factory(httpClientProvider);
  }

  public static TVSFApiClient newInstance(OkHttpClient httpClient) {
    return new TVSFApiClient(httpClient);
  }
}
