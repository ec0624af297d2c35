/*
 * Supplies the ShowPreferencesDao from DatabaseModule.provideShowPreferencesDao, with the module
 * as its only dependency; each get calls the module again and nothing is stored.
 */
package com.cyvivia.presentation.injector.module;

import com.cyvivia.data.database.ShowPreferencesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideShowPreferencesDaoFactory implements Factory<ShowPreferencesDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideShowPreferencesDaoFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public ShowPreferencesDao get() {
    ShowPreferencesDao result = module.provideShowPreferencesDao();
    // If the module returns null, checkNotNull throws a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShowPreferencesDao> create(DatabaseModule module) {
    return new DatabaseModule_ProvideShowPreferencesDaoFactory(module);
  }
}
