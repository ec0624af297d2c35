/*
 * Injects widget preferences and an analytics manager into an AppWidgetThemeDialogFragment created
 * elsewhere. Construction only records the providers; injectMembers resolves them in declaration
 * order and forwards each result to a static setter that assigns the fragment's field.
 */
package com.cyvivia.appwidget;

import com.cyvivia.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppWidgetThemeDialogFragment_MembersInjector implements MembersInjector<AppWidgetThemeDialogFragment> {
  private final Provider<AppWidgetPreferences> preferencesProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public AppWidgetThemeDialogFragment_MembersInjector(
      Provider<AppWidgetPreferences> preferencesProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AppWidgetThemeDialogFragment> create(
      Provider<AppWidgetPreferences> preferencesProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new AppWidgetThemeDialogFragment_MembersInjector(preferencesProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(AppWidgetThemeDialogFragment instance) {
    // Each call resolves both providers again, so injecting the same fragment twice replaces both
    // fields with whatever the providers return the second time.
    injectPreferences(instance, preferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPreferences(AppWidgetThemeDialogFragment instance,
      AppWidgetPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Usable alone when only the analytics field needs replacing.
   */
  public static void injectAnalytics(AppWidgetThemeDialogFragment instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
