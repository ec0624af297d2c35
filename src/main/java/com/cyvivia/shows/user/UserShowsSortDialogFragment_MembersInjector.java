/*
 * Assigns a UserPreferences and an AnalyticsManager to a UserShowsSortDialogFragment.
 * injectMembers asks the two providers held since construction and hands each result to a static
 * setter that writes the fragment's field directly. Callers can also use the setters alone, with a
 * value already in hand, and create is a static alternative to the constructor.
 */
package com.cyvivia.shows.user;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of UserShowsSortDialogFragment from their providers, asking each
 * provider once per injectMembers call.
 */
public final class UserShowsSortDialogFragment_MembersInjector implements MembersInjector<UserShowsSortDialogFragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public UserShowsSortDialogFragment_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<UserShowsSortDialogFragment> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new UserShowsSortDialogFragment_MembersInjector(userPreferencesProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(UserShowsSortDialogFragment instance) {
    // Preferences are written before analytics. If the preferences provider throws, neither field
    // changes; if the analytics provider throws, preferences stay set.
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectUserPreferences(UserShowsSortDialogFragment instance,
      UserPreferences userPreferences) {
    // This is a plain field write with no check, so a null argument leaves the field null. The
    // field has to be visible from this package for the assignment to exist.
    instance.userPreferences = userPreferences;
  }

  public static void injectAnalytics(UserShowsSortDialogFragment instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
