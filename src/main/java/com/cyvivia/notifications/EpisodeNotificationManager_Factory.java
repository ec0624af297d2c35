/*
 * Lets Dagger build EpisodeNotificationManager objects from seven dependencies, among them a
 * Context, NotificationManagerCompat and two DAOs. The constructor, or create, only stores the
 * providers. Each get resolves all seven in the order of the manager's constructor parameters and
 * hands the values to newInstance, which calls that constructor. So every get yields a new
 * manager, while whether its dependencies are shared with other managers depends on how each
 * provider is bound. The factory keeps no state besides the providers.
 */
package com.cyvivia.notifications;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.data.database.EpisodeDao;
import com.cyvivia.data.database.EpisodeNotificationDao;
import com.cyvivia.user.UserManager;
import com.cyvivia.user.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EpisodeNotificationManager on every get(), from the current value of each of its 7
 * providers.
 */
public final class EpisodeNotificationManager_Factory implements Factory<EpisodeNotificationManager> {
  /**
   * Providers are held instead of values, so building the factory resolves nothing and each
   * dependency is fetched only when get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<EpisodeNotificationDao> episodeNotificationDaoProvider;

  private final Provider<EpisodeDao> episodeDaoProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public EpisodeNotificationManager_Factory(
      Provider<Context> contextProvider,
      Provider<UserManager> userManagerProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<EpisodeNotificationDao> episodeNotificationDaoProvider,
      Provider<EpisodeDao> episodeDaoProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.userManagerProvider = userManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.episodeNotificationDaoProvider = episodeNotificationDaoProvider;
    this.episodeDaoProvider = episodeDaoProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public EpisodeNotificationManager get() {
    // Providers are asked left to right; if one throws, the ones after it are not asked and no
    // manager is built.
    return newInstance(contextProvider.get(), userManagerProvider.get(), notificationManagerProvider.get(), episodeNotificationDaoProvider.get(), episodeDaoProvider.get(), userPreferencesProvider.get(), analyticsProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns the concrete factory type.
   */
  public static EpisodeNotificationManager_Factory create(
      Provider<Context> contextProvider,
      Provider<UserManager> userManagerProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<EpisodeNotificationDao> episodeNotificationDaoProvider,
      Provider<EpisodeDao> episodeDaoProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new EpisodeNotificationManager_Factory(contextProvider, userManagerProvider, notificationManagerProvider, episodeNotificationDaoProvider, episodeDaoProvider, userPreferencesProvider, analyticsProvider);
  }

  /**
   * Builds a manager from values already in hand without touching any provider; the argument order
   * must match the EpisodeNotificationManager constructor.
   */
  public static EpisodeNotificationManager newInstance(
      Context context,
      UserManager userManager,
      NotificationManagerCompat notificationManager,
      EpisodeNotificationDao episodeNotificationDao,
      EpisodeDao episodeDao,
      UserPreferences userPreferences,
      AnalyticsManager analytics) {
    return new EpisodeNotificationManager(context, userManager, notificationManager, episodeNotificationDao, episodeDao, userPreferences, analytics);
  }
}
