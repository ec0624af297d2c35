/*
 * Fills a CalendarSyncSettingsFragment's analytics, navigator, user preferences and GetTags
 * fields. The providers are stored once, by the constructor or create, and each injectMembers call
 * asks every provider for one value, in the order analytics, navigator, preferences, GetTags,
 * writing it through the matching static setter. The setters are public, so a caller can set one
 * field without the others.
 */
package com.cyvivia.settings;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.domain.usecase.GetTags;
import com.cyvivia.navigation.AppNavigator;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the four injected fields of CalendarSyncSettingsFragment from their providers, asking each
 * provider once per injectMembers call.
 */
public final class CalendarSyncSettingsFragment_MembersInjector implements MembersInjector<CalendarSyncSettingsFragment> {
  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<GetTags> getTagsProvider;

  public CalendarSyncSettingsFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GetTags> getTagsProvider) {
    this.analyticsProvider = analyticsProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.getTagsProvider = getTagsProvider;
  }

  public static MembersInjector<CalendarSyncSettingsFragment> create(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GetTags> getTagsProvider) {
    // The factory returns the interface type, so callers depend only on MembersInjector.
    return new CalendarSyncSettingsFragment_MembersInjector(analyticsProvider, appNavigatorProvider, userPreferencesProvider, getTagsProvider);
  }

  /**
   * Each call asks the providers again, so injecting the same fragment twice replaces all four
   * fields with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(CalendarSyncSettingsFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectGetTags(instance, getTagsProvider.get());
  }

  public static void injectAnalytics(CalendarSyncSettingsFragment instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectAppNavigator(CalendarSyncSettingsFragment instance,
      AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void injectUserPreferences(CalendarSyncSettingsFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  /**
   * Assigns without a null check, so a null GetTags stays in the field until the next injection.
   */
  public static void injectGetTags(CalendarSyncSettingsFragment instance, GetTags getTags) {
    instance.getTags = getTags;
  }
}
