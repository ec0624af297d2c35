/*
 * Supplies the EventDao from DatabaseModule.provideEventDao, calling it on every get and storing
 * nothing between calls.
 */
package com.cyvivia.presentation.injector.module;

import com.cyvivia.data.database.EventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideEventDaoFactory implements Factory<EventDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideEventDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public EventDao get() {
    EventDao result = module.provideEventDao();
    // A null from the module becomes a NullPointerException carrying this message; any other value
    // is returned unchanged.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EventDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvideEventDaoFactory(module);
  }
}
