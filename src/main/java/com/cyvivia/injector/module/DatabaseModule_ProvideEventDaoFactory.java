/*
 * Provides EventDao by delegating to DatabaseModule.provideEventDao. get() and the static
 * provideEventDao share one rule: a null from the module triggers NullPointerException with the
 * non-@Nullable message, so consumers never receive null.
 */
package com.cyvivia.injector.module;

import com.cyvivia.data.database.EventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideEventDaoFactory implements Factory<EventDao> {
  /**
   * This is the only state the factory holds; it is set once at construction and never replaced.
   */
  private final DatabaseModule module;

  public DatabaseModule_ProvideEventDaoFactory(DatabaseModule module) {  
    this.module = module;
  }

  @Override
  public EventDao get() {    
    return Preconditions.checkNotNull(
        module.provideEventDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideEventDaoFactory create(DatabaseModule module) {      
    return new DatabaseModule_ProvideEventDaoFactory(module);
  }

  public static EventDao provideEventDao(DatabaseModule module) {
    return Preconditions.checkNotNull(
        module.provideEventDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
