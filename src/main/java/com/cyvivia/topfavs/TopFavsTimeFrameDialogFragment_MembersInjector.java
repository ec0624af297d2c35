/*
 * Gives a TopFavsTimeFrameDialogFragment its dependencies through Dagger's MembersInjector
 * contract. The constructor or create holds both providers. Each injectMembers call takes a
 * user-preferences value and then an analytics value, and passes each to a static setter that
 * assigns the fragment's field directly. A caller can also use those setters alone with values it
 * already has.
 */
package com.cyvivia.topfavs;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of TopFavsTimeFrameDialogFragment from their providers, asking each
 * provider once per injectMembers call.
 */
public final class TopFavsTimeFrameDialogFragment_MembersInjector implements MembersInjector<TopFavsTimeFrameDialogFragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public TopFavsTimeFrameDialogFragment_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<TopFavsTimeFrameDialogFragment> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new TopFavsTimeFrameDialogFragment_MembersInjector(userPreferencesProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(TopFavsTimeFrameDialogFragment instance) {
    // Runs before the analytics lookup, so if the analytics provider fails, only this field has
    // been updated.
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectUserPreferences(TopFavsTimeFrameDialogFragment instance,
      UserPreferences userPreferences) {
    // No null check: any value, null included, is stored as given.
    instance.userPreferences = userPreferences;
  }

  public static void injectAnalytics(TopFavsTimeFrameDialogFragment instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
