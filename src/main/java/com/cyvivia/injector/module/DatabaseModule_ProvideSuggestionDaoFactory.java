/*
 * Supplies SuggestionDao via DatabaseModule.provideSuggestionDao. Both get() and the static method
 * call the module and pass the result through checkNotNull, so a module that returns null shows up
 * as a NullPointerException at the point of injection.
 */
package com.cyvivia.injector.module;

import com.cyvivia.data.database.SuggestionDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideSuggestionDaoFactory implements Factory<SuggestionDao> {
  /**
   * Set once in the constructor, and every get() reads through it.
   */
  private final DatabaseModule module;

  public DatabaseModule_ProvideSuggestionDaoFactory(DatabaseModule module) {  
    this.module = module;
  }

  @Override
  public SuggestionDao get() {    
    return Preconditions.checkNotNull(
        module.provideSuggestionDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideSuggestionDaoFactory create(DatabaseModule module) {      
    return new DatabaseModule_ProvideSuggestionDaoFactory(module);
  }

  public static SuggestionDao provideSuggestionDao(DatabaseModule module) {
    return Preconditions.checkNotNull(
        module.provideSuggestionDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
