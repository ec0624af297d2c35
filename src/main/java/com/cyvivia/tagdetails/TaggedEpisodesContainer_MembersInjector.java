/*
 * Fills the presenter and analytics fields of a TaggedEpisodesContainer. Two providers are stored
 * at construction. injectMembers calls each once, presenter first, and hands the values to static
 * setters that assign the fields; other code may also call those setters to set one field.
 */
package com.cyvivia.tagdetails;

import com.cyvivia.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaggedEpisodesContainer_MembersInjector implements MembersInjector<TaggedEpisodesContainer> {
  private final Provider<TaggedEpisodesPresenter> presenterProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public TaggedEpisodesContainer_MembersInjector(
      Provider<TaggedEpisodesPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    // Storing the providers does not resolve them, so building this injector creates no presenter.
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<TaggedEpisodesContainer> create(
      Provider<TaggedEpisodesPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new TaggedEpisodesContainer_MembersInjector(presenterProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(TaggedEpisodesContainer instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPresenter(TaggedEpisodesContainer instance,
      TaggedEpisodesPresenter presenter) {
    // Plain assignment, so injecting twice replaces the earlier presenter.
    instance.presenter = presenter;
  }

  public static void injectAnalytics(TaggedEpisodesContainer instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
