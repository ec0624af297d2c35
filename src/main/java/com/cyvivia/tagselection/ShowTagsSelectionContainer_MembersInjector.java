/*
 * Gives a ShowTagsSelectionContainer its AnalyticsManager and ShowTagsPresenter. injectMembers
 * asks the analytics provider first, then the presenter provider, and passes each value to a
 * static setter that writes the container's field.
 */
package com.cyvivia.tagselection;

import com.cyvivia.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of ShowTagsSelectionContainer from their providers, asking each
 * provider once per injectMembers call.
 */
public final class ShowTagsSelectionContainer_MembersInjector implements MembersInjector<ShowTagsSelectionContainer> {
  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<ShowTagsPresenter> presenterProvider;

  public ShowTagsSelectionContainer_MembersInjector(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<ShowTagsPresenter> presenterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShowTagsSelectionContainer> create(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<ShowTagsPresenter> presenterProvider) {
    return new ShowTagsSelectionContainer_MembersInjector(analyticsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ShowTagsSelectionContainer instance) {
    // Analytics is set before the presenter. If the presenter provider throws, the container keeps
    // the new analytics and its old presenter field.
    injectAnalytics(instance, analyticsProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAnalytics(ShowTagsSelectionContainer instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectPresenter(ShowTagsSelectionContainer instance,
      ShowTagsPresenter presenter) {
    // Stores the argument as given, including null. Calling it again replaces the earlier
    // presenter.
    instance.presenter = presenter;
  }
}
