/*
 * Produces UserPreferences by resolving a Context from applicationContextProvider and passing it
 * to PreferencesModule.provideUserPreferences. The flow is create or the constructor first, then
 * get(), which reads the provider and then calls the module, in that order, each time. The static
 * provideUserPreferences takes the Context directly.
 */
package com.cyvivia.injector.module;

import android.content.Context;

import com.cyvivia.user.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideUserPreferencesFactory
    implements Factory<UserPreferences> {
  private final PreferencesModule module;

  /**
   * Not read until get(); the constructor only stores it.
   */
  private final Provider<Context> applicationContextProvider;

  public PreferencesModule_ProvideUserPreferencesFactory(
      PreferencesModule module, Provider<Context> applicationContextProvider) {  
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UserPreferences get() {    
    return Preconditions.checkNotNull(
        module.provideUserPreferences(applicationContextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PreferencesModule_ProvideUserPreferencesFactory create(
      PreferencesModule module, Provider<Context> applicationContextProvider) {      
    return new PreferencesModule_ProvideUserPreferencesFactory(module, 
        applicationContextProvider);
  }

  public static UserPreferences provideUserPreferences(
      PreferencesModule module, Context context) {
    // Same non-null check as get(): a null module result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUserPreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
