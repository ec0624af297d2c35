/*
 * Exposes TagDao to the graph by calling DatabaseModule.provideTagDAO. The factory holds the
 * module and nothing else, and it gets a DAO only when get() is invoked.
 */
package com.cyvivia.injector.module;

import com.cyvivia.data.database.TagDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideTagDAOFactory implements Factory<TagDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideTagDAOFactory(DatabaseModule module) {  
    this.module = module;
  }

  @Override
  public TagDao get() {    
    return Preconditions.checkNotNull(
        module.provideTagDAO(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideTagDAOFactory create(DatabaseModule module) {      
    return new DatabaseModule_ProvideTagDAOFactory(module);
  }

  /**
   * Direct call path with the same non-null guarantee as get().
   */
  public static TagDao provideTagDAO(DatabaseModule module) {
    return Preconditions.checkNotNull(
        module.provideTagDAO(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
