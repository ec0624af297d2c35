/*
 * Sets NavigationViewContainer's analytics and user preferences fields: injectMembers reads the
 * analytics provider and then the preferences provider, and passes each value to its static inject
 * method. That method assigns the field directly, so the field cannot be private in the container.
 */
package com.cyvivia.main;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of NavigationViewContainer from their providers, asking each
 * provider once per injectMembers call.
 */
public final class NavigationViewContainer_MembersInjector implements MembersInjector<NavigationViewContainer> {
  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public NavigationViewContainer_MembersInjector(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.analyticsProvider = analyticsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<NavigationViewContainer> create(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new NavigationViewContainer_MembersInjector(analyticsProvider, userPreferencesProvider);
  }

  /**
   * Each call re-reads both providers and overwrites both fields. If the analytics provider
   * throws, userPreferences is left untouched.
   */
  @Override
  public void injectMembers(NavigationViewContainer instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectAnalytics(NavigationViewContainer instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserPreferences(NavigationViewContainer instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
