/*
 * Fills a ShowDetailsContainer's analytics and presenter fields through Dagger's MembersInjector
 * contract. create stores the two providers. Every injectMembers call takes analytics first, then
 * the presenter, and writes each through the matching static setter.
 */
package com.cyvivia.showoverview;

import com.cyvivia.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of ShowDetailsContainer from their providers, asking each provider
 * once per injectMembers call.
 */
public final class ShowDetailsContainer_MembersInjector implements MembersInjector<ShowDetailsContainer> {
  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<ShowDetailsPresenter> presenterProvider;

  public ShowDetailsContainer_MembersInjector(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<ShowDetailsPresenter> presenterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShowDetailsContainer> create(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<ShowDetailsPresenter> presenterProvider) {
    return new ShowDetailsContainer_MembersInjector(analyticsProvider, presenterProvider);
  }

  /**
   * If the analytics provider throws, the presenter provider is never asked and the presenter
   * field stays as it was.
   */
  @Override
  public void injectMembers(ShowDetailsContainer instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The static setters assign the fields directly and accept any value, null included.
   */
  public static void injectAnalytics(ShowDetailsContainer instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectPresenter(ShowDetailsContainer instance,
      ShowDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
