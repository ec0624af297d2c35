/*
 * Completes an EpisodeOverviewActivity after construction by setting its analytics and episode
 * notification manager fields. create captures both providers. injectMembers reads them in that
 * order and routes each value through a static setter that writes the field directly, so the
 * fields must be non-private and non-final.
 */
package com.cyvivia.episodeoverview;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.notifications.EpisodeNotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of EpisodeOverviewActivity from their providers, asking each
 * provider once per injectMembers call.
 */
public final class EpisodeOverviewActivity_MembersInjector implements MembersInjector<EpisodeOverviewActivity> {
  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<EpisodeNotificationManager> episodeNotificationManagerProvider;

  public EpisodeOverviewActivity_MembersInjector(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<EpisodeNotificationManager> episodeNotificationManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.episodeNotificationManagerProvider = episodeNotificationManagerProvider;
  }

  public static MembersInjector<EpisodeOverviewActivity> create(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<EpisodeNotificationManager> episodeNotificationManagerProvider) {
    return new EpisodeOverviewActivity_MembersInjector(analyticsProvider, episodeNotificationManagerProvider);
  }

  @Override
  public void injectMembers(EpisodeOverviewActivity instance) {
    // If the first provider throws, neither field is set; if the second throws, analytics stays
    // assigned.
    injectAnalytics(instance, analyticsProvider.get());
    injectEpisodeNotificationManager(instance, episodeNotificationManagerProvider.get());
  }

  /**
   * Static, so a single field can be set without an injector or provider. A null instance throws
   * NullPointerException.
   */
  public static void injectAnalytics(EpisodeOverviewActivity instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectEpisodeNotificationManager(EpisodeOverviewActivity instance,
      EpisodeNotificationManager episodeNotificationManager) {
    instance.episodeNotificationManager = episodeNotificationManager;
  }
}
