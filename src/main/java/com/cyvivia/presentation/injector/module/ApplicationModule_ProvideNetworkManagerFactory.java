/*
 * Builds a GcmNetworkManager on demand by handing the Context from contextProvider to
 * ApplicationModule.provideNetworkManager and rejecting a null result; every get call reaches the
 * module again, as nothing is stored here.
 */
package com.cyvivia.presentation.injector.module;

import android.content.Context;

import com.google.android.gms.gcm.GcmNetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNetworkManagerFactory implements Factory<GcmNetworkManager> {
  private final ApplicationModule module;
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideNetworkManagerFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GcmNetworkManager get() {
    // The Context is resolved at call time, not in the constructor, so creating this factory never
    // touches contextProvider.
    GcmNetworkManager result = module.provideNetworkManager(contextProvider.get());
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GcmNetworkManager> create(ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideNetworkManagerFactory(module, contextProvider);
  }
}
