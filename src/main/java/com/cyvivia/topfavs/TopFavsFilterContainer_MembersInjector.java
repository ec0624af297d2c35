/*
 * Fills two dependency fields of an existing TopFavsFilterContainer, each from a Provider given at
 * construction and queried once per injectMembers call.
 */
package com.cyvivia.topfavs;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopFavsFilterContainer_MembersInjector
    implements MembersInjector<TopFavsFilterContainer> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public TopFavsFilterContainer_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Wraps the constructor so callers get the result typed as the MembersInjector interface.
   */
  public static MembersInjector<TopFavsFilterContainer> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new TopFavsFilterContainer_MembersInjector(
        userPreferencesProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(TopFavsFilterContainer instance) {
    // A null instance fails fast, before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes need both fields visible from this package; userPreferences is fetched
    // before analytics.
    instance.userPreferences = userPreferencesProvider.get();
    instance.analytics = analyticsProvider.get();
  }
}
