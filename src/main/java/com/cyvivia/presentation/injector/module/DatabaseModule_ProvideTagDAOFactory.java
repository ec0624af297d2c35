/*
 * Supplies the TagDao from DatabaseModule.provideTagDAO, calling the module on each get and
 * holding no earlier result.
 */
package com.cyvivia.presentation.injector.module;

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
    TagDao result = module.provideTagDAO();
    // A null TagDao turns into a NullPointerException carrying this message; a non-null one passes
    // through unchanged.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TagDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvideTagDAOFactory(module);
  }
}
