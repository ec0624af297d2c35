/*
 * Supplies the ShowTagDao from DatabaseModule.provideShowTagDAO, invoking it on every get with no
 * cached instance.
 */
package com.cyvivia.presentation.injector.module;

import com.cyvivia.data.database.ShowTagDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideShowTagDAOFactory implements Factory<ShowTagDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideShowTagDAOFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public ShowTagDao get() {
    ShowTagDao result = module.provideShowTagDAO();
    // A null result throws a NullPointerException with this message; any non-null DAO is returned
    // as is.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowTagDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvideShowTagDAOFactory(module);
  }
}
