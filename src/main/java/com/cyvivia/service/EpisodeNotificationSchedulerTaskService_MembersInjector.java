/*
 * Lets Dagger give an existing EpisodeNotificationSchedulerTaskService a GcmNetworkManager, the
 * schedule-notifications use case and UserPreferences. injectMembers resolves the three stored
 * providers in that order and writes each result through its static setter. Unlike the
 * intent-service injector in this package, it carries no NotificationManagerCompat or unschedule
 * provider.
 */
package com.cyvivia.service;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.cyvivia.notifications.ScheduleEpisodeNotifications;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the three injected fields of EpisodeNotificationSchedulerTaskService from their providers,
 * asking each provider once per injectMembers call.
 */
public final class EpisodeNotificationSchedulerTaskService_MembersInjector implements MembersInjector<EpisodeNotificationSchedulerTaskService> {
  private final Provider<GcmNetworkManager> gcmNetworkManagerProvider;

  private final Provider<ScheduleEpisodeNotifications> scheduleEpisodeNotificationsProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * Providers are only stored here. Nothing is resolved until injectMembers, so a null or failing
   * provider shows up there.
   */
  public EpisodeNotificationSchedulerTaskService_MembersInjector(
      Provider<GcmNetworkManager> gcmNetworkManagerProvider,
      Provider<ScheduleEpisodeNotifications> scheduleEpisodeNotificationsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.gcmNetworkManagerProvider = gcmNetworkManagerProvider;
    this.scheduleEpisodeNotificationsProvider = scheduleEpisodeNotificationsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<EpisodeNotificationSchedulerTaskService> create(
      Provider<GcmNetworkManager> gcmNetworkManagerProvider,
      Provider<ScheduleEpisodeNotifications> scheduleEpisodeNotificationsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new EpisodeNotificationSchedulerTaskService_MembersInjector(gcmNetworkManagerProvider, scheduleEpisodeNotificationsProvider, userPreferencesProvider);
  }

  @Override
  public void injectMembers(EpisodeNotificationSchedulerTaskService instance) {
    // A throw from one get() leaves the earlier fields written and the later ones untouched, so
    // the service can end up partly filled.
    injectGcmNetworkManager(instance, gcmNetworkManagerProvider.get());
    injectScheduleEpisodeNotifications(instance, scheduleEpisodeNotificationsProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * The three static setters each write one field directly and can be called alone with a value
   * already in hand. A null instance throws NullPointerException.
   */
  public static void injectGcmNetworkManager(EpisodeNotificationSchedulerTaskService instance,
      GcmNetworkManager gcmNetworkManager) {
    instance.gcmNetworkManager = gcmNetworkManager;
  }

  public static void injectScheduleEpisodeNotifications(EpisodeNotificationSchedulerTaskService instance,
      ScheduleEpisodeNotifications scheduleEpisodeNotifications) {
    instance.scheduleEpisodeNotifications = scheduleEpisodeNotifications;
  }

  public static void injectUserPreferences(EpisodeNotificationSchedulerTaskService instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
