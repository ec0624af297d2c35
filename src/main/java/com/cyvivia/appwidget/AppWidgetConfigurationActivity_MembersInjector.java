/*
 * Fills the preferences field of an AppWidgetConfigurationActivity that already exists.
 * injectMembers pulls one value from the stored provider and delegates to injectPreferences, which
 * writes the field directly, so that field must be visible to this package.
 */
package com.cyvivia.appwidget;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppWidgetConfigurationActivity_MembersInjector implements MembersInjector<AppWidgetConfigurationActivity> {
  private final Provider<AppWidgetPreferences> preferencesProvider;

  public AppWidgetConfigurationActivity_MembersInjector(
      Provider<AppWidgetPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AppWidgetConfigurationActivity> create(
      Provider<AppWidgetPreferences> preferencesProvider) {
    return new AppWidgetConfigurationActivity_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(AppWidgetConfigurationActivity instance) {
    // The provider is resolved again on each injectMembers call.
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(AppWidgetConfigurationActivity instance,
      AppWidgetPreferences preferences) {
    instance.preferences = preferences;
  }
}
