/*
 * Sets the preferences and analytics fields on an existing AppWidgetConfigurationContainer.
 * injectMembers resolves the two stored providers and passes each value to its own static setter;
 * those setters can also be called alone, for example from a test, to set one field without a
 * provider.
 */
package com.cyvivia.appwidget;

import com.cyvivia.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppWidgetConfigurationContainer_MembersInjector implements MembersInjector<AppWidgetConfigurationContainer> {
  private final Provider<AppWidgetPreferences> preferencesProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public AppWidgetConfigurationContainer_MembersInjector(
      Provider<AppWidgetPreferences> preferencesProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AppWidgetConfigurationContainer> create(
      Provider<AppWidgetPreferences> preferencesProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new AppWidgetConfigurationContainer_MembersInjector(preferencesProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(AppWidgetConfigurationContainer instance) {
    // Preferences is resolved and assigned before analytics; if the preferences provider throws,
    // the analytics field is left untouched.
    injectPreferences(instance, preferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPreferences(AppWidgetConfigurationContainer instance,
      AppWidgetPreferences preferences) {
    // A plain field write: calling it again replaces the earlier value.
    instance.preferences = preferences;
  }

  public static void injectAnalytics(AppWidgetConfigurationContainer instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
