/*
 * Produces AppTasks from a JobManager: get() asks the JobManager provider for an instance and
 * passes it to ApplicationModule via the static provideAppTasks, failing on a null result.
 */
package com.cyvivia.injector.module;

import com.birbit.android.jobqueue.JobManager;
import com.cyvivia.domain.manager.AppTasks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideAppTasksFactory implements Factory<AppTasks> {
  private final ApplicationModule module;

  /**
   * Any Provider<JobManager> works here, including the ApplicationModule_ProvideJobManagerFactory
   * in this package, which itself draws on a Configuration provider, so these factories can be
   * chained.
   */
  private final Provider<JobManager> jobManagerProvider;

  public ApplicationModule_ProvideAppTasksFactory(ApplicationModule module,
      Provider<JobManager> jobManagerProvider) {
    this.module = module;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public AppTasks get() {
    return provideAppTasks(module, jobManagerProvider.get());
  }

  public static ApplicationModule_ProvideAppTasksFactory create(ApplicationModule module,
      Provider<JobManager> jobManagerProvider) {
    return new ApplicationModule_ProvideAppTasksFactory(module, jobManagerProvider);
  }

  public static AppTasks provideAppTasks(ApplicationModule instance, JobManager jobManager) {
    return Preconditions.checkNotNull(instance.provideAppTasks(jobManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
