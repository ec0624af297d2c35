/*
 * Lets Dagger give an existing CalendarSyncIntentService its CalendarSyncManager and
 * UserPreferences. injectMembers resolves the calendar sync provider first, then the preferences
 * provider, and writes each result through its static setter.
 */
package com.cyvivia.service;

import com.cyvivia.calendarsync.CalendarSyncManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of CalendarSyncIntentService from their providers, asking each
 * provider once per injectMembers call.
 */
public final class CalendarSyncIntentService_MembersInjector implements MembersInjector<CalendarSyncIntentService> {
  private final Provider<CalendarSyncManager> calendarSyncManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * Providers are stored unchecked; a null one only fails with NullPointerException once
   * injectMembers calls get() on it.
   */
  public CalendarSyncIntentService_MembersInjector(
      Provider<CalendarSyncManager> calendarSyncManagerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.calendarSyncManagerProvider = calendarSyncManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<CalendarSyncIntentService> create(
      Provider<CalendarSyncManager> calendarSyncManagerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new CalendarSyncIntentService_MembersInjector(calendarSyncManagerProvider, userPreferencesProvider);
  }

  @Override
  public void injectMembers(CalendarSyncIntentService instance) {
    // If the calendar sync provider throws, userPreferences is never set. If only the preferences
    // provider throws, calendarSyncManager is already written.
    injectCalendarSyncManager(instance, calendarSyncManagerProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * Each static setter writes one field directly and can be used on its own when the dependency is
   * already resolved.
   */
  public static void injectCalendarSyncManager(CalendarSyncIntentService instance,
      CalendarSyncManager calendarSyncManager) {
    instance.calendarSyncManager = calendarSyncManager;
  }

  public static void injectUserPreferences(CalendarSyncIntentService instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
