/*
 * Hands out the TVSFDatabase from DatabaseModule.provideDatabase, wrapped as a Dagger Factory so
 * the graph can request it on demand. Nothing is cached in this class: each get() calls the module
 * again.
 */
package com.cyvivia.injector.module;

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
    return Preconditions.checkNotNull(
        module.provideDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideDatabaseFactory create(DatabaseModule module) {      
    return new DatabaseModule_ProvideDatabaseFactory(module);
  }

  /**
   * Static form for callers that already hold the module; it applies the same non-null rule.
   */
  public static TVSFDatabase provideDatabase(DatabaseModule module) {
    return Preconditions.checkNotNull(
        module.provideDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
