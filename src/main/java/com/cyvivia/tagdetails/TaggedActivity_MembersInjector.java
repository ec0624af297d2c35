/*
 * Injects an AnalyticsManager into the analytics field of a TaggedActivity: injectMembers asks the
 * stored provider for one value and passes it to the static injectAnalytics, which assigns the
 * field.
 */
package com.cyvivia.tagdetails;

import com.cyvivia.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaggedActivity_MembersInjector implements MembersInjector<TaggedActivity> {
  private final Provider<AnalyticsManager> analyticsProvider;

  public TaggedActivity_MembersInjector(Provider<AnalyticsManager> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<TaggedActivity> create(
      Provider<AnalyticsManager> analyticsProvider) {
    return new TaggedActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(TaggedActivity instance) {
    // One get() per injection, so each activity instance receives whatever the provider returns at
    // that moment.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(TaggedActivity instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
