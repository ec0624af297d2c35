/*
 * Lets Dagger give an existing EpisodeNotificationSchedulerIntentService its five collaborators.
 * These are a GcmNetworkManager, an androidx NotificationManagerCompat, the schedule and
 * unschedule notification use cases, and UserPreferences. The providers are captured at
 * construction and left unresolved until injectMembers. That method asks them in a fixed order and
 * routes each result through a matching static setter that does one direct field write.
 */
package com.cyvivia.service;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.cyvivia.notifications.ScheduleEpisodeNotifications;
import com.cyvivia.notifications.UnscheduleEpisodeNotifications;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the five injected fields of EpisodeNotificationSchedulerIntentService from their providers,
 * asking each provider once per injectMembers call.
 */
public final class EpisodeNotificationSchedulerIntentService_MembersInjector implements MembersInjector<EpisodeNotificationSchedulerIntentService> {
  private final Provider<GcmNetworkManager> gcmNetworkManagerProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<ScheduleEpisodeNotifications> scheduleEpisodeNotificationsProvider;

  private final Provider<UnscheduleEpisodeNotifications> unscheduleEpisodeNotificationsProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * Parameter order here, in create and in the fields is the same. All five provider types differ,
   * so a mix-up is a compile error.
   */
  public EpisodeNotificationSchedulerIntentService_MembersInjector(
      Provider<GcmNetworkManager> gcmNetworkManagerProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<ScheduleEpisodeNotifications> scheduleEpisodeNotificationsProvider,
      Provider<UnscheduleEpisodeNotifications> unscheduleEpisodeNotificationsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.gcmNetworkManagerProvider = gcmNetworkManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.scheduleEpisodeNotificationsProvider = scheduleEpisodeNotificationsProvider;
    this.unscheduleEpisodeNotificationsProvider = unscheduleEpisodeNotificationsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<EpisodeNotificationSchedulerIntentService> create(
      Provider<GcmNetworkManager> gcmNetworkManagerProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<ScheduleEpisodeNotifications> scheduleEpisodeNotificationsProvider,
      Provider<UnscheduleEpisodeNotifications> unscheduleEpisodeNotificationsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    // Equivalent to the constructor call; no provider is asked at this point.
    return new EpisodeNotificationSchedulerIntentService_MembersInjector(gcmNetworkManagerProvider, notificationManagerProvider, scheduleEpisodeNotificationsProvider, unscheduleEpisodeNotificationsProvider, userPreferencesProvider);
  }

  @Override
  public void injectMembers(EpisodeNotificationSchedulerIntentService instance) {
    // Order of writes: network manager, notification manager, schedule, unschedule, preferences. A
    // get() that throws stops the sequence, so the fields before it are set and those after it
    // keep whatever they held.
    injectGcmNetworkManager(instance, gcmNetworkManagerProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectScheduleEpisodeNotifications(instance, scheduleEpisodeNotificationsProvider.get());
    injectUnscheduleEpisodeNotifications(instance, unscheduleEpisodeNotificationsProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * This and the four setters below take an already resolved value, so a caller can replace one
   * collaborator without touching the providers. Each overwrites the field it targets and throws
   * NullPointerException for a null instance.
   */
  public static void injectGcmNetworkManager(EpisodeNotificationSchedulerIntentService instance,
      GcmNetworkManager gcmNetworkManager) {
    instance.gcmNetworkManager = gcmNetworkManager;
  }

  public static void injectNotificationManager(EpisodeNotificationSchedulerIntentService instance,
      NotificationManagerCompat notificationManager) {
    instance.notificationManager = notificationManager;
  }

  /**
   * Schedule and unschedule are separate fields with separate providers, so each can be set or
   * replaced on its own.
   */
  public static void injectScheduleEpisodeNotifications(EpisodeNotificationSchedulerIntentService instance,
      ScheduleEpisodeNotifications scheduleEpisodeNotifications) {
    instance.scheduleEpisodeNotifications = scheduleEpisodeNotifications;
  }

  public static void injectUnscheduleEpisodeNotifications(EpisodeNotificationSchedulerIntentService instance,
      UnscheduleEpisodeNotifications unscheduleEpisodeNotifications) {
    instance.unscheduleEpisodeNotifications = unscheduleEpisodeNotifications;
  }

  public static void injectUserPreferences(EpisodeNotificationSchedulerIntentService instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
