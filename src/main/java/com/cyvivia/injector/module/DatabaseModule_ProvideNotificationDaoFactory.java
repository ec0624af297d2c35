/*
 * Supplies EpisodeNotificationDao to the graph through DatabaseModule.provideNotificationDao. The
 * type name and the module method name differ, so search for provideNotificationDao when tracing
 * this binding. Each get() calls the module again, and no result is stored.
 */
package com.cyvivia.injector.module;

import com.cyvivia.data.database.EpisodeNotificationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideNotificationDaoFactory
    implements Factory<EpisodeNotificationDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideNotificationDaoFactory(DatabaseModule module) {  
    this.module = module;
  }

  @Override
  public EpisodeNotificationDao get() {    
    return Preconditions.checkNotNull(
        module.provideNotificationDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideNotificationDaoFactory create(DatabaseModule module) {      
    return new DatabaseModule_ProvideNotificationDaoFactory(module);
  }

  /**
   * Usable without a factory instance, for example when the module is already at hand.
   */
  public static EpisodeNotificationDao provideNotificationDao(DatabaseModule module) {
    return Preconditions.checkNotNull(
        module.provideNotificationDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
