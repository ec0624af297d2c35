/*
 * Supplies the ShowDao from DatabaseModule.provideShowDAO; get makes that call each time and keeps
 * no copy.
 */
package com.cyvivia.presentation.injector.module;

import com.cyvivia.data.database.ShowDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideShowDAOFactory implements Factory<ShowDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideShowDAOFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public ShowDao get() {
    ShowDao result = module.provideShowDAO();
    // A null ShowDao ends in a NullPointerException with this message rather than a null
    // injection.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvideShowDAOFactory(module);
  }
}
