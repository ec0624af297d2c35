/*
 * Supplies the EpisodeTagDao from DatabaseModule.provideEpisodeTagDAO; the module is the only
 * input, and each get asks it again.
 */
package com.cyvivia.presentation.injector.module;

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
    EpisodeTagDao result = module.provideEpisodeTagDAO();
    // checkNotNull passes a non-null DAO straight through and throws a NullPointerException with
    // this message on null.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EpisodeTagDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvideEpisodeTagDAOFactory(module);
  }
}
