/*
 * Adapts DatabaseModule.provideShowTagDAO to Dagger's Factory contract for ShowTagDao. get() takes
 * no arguments because the module method needs none. The static provideShowTagDAO repeats the call
 * for code that works from a module directly.
 */
package com.cyvivia.injector.module;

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
    // A null from the module is rejected here with the message below.
    return Preconditions.checkNotNull(
        module.provideShowTagDAO(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideShowTagDAOFactory create(DatabaseModule module) {      
    return new DatabaseModule_ProvideShowTagDAOFactory(module);
  }

  public static ShowTagDao provideShowTagDAO(DatabaseModule module) {
    return Preconditions.checkNotNull(
        module.provideShowTagDAO(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
