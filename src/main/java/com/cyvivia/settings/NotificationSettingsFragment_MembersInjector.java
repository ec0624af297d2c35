/*
 * Fills a NotificationSettingsFragment's analytics, navigator, GetTags and user preferences
 * fields. The four providers are held from construction, and each injectMembers call asks them for
 * one value apiece, analytics first and preferences last, writing each value through its static
 * setter, which can also be called on its own.
 */
package com.cyvivia.settings;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.domain.usecase.GetTags;
import com.cyvivia.navigation.AppNavigator;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the four injected fields of NotificationSettingsFragment from their providers, asking each
 * provider once per injectMembers call.
 */
public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<GetTags> getTagsProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * The parameter order differs from the CalendarSyncSettingsFragment injector, which takes
   * preferences before GetTags; the distinct argument types keep a mix-up from compiling.
   */
  public NotificationSettingsFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<GetTags> getTagsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.analyticsProvider = analyticsProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.getTagsProvider = getTagsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<NotificationSettingsFragment> create(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<GetTags> getTagsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    // Returns the interface type, so callers need not name this class.
    return new NotificationSettingsFragment_MembersInjector(analyticsProvider, appNavigatorProvider, getTagsProvider, userPreferencesProvider);
  }

  /**
   * A provider that throws stops the sequence: earlier fields are already assigned and later ones
   * stay unchanged.
   */
  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectGetTags(instance, getTagsProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectAnalytics(NotificationSettingsFragment instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectAppNavigator(NotificationSettingsFragment instance,
      AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  /**
   * No null check: whatever the provider returned, null included, is stored.
   */
  public static void injectGetTags(NotificationSettingsFragment instance, GetTags getTags) {
    instance.getTags = getTags;
  }

  public static void injectUserPreferences(NotificationSettingsFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
