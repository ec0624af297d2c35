/*
 * Sets the analytics, presenter, user preferences and ad manager fields of a FeaturedContainer
 * once it exists. create captures the four providers. injectMembers reads them in that order and
 * passes each value to a static setter, which writes the field directly, so those fields must be
 * non-private and non-final.
 */
package com.cyvivia.featured;

import com.cyvivia.ads.AdManager;
import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the four injected fields of FeaturedContainer from their providers, asking each provider
 * once per injectMembers call.
 */
public final class FeaturedContainer_MembersInjector implements MembersInjector<FeaturedContainer> {
  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<FeaturedPresenter> presenterProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AdManager> adManagerProvider;

  /**
   * Providers must be given in this order; their types all differ, so a swap fails to compile.
   */
  public FeaturedContainer_MembersInjector(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<FeaturedPresenter> presenterProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AdManager> adManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.presenterProvider = presenterProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.adManagerProvider = adManagerProvider;
  }

  public static MembersInjector<FeaturedContainer> create(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<FeaturedPresenter> presenterProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AdManager> adManagerProvider) {
    return new FeaturedContainer_MembersInjector(analyticsProvider, presenterProvider, userPreferencesProvider, adManagerProvider);
  }

  /**
   * Calling this twice replaces all four fields with fresh provider values.
   */
  @Override
  public void injectMembers(FeaturedContainer instance) {
    // Analytics is set first here, unlike the presenter-first order of the episode containers. A
    // provider that throws stops the sequence and leaves the later fields unset.
    injectAnalytics(instance, analyticsProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectAdManager(instance, adManagerProvider.get());
  }

  public static void injectAnalytics(FeaturedContainer instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectPresenter(FeaturedContainer instance, FeaturedPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserPreferences(FeaturedContainer instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  /**
   * A null instance throws NullPointerException on assignment.
   */
  public static void injectAdManager(FeaturedContainer instance, AdManager adManager) {
    instance.adManager = adManager;
  }
}
