/*
 * Gives an existing AppWidgetLayoutModeDialogFragment its widget preferences and analytics
 * manager. The two providers are stored at construction and queried on every injectMembers call;
 * each value is written by its own static setter, which can also be used on its own to set a
 * single field.
 */
package com.cyvivia.appwidget;

import com.cyvivia.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppWidgetLayoutModeDialogFragment_MembersInjector implements MembersInjector<AppWidgetLayoutModeDialogFragment> {
  private final Provider<AppWidgetPreferences> preferencesProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public AppWidgetLayoutModeDialogFragment_MembersInjector(
      Provider<AppWidgetPreferences> preferencesProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AppWidgetLayoutModeDialogFragment> create(
      Provider<AppWidgetPreferences> preferencesProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new AppWidgetLayoutModeDialogFragment_MembersInjector(preferencesProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(AppWidgetLayoutModeDialogFragment instance) {
    // Preferences is written before analytics, so a throwing analytics provider still leaves
    // preferences assigned.
    injectPreferences(instance, preferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPreferences(AppWidgetLayoutModeDialogFragment instance,
      AppWidgetPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * No check on the argument; the field receives exactly what is passed.
   */
  public static void injectAnalytics(AppWidgetLayoutModeDialogFragment instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
