/*
 * Builds UserPreferences on demand: get fetches a Context from applicationContextProvider, passes
 * it to PreferencesModule.provideUserPreferences and rejects a null result; no instance is stored,
 * so every get repeats both steps.
 */
package com.cyvivia.presentation.injector.module;

import android.content.Context;

import com.cyvivia.presentation.prefs.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideUserPreferencesFactory implements Factory<UserPreferences> {
  private final PreferencesModule module;
  private final Provider<Context> applicationContextProvider;

  public PreferencesModule_ProvideUserPreferencesFactory(PreferencesModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UserPreferences get() {
    // Resolving the Context here rather than in the constructor means creating the factory never
    // touches applicationContextProvider.
    UserPreferences result = module.provideUserPreferences(applicationContextProvider.get());
    // A null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserPreferences> create(PreferencesModule module, Provider<Context> applicationContextProvider) {
    return new PreferencesModule_ProvideUserPreferencesFactory(module, applicationContextProvider);
  }
}
