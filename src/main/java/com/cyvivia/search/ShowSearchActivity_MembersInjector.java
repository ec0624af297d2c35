/*
 * Lets Dagger give an existing ShowSearchActivity its AnalyticsManager. injectMembers asks the
 * stored provider and passes the result to injectAnalytics, which writes the analytics field.
 */
package com.cyvivia.search;

import com.cyvivia.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of ShowSearchActivity from its provider, asking each provider once
 * per injectMembers call.
 */
public final class ShowSearchActivity_MembersInjector implements MembersInjector<ShowSearchActivity> {
  private final Provider<AnalyticsManager> analyticsProvider;

  public ShowSearchActivity_MembersInjector(
      Provider<AnalyticsManager> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ShowSearchActivity> create(
      Provider<AnalyticsManager> analyticsProvider) {
    return new ShowSearchActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(ShowSearchActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * A plain field write with no checks. Calling it again replaces the earlier AnalyticsManager,
   * and a null instance throws NullPointerException.
   */
  public static void injectAnalytics(ShowSearchActivity instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
