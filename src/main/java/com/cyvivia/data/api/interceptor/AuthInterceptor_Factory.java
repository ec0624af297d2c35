/*
 * Builds AuthInterceptor objects from a TVSFCredentialsStore provider and an EventBus provider.
 * get() resolves the credentials provider first, then the event bus, and passes both to
 * newInstance, which calls the constructor with the arguments in that order. create stores the
 * providers without calling them, so nothing is resolved until the first get().
 */
package com.cyvivia.data.api.interceptor;

import com.cyvivia.data.store.TVSFCredentialsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
  private final Provider<TVSFCredentialsStore> credentialsProvider;

  private final Provider<EventBus> eventBusProvider;

  public AuthInterceptor_Factory(Provider<TVSFCredentialsStore> credentialsProvider,
      Provider<EventBus> eventBusProvider) {
    this.credentialsProvider = credentialsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public AuthInterceptor get() {
    return newInstance(credentialsProvider.get(), eventBusProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider<TVSFCredentialsStore> credentialsProvider,
      Provider<EventBus> eventBusProvider) {
    return new AuthInterceptor_Factory(credentialsProvider, eventBusProvider);
  }

  /**
   * Usable without a factory instance when both dependencies are already at hand.
   */
  public static AuthInterceptor newInstance(TVSFCredentialsStore credentials, EventBus eventBus) {
    return new AuthInterceptor(credentials, eventBus);
  }
}
