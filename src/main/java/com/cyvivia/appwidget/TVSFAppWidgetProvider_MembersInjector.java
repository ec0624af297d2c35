/*
 * Wires five dependencies into a TVSFAppWidgetProvider instance that already exists: the platform
 * AppWidgetManager, the analytics manager, widget preferences, and the use cases that mark an
 * episode watched or unwatched. The five providers are captured at construction and each one is
 * resolved only inside injectMembers, whose result is handed to a dedicated static setter that
 * assigns the matching field on the instance. Because those setters write the fields directly, the
 * fields must be reachable from this package, and each setter can be called alone to replace one
 * dependency.
 */
package com.cyvivia.appwidget;

import android.appwidget.AppWidgetManager;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched;
import com.cyvivia.domain.usecase.MarkEpisodeWatched;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVSFAppWidgetProvider_MembersInjector implements MembersInjector<TVSFAppWidgetProvider> {
  private final Provider<AppWidgetManager> appWidgetManagerProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<AppWidgetPreferences> preferencesProvider;

  private final Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;

  private final Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider;

  /**
   * Parameter order here matches create and the field list; every argument is stored without being
   * resolved.
   */
  public TVSFAppWidgetProvider_MembersInjector(
      Provider<AppWidgetManager> appWidgetManagerProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<AppWidgetPreferences> preferencesProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider,
      Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider) {
    this.appWidgetManagerProvider = appWidgetManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.preferencesProvider = preferencesProvider;
    this.markEpisodeWatchedProvider = markEpisodeWatchedProvider;
    this.markEpisodeUnwatchedProvider = markEpisodeUnwatchedProvider;
  }

  public static MembersInjector<TVSFAppWidgetProvider> create(
      Provider<AppWidgetManager> appWidgetManagerProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<AppWidgetPreferences> preferencesProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider,
      Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider) {
    return new TVSFAppWidgetProvider_MembersInjector(appWidgetManagerProvider, analyticsProvider, preferencesProvider, markEpisodeWatchedProvider, markEpisodeUnwatchedProvider);
  }

  @Override
  public void injectMembers(TVSFAppWidgetProvider instance) {
    // Fields are filled top to bottom; if, say, the third provider throws, appWidgetManager and
    // analytics are already set while preferences and both use cases keep their previous values.
    injectAppWidgetManager(instance, appWidgetManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectMarkEpisodeWatched(instance, markEpisodeWatchedProvider.get());
    injectMarkEpisodeUnwatched(instance, markEpisodeUnwatchedProvider.get());
  }

  public static void injectAppWidgetManager(TVSFAppWidgetProvider instance,
      AppWidgetManager appWidgetManager) {
    instance.appWidgetManager = appWidgetManager;
  }

  public static void injectAnalytics(TVSFAppWidgetProvider instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectPreferences(TVSFAppWidgetProvider instance,
      AppWidgetPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectMarkEpisodeWatched(TVSFAppWidgetProvider instance,
      MarkEpisodeWatched markEpisodeWatched) {
    instance.markEpisodeWatched = markEpisodeWatched;
  }

  public static void injectMarkEpisodeUnwatched(TVSFAppWidgetProvider instance,
      MarkEpisodeUnwatched markEpisodeUnwatched) {
    // Direct write; a second call replaces the earlier use case.
    instance.markEpisodeUnwatched = markEpisodeUnwatched;
  }
}
