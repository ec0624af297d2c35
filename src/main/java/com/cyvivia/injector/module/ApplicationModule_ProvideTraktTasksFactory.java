/*
 * Supplies TraktTasks to the dependency graph by taking an AppTasks from its provider and passing
 * it to ApplicationModule.provideTraktTasks. Instances are built with create or the constructor,
 * and get() then resolves the AppTasks only at call time. The static provideTraktTasks does the
 * same null check for callers that already hold an AppTasks.
 */
package com.cyvivia.injector.module;

import com.cyvivia.domain.manager.AppTasks;
import com.cyvivia.trakt.tasks.TraktTasks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTraktTasksFactory implements Factory<TraktTasks> {
  private final ApplicationModule module;

  private final Provider<AppTasks> appTasksProvider;

  public ApplicationModule_ProvideTraktTasksFactory(ApplicationModule module, Provider<AppTasks> appTasksProvider) {  
    this.module = module;
    this.appTasksProvider = appTasksProvider;
  }

  @Override
  public TraktTasks get() {    
    // A null result throws NullPointerException carrying this message instead of being passed on,
    // and nothing is cached, so each call runs the module again.
    return Preconditions.checkNotNull(
        module.provideTraktTasks(appTasksProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideTraktTasksFactory create(ApplicationModule module, Provider<AppTasks> appTasksProvider) {      
    return new ApplicationModule_ProvideTraktTasksFactory(module, appTasksProvider);
  }

  public static TraktTasks provideTraktTasks(ApplicationModule module, AppTasks tasks) {
    return Preconditions.checkNotNull(
        module.provideTraktTasks(tasks), "Cannot return null from a non-@Nullable @Provides method");
  }
}
