/*
 * Fills the presenter and analytics fields of a TaggedShowsContainer. injectMembers fetches a
 * TaggedShowsPresenter and an AnalyticsManager, with one get() each, and passes them to static
 * setters that assign the fields. Those setters also work alone.
 */
package com.cyvivia.tagdetails;

import com.cyvivia.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaggedShowsContainer_MembersInjector implements MembersInjector<TaggedShowsContainer> {
  private final Provider<TaggedShowsPresenter> presenterProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public TaggedShowsContainer_MembersInjector(Provider<TaggedShowsPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    // Only stores providers; no presenter is built until injectMembers runs.
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<TaggedShowsContainer> create(
      Provider<TaggedShowsPresenter> presenterProvider, Provider<AnalyticsManager> analyticsProvider) {
    return new TaggedShowsContainer_MembersInjector(presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(TaggedShowsContainer instance) {
    // Presenter first, then analytics; a throwing analytics provider leaves only the presenter
    // updated.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPresenter(TaggedShowsContainer instance,
      TaggedShowsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(TaggedShowsContainer instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
