/*
 * Builds a JobManager on demand by passing the Configuration from configurationProvider to
 * ApplicationModule.provideJobManager, and rejects a null result; nothing is cached here, so every
 * get call reaches the module again.
 */
package com.cyvivia.presentation.injector.module;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideJobManagerFactory implements Factory<JobManager> {
  private final ApplicationModule module;
  private final Provider<Configuration> configurationProvider;

  public ApplicationModule_ProvideJobManagerFactory(ApplicationModule module, Provider<Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public JobManager get() {
    JobManager result = module.provideJobManager(configurationProvider.get());
    // A null result makes checkNotNull throw a NullPointerException with this message rather than
    // return null.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JobManager> create(ApplicationModule module, Provider<Configuration> configurationProvider) {
    return new ApplicationModule_ProvideJobManagerFactory(module, configurationProvider);
  }
}
