/*
 * Fills the presenter and analytics fields of a TaggedContainer. injectMembers fetches a
 * TaggedPresenter and an AnalyticsManager from the stored providers and passes each to a static
 * setter that assigns the field. The setters can also be used alone.
 */
package com.cyvivia.tagdetails;

import com.cyvivia.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaggedContainer_MembersInjector implements MembersInjector<TaggedContainer> {
  private final Provider<TaggedPresenter> presenterProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public TaggedContainer_MembersInjector(Provider<TaggedPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<TaggedContainer> create(
      Provider<TaggedPresenter> presenterProvider, Provider<AnalyticsManager> analyticsProvider) {
    return new TaggedContainer_MembersInjector(presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(TaggedContainer instance) {
    // The presenter is set before analytics; if fetching the analytics value throws, the container
    // keeps the new presenter but its old analytics field.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPresenter(TaggedContainer instance, TaggedPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(TaggedContainer instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
