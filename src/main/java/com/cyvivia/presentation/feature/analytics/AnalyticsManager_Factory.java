/*
 * Produces AnalyticsManager instances for Dagger from four dependencies: Firebase Analytics,
 * Crashlytics Answers, user preferences and Trakt preferences, each held behind a provider. The
 * constructor and create() only store the providers, so dependencies are resolved when get() is
 * called, not when the factory is made.
 */
package com.cyvivia.presentation.feature.analytics;

import com.crashlytics.android.answers.Answers;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyvivia.domain.firebase.TraktPreferences;
import com.cyvivia.presentation.prefs.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsManager_Factory implements Factory<AnalyticsManager> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<Answers> answersProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<TraktPreferences> traktPreferencesProvider;

  public AnalyticsManager_Factory(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Answers> answersProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<TraktPreferences> traktPreferencesProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.answersProvider = answersProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.traktPreferencesProvider = traktPreferencesProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Each get() resolves all four providers and constructs a new AnalyticsManager; if a provider
    // throws, construction stops and the exception reaches the caller.
    return new AnalyticsManager(
        firebaseAnalyticsProvider.get(),
        answersProvider.get(),
        userPreferencesProvider.get(),
        traktPreferencesProvider.get());
  }

  /**
   * Static entry used to wire the factory; it forwards the four providers to the constructor
   * unchanged.
   */
  public static Factory<AnalyticsManager> create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Answers> answersProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<TraktPreferences> traktPreferencesProvider) {
    return new AnalyticsManager_Factory(
        firebaseAnalyticsProvider, answersProvider, userPreferencesProvider, traktPreferencesProvider);
  }
}
