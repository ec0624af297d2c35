/*
 * Wraps DatabaseModule.provideEpisodeTagDAO in a Factory so EpisodeTagDao can be requested from
 * the graph. Build it through create or the constructor with a module; get() then asks that module
 * on each call and holds no instance itself.
 */
package com.cyvivia.injector.module;

import com.cyvivia.data.database.EpisodeTagDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideEpisodeTagDAOFactory implements Factory<EpisodeTagDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideEpisodeTagDAOFactory(DatabaseModule module) {  
    this.module = module;
  }

  @Override
  public EpisodeTagDao get() {    
    return Preconditions.checkNotNull(
        module.provideEpisodeTagDAO(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideEpisodeTagDAOFactory create(DatabaseModule module) {      
    return new DatabaseModule_ProvideEpisodeTagDAOFactory(module);
  }

  /**
   * Skips the factory object entirely and calls the module directly under the same null check.
   */
  public static EpisodeTagDao provideEpisodeTagDAO(DatabaseModule module) {
    return Preconditions.checkNotNull(
        module.provideEpisodeTagDAO(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
