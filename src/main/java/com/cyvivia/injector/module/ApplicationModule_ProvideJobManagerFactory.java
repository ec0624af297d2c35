/*
 * Yields a JobManager by taking a Configuration from the configuration provider and passing it to
 * ApplicationModule through the static provideJobManager; a null result is rejected.
 */
package com.cyvivia.injector.module;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideJobManagerFactory implements Factory<JobManager> {
  private final ApplicationModule module;

  /**
   * Asked once per get() call; this factory keeps neither the Configuration nor the JobManager
   * built with it, so repeated get() calls reach the module again.
   */
  private final Provider<Configuration> configurationProvider;

  public ApplicationModule_ProvideJobManagerFactory(ApplicationModule module,
      Provider<Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public JobManager get() {
    return provideJobManager(module, configurationProvider.get());
  }

  public static ApplicationModule_ProvideJobManagerFactory create(ApplicationModule module,
      Provider<Configuration> configurationProvider) {
    return new ApplicationModule_ProvideJobManagerFactory(module, configurationProvider);
  }

  public static JobManager provideJobManager(ApplicationModule instance, Configuration config) {
    return Preconditions.checkNotNull(instance.provideJobManager(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
