/*
 * Populates the preferences and analytics fields of an AppWidgetThemeModeDialogFragment after it
 * exists. injectMembers resolves each stored provider once per call and passes the value to a
 * static setter, which writes the field directly; the fields therefore must be visible inside this
 * package.
 */
package com.cyvivia.appwidget;

import com.cyvivia.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppWidgetThemeModeDialogFragment_MembersInjector implements MembersInjector<AppWidgetThemeModeDialogFragment> {
  private final Provider<AppWidgetPreferences> preferencesProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public AppWidgetThemeModeDialogFragment_MembersInjector(
      Provider<AppWidgetPreferences> preferencesProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static entry point that wraps the constructor.
   */
  public static MembersInjector<AppWidgetThemeModeDialogFragment> create(
      Provider<AppWidgetPreferences> preferencesProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new AppWidgetThemeModeDialogFragment_MembersInjector(preferencesProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(AppWidgetThemeModeDialogFragment instance) {
    // Preferences before analytics: if the first provider throws, neither field changes; if the
    // second throws, only preferences is set.
    injectPreferences(instance, preferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPreferences(AppWidgetThemeModeDialogFragment instance,
      AppWidgetPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAnalytics(AppWidgetThemeModeDialogFragment instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
