/*
 * Builds AppWidgetPreferences on demand by passing the Context from applicationContextProvider to
 * PreferencesModule.provideAppWidgetPreferences and rejecting null; nothing is cached, so each get
 * repeats both the context lookup and the module call.
 */
package com.cyvivia.presentation.injector.module;

import android.content.Context;

import com.cyvivia.presentation.prefs.AppWidgetPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideAppWidgetPreferencesFactory implements Factory<AppWidgetPreferences> {
  private final PreferencesModule module;
  private final Provider<Context> applicationContextProvider;

  public PreferencesModule_ProvideAppWidgetPreferencesFactory(PreferencesModule module, Provider<Context> applicationContextProvider) {
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public AppWidgetPreferences get() {
    // The Context is looked up only when get runs, so constructing the factory never touches
    // applicationContextProvider.
    AppWidgetPreferences result = module.provideAppWidgetPreferences(applicationContextProvider.get());
    // A null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppWidgetPreferences> create(PreferencesModule module, Provider<Context> applicationContextProvider) {
    return new PreferencesModule_ProvideAppWidgetPreferencesFactory(module, applicationContextProvider);
  }
}
