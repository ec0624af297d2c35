/*
 * Fills the presenter and analytics fields of an EpisodeDetailsContainer after the object exists.
 * injectMembers pulls a value from each provider and passes it to a static setter. The setters
 * assign the fields directly, so those fields must be visible to this package and non-final.
 */
package com.cyvivia.episodeoverview;

import com.cyvivia.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of EpisodeDetailsContainer from their providers, asking each
 * provider once per injectMembers call.
 */
public final class EpisodeDetailsContainer_MembersInjector implements MembersInjector<EpisodeDetailsContainer> {
  private final Provider<EpisodeDetailsPresenter> presenterProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public EpisodeDetailsContainer_MembersInjector(
      Provider<EpisodeDetailsPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<EpisodeDetailsContainer> create(
      Provider<EpisodeDetailsPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new EpisodeDetailsContainer_MembersInjector(presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(EpisodeDetailsContainer instance) {
    // The presenter is assigned before analytics; if the presenter provider throws, neither field
    // is set.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * A null instance throws NullPointerException at the assignment.
   */
  public static void injectPresenter(EpisodeDetailsContainer instance,
      EpisodeDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(EpisodeDetailsContainer instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
