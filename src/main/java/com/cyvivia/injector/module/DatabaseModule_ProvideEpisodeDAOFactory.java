/*
 * Exposes DatabaseModule.provideEpisodeDAO as a Factory of EpisodeDao. The factory keeps only the
 * module reference, so get() and the static provideEpisodeDAO both forward straight to it.
 */
package com.cyvivia.injector.module;

import com.cyvivia.data.database.EpisodeDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideEpisodeDAOFactory implements Factory<EpisodeDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideEpisodeDAOFactory(DatabaseModule module) {  
    this.module = module;
  }

  @Override
  public EpisodeDao get() {    
    // A null DAO from the module raises NullPointerException with the message below rather than
    // reaching injection sites.
    return Preconditions.checkNotNull(
        module.provideEpisodeDAO(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideEpisodeDAOFactory create(DatabaseModule module) {      
    return new DatabaseModule_ProvideEpisodeDAOFactory(module);
  }

  public static EpisodeDao provideEpisodeDAO(DatabaseModule module) {
    return Preconditions.checkNotNull(
        module.provideEpisodeDAO(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
