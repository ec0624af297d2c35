/*
 * Gives a TopFavsGenreFilterDialogFragment its AnalyticsManager and UserPreferences. injectMembers
 * asks the analytics provider and then the preferences provider, and writes each value through a
 * static setter. The setters can be called on their own, and create builds the same injector as
 * the constructor.
 */
package com.cyvivia.topfavs;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of TopFavsGenreFilterDialogFragment from their providers, asking
 * each provider once per injectMembers call.
 */
public final class TopFavsGenreFilterDialogFragment_MembersInjector implements MembersInjector<TopFavsGenreFilterDialogFragment> {
  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public TopFavsGenreFilterDialogFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.analyticsProvider = analyticsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<TopFavsGenreFilterDialogFragment> create(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new TopFavsGenreFilterDialogFragment_MembersInjector(analyticsProvider, userPreferencesProvider);
  }

  @Override
  public void injectMembers(TopFavsGenreFilterDialogFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    // Preferences are requested after analytics, so a throwing preferences provider leaves
    // analytics already set.
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectAnalytics(TopFavsGenreFilterDialogFragment instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserPreferences(TopFavsGenreFilterDialogFragment instance,
      UserPreferences userPreferences) {
    // There is no null check, and calling again replaces the stored preferences.
    instance.userPreferences = userPreferences;
  }
}
