/*
 * Supplies the EpisodeDao from DatabaseModule.provideEpisodeDAO with no provider inputs; each get
 * repeats that call rather than reusing an earlier result.
 */
package com.cyvivia.presentation.injector.module;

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
    EpisodeDao result = module.provideEpisodeDAO();
    // A null DAO throws a NullPointerException with this message instead of reaching the class
    // being injected.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EpisodeDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvideEpisodeDAOFactory(module);
  }
}
