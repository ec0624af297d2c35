/*
 * Fills a TopFavsStatusFilterDialogFragment's dependencies through Dagger's MembersInjector
 * contract. The constructor or create keeps the two providers. injectMembers takes a value from
 * each, user preferences first and then analytics, and hands it to a static setter that writes the
 * fragment field directly. The static setters also let a caller put in a value it already holds,
 * with no provider involved.
 */
package com.cyvivia.topfavs;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of TopFavsStatusFilterDialogFragment from their providers, asking
 * each provider once per injectMembers call.
 */
public final class TopFavsStatusFilterDialogFragment_MembersInjector implements MembersInjector<TopFavsStatusFilterDialogFragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public TopFavsStatusFilterDialogFragment_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<TopFavsStatusFilterDialogFragment> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new TopFavsStatusFilterDialogFragment_MembersInjector(userPreferencesProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(TopFavsStatusFilterDialogFragment instance) {
    // Because analytics is looked up second, a provider that throws here leaves the analytics
    // field unchanged.
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectUserPreferences(TopFavsStatusFilterDialogFragment instance,
      UserPreferences userPreferences) {
    // Stores whatever is passed, null included, with no check.
    instance.userPreferences = userPreferences;
  }

  public static void injectAnalytics(TopFavsStatusFilterDialogFragment instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
