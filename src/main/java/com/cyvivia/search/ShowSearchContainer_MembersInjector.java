/*
 * Lets Dagger give an existing ShowSearchContainer its presenter, analytics and ad manager. The
 * three providers are kept from construction, and injectMembers resolves them one at a time. Each
 * result goes to its own static inject method, which writes one field.
 */
package com.cyvivia.search;

import com.cyvivia.ads.AdManager;
import com.cyvivia.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the three injected fields of ShowSearchContainer from their providers, asking each provider
 * once per injectMembers call.
 */
public final class ShowSearchContainer_MembersInjector implements MembersInjector<ShowSearchContainer> {
  private final Provider<ShowSearchPresenter> presenterProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<AdManager> adManagerProvider;

  public ShowSearchContainer_MembersInjector(
      Provider<ShowSearchPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<AdManager> adManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.adManagerProvider = adManagerProvider;
  }

  public static MembersInjector<ShowSearchContainer> create(
      Provider<ShowSearchPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<AdManager> adManagerProvider) {
    return new ShowSearchContainer_MembersInjector(presenterProvider, analyticsProvider, adManagerProvider);
  }

  @Override
  public void injectMembers(ShowSearchContainer instance) {
    // Fields are filled in this order. If a later get() throws, presenter (and perhaps analytics)
    // is already set, while adManager keeps its old value.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectAdManager(instance, adManagerProvider.get());
  }

  /**
   * The three static setters are independent, so a caller can set any one field without touching
   * the others or any provider.
   */
  public static void injectPresenter(ShowSearchContainer instance, ShowSearchPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(ShowSearchContainer instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectAdManager(ShowSearchContainer instance, AdManager adManager) {
    instance.adManager = adManager;
  }
}
