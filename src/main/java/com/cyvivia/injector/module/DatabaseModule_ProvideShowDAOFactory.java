/*
 * Serves ShowDao instances from DatabaseModule.provideShowDAO through the Factory interface. Each
 * request calls the module again, so this class itself keeps no single ShowDao across calls.
 */
package com.cyvivia.injector.module;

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
    return Preconditions.checkNotNull(
        module.provideShowDAO(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideShowDAOFactory create(DatabaseModule module) {      
    return new DatabaseModule_ProvideShowDAOFactory(module);
  }

  /**
   * Lets a caller get the DAO from a module instance without building a factory.
   */
  public static ShowDao provideShowDAO(DatabaseModule module) {
    return Preconditions.checkNotNull(
        module.provideShowDAO(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
