/*
 * Supplies the SuggestionDao from DatabaseModule.provideSuggestionDao; the module is the sole
 * input and is asked again on each get.
 */
package com.cyvivia.presentation.injector.module;

import com.cyvivia.data.database.SuggestionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideSuggestionDaoFactory implements Factory<SuggestionDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideSuggestionDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public SuggestionDao get() {
    SuggestionDao result = module.provideSuggestionDao();
    // checkNotNull hands back the DAO unchanged, or throws a NullPointerException with this
    // message when it is null.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SuggestionDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvideSuggestionDaoFactory(module);
  }
}
