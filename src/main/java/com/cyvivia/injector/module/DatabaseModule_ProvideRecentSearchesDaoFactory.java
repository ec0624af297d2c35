/*
 * Binds RecentSearchDao by forwarding to DatabaseModule.provideRecentSearchesDao; the method name
 * is plural while the type is singular. The factory holds only the module, and both access paths,
 * get() and the static method, send the result through the same not-null check.
 */
package com.cyvivia.injector.module;

import com.cyvivia.data.database.RecentSearchDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideRecentSearchesDaoFactory
    implements Factory<RecentSearchDao> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideRecentSearchesDaoFactory(DatabaseModule module) {  
    this.module = module;
  }

  @Override
  public RecentSearchDao get() {    
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        module.provideRecentSearchesDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideRecentSearchesDaoFactory create(DatabaseModule module) {      
    return new DatabaseModule_ProvideRecentSearchesDaoFactory(module);
  }

  public static RecentSearchDao provideRecentSearchesDao(DatabaseModule module) {
    return Preconditions.checkNotNull(
        module.provideRecentSearchesDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
