/*
 * Provides ShowPreferencesDao through DatabaseModule.provideShowPreferencesDao. The factory is
 * bound to one module at construction, and get() delegates to it on each call. A null return fails
 * fast with NullPointerException rather than flowing into injected fields.
 */
package com.cyvivia.injector.module;

import com.cyvivia.data.database.ShowPreferencesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideShowPreferencesDaoFactory
    implements Factory<ShowPreferencesDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideShowPreferencesDaoFactory(DatabaseModule module) {  
    this.module = module;
  }

  @Override
  public ShowPreferencesDao get() {    
    return Preconditions.checkNotNull(
        module.provideShowPreferencesDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideShowPreferencesDaoFactory create(DatabaseModule module) {      
    return new DatabaseModule_ProvideShowPreferencesDaoFactory(module);
  }

  /**
   * Static variant with identical checks, so no factory is needed.
   */
  public static ShowPreferencesDao provideShowPreferencesDao(DatabaseModule module) {
    return Preconditions.checkNotNull(
        module.provideShowPreferencesDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
