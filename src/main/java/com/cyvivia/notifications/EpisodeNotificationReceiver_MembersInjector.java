/*
 * Fills the fields of an EpisodeNotificationReceiver that already exists rather than constructing
 * one, so the receiver must be created first and injectMembers run on it before those fields are
 * read. create, or the constructor, stores four providers. injectMembers resolves them in a fixed
 * order (manager, MarkEpisodeWatched, user manager, analytics) and passes each value to a static
 * setter that assigns one field directly. Since those setters write the fields from another class,
 * the receiver's fields cannot be private.
 */
package com.cyvivia.notifications;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.domain.usecase.MarkEpisodeWatched;
import com.cyvivia.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the four injected fields of EpisodeNotificationReceiver from their providers, asking each
 * provider once per injectMembers call.
 */
public final class EpisodeNotificationReceiver_MembersInjector implements MembersInjector<EpisodeNotificationReceiver> {
  private final Provider<EpisodeNotificationManager> managerProvider;

  private final Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public EpisodeNotificationReceiver_MembersInjector(
      Provider<EpisodeNotificationManager> managerProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.managerProvider = managerProvider;
    this.markEpisodeWatchedProvider = markEpisodeWatchedProvider;
    this.userManagerProvider = userManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<EpisodeNotificationReceiver> create(
      Provider<EpisodeNotificationManager> managerProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new EpisodeNotificationReceiver_MembersInjector(managerProvider, markEpisodeWatchedProvider, userManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(EpisodeNotificationReceiver instance) {
    // If a provider throws partway through, the fields before it are already written and the ones
    // after it keep their old values.
    injectManager(instance, managerProvider.get());
    injectMarkEpisodeWatched(instance, markEpisodeWatchedProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Each static setter takes a value that is already resolved and overwrites its field, so one
   * dependency can be set alone without any provider.
   */
  public static void injectManager(EpisodeNotificationReceiver instance,
      EpisodeNotificationManager manager) {
    instance.manager = manager;
  }

  public static void injectMarkEpisodeWatched(EpisodeNotificationReceiver instance,
      MarkEpisodeWatched markEpisodeWatched) {
    instance.markEpisodeWatched = markEpisodeWatched;
  }

  public static void injectUserManager(EpisodeNotificationReceiver instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectAnalytics(EpisodeNotificationReceiver instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
