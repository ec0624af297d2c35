package com.cyvivia.episodeoverview;

import com.cyvivia.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter and analytics fields of EpisodeDetailsContainer, in the form of the other
 * generated injectors.
 */
public final class EpisodeDetailsContainer_MembersInjector implements MembersInjector<EpisodeDetailsContainer> {
  private final Provider<EpisodeDetailsPresenter> presenterProvider;
  private final Provider<AnalyticsManager> analyticsProvider;

  public EpisodeDetailsContainer_MembersInjector(Provider<EpisodeDetailsPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(EpisodeDetailsContainer instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPresenter(EpisodeDetailsContainer instance, EpisodeDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(EpisodeDetailsContainer instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
