/*
 * Fills a SeasonEpisodesListContainer's presenter and analytics fields through Dagger's
 * MembersInjector contract. create stores the two providers in a new injector. Each injectMembers
 * call takes the presenter first, then analytics, and assigns each through the matching static
 * setter.
 */
package com.cyvivia.showoverview;

import com.cyvivia.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of SeasonEpisodesListContainer from their providers, asking each
 * provider once per injectMembers call.
 */
public final class SeasonEpisodesListContainer_MembersInjector implements MembersInjector<SeasonEpisodesListContainer> {
  private final Provider<SeasonEpisodesListPresenter> presenterProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public SeasonEpisodesListContainer_MembersInjector(
      Provider<SeasonEpisodesListPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<SeasonEpisodesListContainer> create(
      Provider<SeasonEpisodesListPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new SeasonEpisodesListContainer_MembersInjector(presenterProvider, analyticsProvider);
  }

  /**
   * Nothing here caches a provider's value, so whether two containers share a presenter depends
   * only on the provider passed to create.
   */
  @Override
  public void injectMembers(SeasonEpisodesListContainer instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Can be used alone to set the presenter field from a ready value.
   */
  public static void injectPresenter(SeasonEpisodesListContainer instance,
      SeasonEpisodesListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(SeasonEpisodesListContainer instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
