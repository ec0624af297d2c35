/*
 * Provides ExportManager to Dagger from an Android Context and a TVSFCredentialsStore. create
 * keeps the two providers. get reads both, context first, and passes them to newInstance, which
 * calls the constructor.
 */
package com.cyvivia.export;

import android.content.Context;

import com.cyvivia.data.store.TVSFCredentialsStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ExportManager on every get(), from the current value of each of its 2 providers.
 */
public final class ExportManager_Factory implements Factory<ExportManager> {
  private final Provider<Context> contextProvider;

  private final Provider<TVSFCredentialsStore> credentialsStoreProvider;

  public ExportManager_Factory(
      Provider<Context> contextProvider,
      Provider<TVSFCredentialsStore> credentialsStoreProvider) {
    this.contextProvider = contextProvider;
    this.credentialsStoreProvider = credentialsStoreProvider;
  }

  @Override
  public ExportManager get() {
    // The Context is whatever the provider binds, and that binding decides its lifetime, whether
    // application or activity.
    return newInstance(contextProvider.get(), credentialsStoreProvider.get());
  }

  public static ExportManager_Factory create(
      Provider<Context> contextProvider,
      Provider<TVSFCredentialsStore> credentialsStoreProvider) {
    return new ExportManager_Factory(contextProvider, credentialsStoreProvider);
  }

  /**
   * Can be called directly with both values, bypassing the providers.
   */
  public static ExportManager newInstance(
      Context context,
      TVSFCredentialsStore credentialsStore) {
    return new ExportManager(context, credentialsStore);
  }
}
