/*
 * Fills an EpisodeSettingsFragment's user preferences, navigator and analytics fields. The three
 * providers are kept from construction, and injectMembers asks each for one value in that order,
 * preferences first, handing it to the static setter for that field.
 */
package com.cyvivia.settings;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.navigation.AppNavigator;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the three injected fields of EpisodeSettingsFragment from their providers, asking each
 * provider once per injectMembers call.
 */
public final class EpisodeSettingsFragment_MembersInjector implements MembersInjector<EpisodeSettingsFragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public EpisodeSettingsFragment_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<EpisodeSettingsFragment> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    // create only wraps the constructor; both take the providers in the same order in which the
    // fields are injected.
    return new EpisodeSettingsFragment_MembersInjector(userPreferencesProvider, appNavigatorProvider, analyticsProvider);
  }

  /**
   * If a provider throws, the fields already set keep their new values and the rest keep their old
   * ones, since nothing is rolled back.
   */
  @Override
  public void injectMembers(EpisodeSettingsFragment instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The setter writes the field directly, which requires the field to be visible inside this
   * package.
   */
  public static void injectUserPreferences(EpisodeSettingsFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectAppNavigator(EpisodeSettingsFragment instance,
      AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void injectAnalytics(EpisodeSettingsFragment instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
