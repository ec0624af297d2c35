/*
 * Injects four fields into a ScheduleContainer that has already been created. injectMembers
 * resolves the providers in the order ad manager, analytics, user preferences, presenter. It
 * writes each value through a static setter that assigns the field directly, so those fields must
 * be reachable from this package and stay unset until injection runs.
 */
package com.cyvivia.schedule;

import com.cyvivia.ads.AdManager;
import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the four injected fields of ScheduleContainer from their providers, asking each provider
 * once per injectMembers call.
 */
public final class ScheduleContainer_MembersInjector implements MembersInjector<ScheduleContainer> {
  private final Provider<AdManager> adManagerProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SchedulePresenter> presenterProvider;

  public ScheduleContainer_MembersInjector(
      Provider<AdManager> adManagerProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SchedulePresenter> presenterProvider) {
    this.adManagerProvider = adManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ScheduleContainer> create(
      Provider<AdManager> adManagerProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SchedulePresenter> presenterProvider) {
    return new ScheduleContainer_MembersInjector(adManagerProvider, analyticsProvider, userPreferencesProvider, presenterProvider);
  }

  /**
   * Calling this again resolves all four providers again and replaces every field.
   */
  @Override
  public void injectMembers(ScheduleContainer instance) {
    // If a provider throws, the fields before it are set and the ones after it keep their previous
    // values.
    injectAdManager(instance, adManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Each static setter overwrites its field with the value it is given, so a single dependency can
   * be replaced on its own without providers.
   */
  public static void injectAdManager(ScheduleContainer instance, AdManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectAnalytics(ScheduleContainer instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserPreferences(ScheduleContainer instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectPresenter(ScheduleContainer instance, SchedulePresenter presenter) {
    instance.presenter = presenter;
  }
}
