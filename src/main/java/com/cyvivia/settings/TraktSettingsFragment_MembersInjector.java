/*
 * Fills the fields of a TraktSettingsFragment through Dagger's MembersInjector contract:
 * analytics, event bus, job manager, Trakt preferences, Trakt sync manager, user manager and user
 * preferences. The constructor, or the static create method, stores one provider per field.
 * injectMembers takes a value from each provider and passes it to a matching public static setter,
 * which assigns the fragment's field directly. The providers are final fields that are read again
 * on every injectMembers call, so injecting two fragments queries every provider twice.
 */
package com.cyvivia.settings;

import com.birbit.android.jobqueue.JobManager;
import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.domain.manager.TraktSyncManager;
import com.cyvivia.firebase.trakt.TraktPreferences;
import com.cyvivia.user.UserManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the seven injected fields of TraktSettingsFragment from their providers, asking each
 * provider once per injectMembers call.
 */
public final class TraktSettingsFragment_MembersInjector implements MembersInjector<TraktSettingsFragment> {
  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<TraktPreferences> traktPreferencesProvider;

  private final Provider<TraktSyncManager> traktSyncManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * Parameter order is the contract that create and any other caller must follow. No argument is
   * null-checked here, so a null provider only fails when injectMembers calls get on it.
   */
  public TraktSettingsFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<TraktPreferences> traktPreferencesProvider,
      Provider<TraktSyncManager> traktSyncManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.analyticsProvider = analyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.traktPreferencesProvider = traktPreferencesProvider;
    this.traktSyncManagerProvider = traktSyncManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<TraktSettingsFragment> create(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<TraktPreferences> traktPreferencesProvider,
      Provider<TraktSyncManager> traktSyncManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new TraktSettingsFragment_MembersInjector(analyticsProvider, eventBusProvider, jobManagerProvider, traktPreferencesProvider, traktSyncManagerProvider, userManagerProvider, userPreferencesProvider);
  }

  /**
   * Fields are assigned one after another in the order listed. If any provider's get throws, the
   * fields set before it keep their new values and the rest keep whatever they held before.
   */
  @Override
  public void injectMembers(TraktSettingsFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectJobManager(instance, jobManagerProvider.get());
    injectTraktPreferences(instance, traktPreferencesProvider.get());
    injectTraktSyncManager(instance, traktSyncManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * The static setters write the fragment's fields directly, so those fields must be reachable
   * from this package. A setter can also be called alone to set one field from a ready value.
   */
  public static void injectAnalytics(TraktSettingsFragment instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectEventBus(TraktSettingsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectJobManager(TraktSettingsFragment instance, JobManager jobManager) {
    instance.jobManager = jobManager;
  }

  /**
   * Each setter stores the reference it is given as is, null included.
   */
  public static void injectTraktPreferences(TraktSettingsFragment instance,
      TraktPreferences traktPreferences) {
    instance.traktPreferences = traktPreferences;
  }

  public static void injectTraktSyncManager(TraktSettingsFragment instance,
      TraktSyncManager traktSyncManager) {
    instance.traktSyncManager = traktSyncManager;
  }

  public static void injectUserManager(TraktSettingsFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectUserPreferences(TraktSettingsFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
