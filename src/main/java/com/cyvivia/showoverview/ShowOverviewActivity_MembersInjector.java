/*
 * Fills a ShowOverviewActivity's episode notification manager and analytics fields through
 * Dagger's MembersInjector contract. The constructor, or the static create wrapper, keeps both
 * providers. injectMembers takes the notification manager first, then analytics, and hands each to
 * the matching static setter that writes the activity's field.
 */
package com.cyvivia.showoverview;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.notifications.EpisodeNotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of ShowOverviewActivity from their providers, asking each provider
 * once per injectMembers call.
 */
public final class ShowOverviewActivity_MembersInjector implements MembersInjector<ShowOverviewActivity> {
  private final Provider<EpisodeNotificationManager> episodeNotificationManagerProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public ShowOverviewActivity_MembersInjector(
      Provider<EpisodeNotificationManager> episodeNotificationManagerProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.episodeNotificationManagerProvider = episodeNotificationManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ShowOverviewActivity> create(
      Provider<EpisodeNotificationManager> episodeNotificationManagerProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new ShowOverviewActivity_MembersInjector(episodeNotificationManagerProvider, analyticsProvider);
  }

  /**
   * Nothing here runs until a caller invokes injectMembers, so both fields stay unset until then.
   * Any activity code that reads them depends on that call having happened first.
   */
  @Override
  public void injectMembers(ShowOverviewActivity instance) {
    injectEpisodeNotificationManager(instance, episodeNotificationManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes the field directly, so it can be used alone to set one dependency without a provider.
   */
  public static void injectEpisodeNotificationManager(ShowOverviewActivity instance,
      EpisodeNotificationManager episodeNotificationManager) {
    instance.episodeNotificationManager = episodeNotificationManager;
  }

  public static void injectAnalytics(ShowOverviewActivity instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
