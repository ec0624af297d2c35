/*
 * Supplies AppNavigator instances through Dagger's Factory interface. The factory stores only the
 * analytics provider and resolves it when get runs, then passes the value to newInstance, which
 * calls the constructor, so each get returns a new navigator. newInstance can also be called
 * directly with an AnalyticsManager the caller already holds.
 */
package com.cyvivia.navigation;

import com.cyvivia.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AppNavigator on every get(), from the current value of its provider.
 */
public final class AppNavigator_Factory implements Factory<AppNavigator> {
  private final Provider<AnalyticsManager> analyticsProvider;

  public AppNavigator_Factory(
      Provider<AnalyticsManager> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AppNavigator get() {
    return newInstance(analyticsProvider.get());
  }

  public static AppNavigator_Factory create(
      Provider<AnalyticsManager> analyticsProvider) {
    return new AppNavigator_Factory(analyticsProvider);
  }

  public static AppNavigator newInstance(
      AnalyticsManager analytics) {
    return new AppNavigator(analytics);
  }
}
