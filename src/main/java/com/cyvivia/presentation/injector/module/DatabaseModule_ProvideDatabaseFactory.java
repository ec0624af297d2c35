/*
 * Supplies the TVSFDatabase from DatabaseModule.provideDatabase, needing no other dependency; each
 * get repeats the module call, and a null result fails with a NullPointerException.
 */
package com.cyvivia.presentation.injector.module;

import com.cyvivia.data.database.TVSFDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideDatabaseFactory implements Factory<TVSFDatabase> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideDatabaseFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public TVSFDatabase get() {
    // Whether repeated calls share one database depends on provideDatabase, since this factory
    // keeps nothing.
    TVSFDatabase result = module.provideDatabase();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TVSFDatabase> create(DatabaseModule module) {
    return new DatabaseModule_ProvideDatabaseFactory(module);
  }
}
