/*
 * Gives an EpisodeTagSelectionContainer its EpisodeTagsPresenter, AnalyticsManager and
 * UserPreferences. The three providers are fixed at construction. injectMembers asks each one
 * once, in the order presenter, analytics, preferences, and passes every result to the matching
 * static setter. Each setter writes one field of the container and can be called alone with a
 * value the caller already has.
 */
package com.cyvivia.tagselection;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the three injected fields of EpisodeTagSelectionContainer from their providers, asking each
 * provider once per injectMembers call.
 */
public final class EpisodeTagSelectionContainer_MembersInjector implements MembersInjector<EpisodeTagSelectionContainer> {
  private final Provider<EpisodeTagsPresenter> presenterProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public EpisodeTagSelectionContainer_MembersInjector(
      Provider<EpisodeTagsPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<EpisodeTagSelectionContainer> create(
      Provider<EpisodeTagsPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new EpisodeTagSelectionContainer_MembersInjector(presenterProvider, analyticsProvider, userPreferencesProvider);
  }

  @Override
  public void injectMembers(EpisodeTagSelectionContainer instance) {
    // A throwing provider stops the sequence. Fields set before it keep their new values and later
    // fields keep whatever they held.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectPresenter(EpisodeTagSelectionContainer instance,
      EpisodeTagsPresenter presenter) {
    // There is no null check; the argument is stored as given.
    instance.presenter = presenter;
  }

  public static void injectAnalytics(EpisodeTagSelectionContainer instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserPreferences(EpisodeTagSelectionContainer instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
