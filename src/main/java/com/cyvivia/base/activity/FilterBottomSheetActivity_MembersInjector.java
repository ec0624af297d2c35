/*
 * Dagger field injection for the filter bottom-sheet activity: injectMembers asks the stored
 * provider, and the AnalyticsManager it returns goes through injectAnalytics into the activity's
 * analytics field.
 */
package com.cyvivia.base.activity;

import com.cyvivia.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of FilterBottomSheetActivity from its provider, asking each provider
 * once per injectMembers call.
 */
public final class FilterBottomSheetActivity_MembersInjector implements MembersInjector<FilterBottomSheetActivity> {
  private final Provider<AnalyticsManager> analyticsProvider;

  public FilterBottomSheetActivity_MembersInjector(
      Provider<AnalyticsManager> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<FilterBottomSheetActivity> create(
      Provider<AnalyticsManager> analyticsProvider) {
    return new FilterBottomSheetActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(FilterBottomSheetActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The field is named analytics, not analyticsManager, and is assigned directly, so it must be
   * visible from this package.
   */
  public static void injectAnalytics(FilterBottomSheetActivity instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
