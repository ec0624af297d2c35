/*
 * Provides a GcmNetworkManager through ApplicationModule: each get() takes a Context from the
 * stored provider and calls the static provideNetworkManager with the module and that Context.
 */
package com.cyvivia.injector.module;

import android.content.Context;

import com.google.android.gms.gcm.GcmNetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideNetworkManagerFactory implements Factory<GcmNetworkManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideNetworkManagerFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GcmNetworkManager get() {
    return provideNetworkManager(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideNetworkManagerFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideNetworkManagerFactory(module, contextProvider);
  }

  public static GcmNetworkManager provideNetworkManager(ApplicationModule instance,
      Context context) {
    // The module's GcmNetworkManager is returned as is; a null one makes checkNotNull throw a
    // NullPointerException with this message, so injection fails instead of receiving null.
    return Preconditions.checkNotNull(instance.provideNetworkManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
