/*
 * Builds AppWidgetPreferences for the graph by taking a Context from its provider and passing it
 * to PreferencesModule.provideAppWidgetPreferences. The context is resolved only when get() runs,
 * not at construction, so building the factory does not touch the provider. The static
 * provideAppWidgetPreferences skips the provider for callers that already hold a Context.
 */
package com.cyvivia.injector.module;

import android.content.Context;

import com.cyvivia.appwidget.AppWidgetPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_ProvideAppWidgetPreferencesFactory
    implements Factory<AppWidgetPreferences> {
  private final PreferencesModule module;

  /**
   * Source of the Context argument; it is queried once per get() call.
   */
  private final Provider<Context> applicationContextProvider;

  public PreferencesModule_ProvideAppWidgetPreferencesFactory(
      PreferencesModule module, Provider<Context> applicationContextProvider) {  
    this.module = module;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public AppWidgetPreferences get() {    
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAppWidgetPreferences(applicationContextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PreferencesModule_ProvideAppWidgetPreferencesFactory create(
      PreferencesModule module, Provider<Context> applicationContextProvider) {      
    return new PreferencesModule_ProvideAppWidgetPreferencesFactory(module, 
        applicationContextProvider);
  }

  public static AppWidgetPreferences provideAppWidgetPreferences(
      PreferencesModule module, Context context) {
    return Preconditions.checkNotNull(
        module.provideAppWidgetPreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
