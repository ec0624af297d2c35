/*
 * Builds AnalyticsManager objects from three dependency providers for the Dagger graph. The
 * providers are only stored at construction; get() resolves each one and hands the results to
 * newInstance, which calls the AnalyticsManager constructor.
 */
package com.cyvivia.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyvivia.firebase.trakt.TraktPreferences;
import com.cyvivia.user.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<TraktPreferences> traktPreferencesProvider;

  public AnalyticsManager_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<TraktPreferences> traktPreferencesProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.traktPreferencesProvider = traktPreferencesProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Providers are asked in constructor-argument order, and every call produces a fresh
    // AnalyticsManager, since newInstance always uses new; whether the three dependencies
    // themselves are shared depends on how their providers are bound.
    return newInstance(firebaseAnalyticsProvider.get(), userPreferencesProvider.get(), traktPreferencesProvider.get());
  }

  public static AnalyticsManager_Factory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<TraktPreferences> traktPreferencesProvider) {
    return new AnalyticsManager_Factory(firebaseAnalyticsProvider, userPreferencesProvider, traktPreferencesProvider);
  }

  /**
   * Lets callers that already hold the three dependencies skip the providers entirely.
   */
  public static AnalyticsManager newInstance(FirebaseAnalytics firebaseAnalytics,
      UserPreferences userPreferences, TraktPreferences traktPreferences) {
    return new AnalyticsManager(firebaseAnalytics, userPreferences, traktPreferences);
  }
}
