/*
 * Creates the job queue Configuration from a Context: get() pulls a Context from the provider and
 * passes it to ApplicationModule via the static provideJobManagerConfig, which refuses a null
 * result.
 */
package com.cyvivia.injector.module;

import android.content.Context;

import com.birbit.android.jobqueue.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Being a Factory<Configuration>, this class can serve as the Configuration provider that
 * ApplicationModule_ProvideJobManagerFactory takes.
 */
public final class ApplicationModule_ProvideJobManagerConfigFactory implements Factory<Configuration> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideJobManagerConfigFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Configuration get() {
    // Each call builds through the module again; no Configuration is kept here.
    return provideJobManagerConfig(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideJobManagerConfigFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideJobManagerConfigFactory(module, contextProvider);
  }

  public static Configuration provideJobManagerConfig(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideJobManagerConfig(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
