/*
 * Gives a TopFavsContainer its TopFavsPresenter, AnalyticsManager, UserPreferences and AdManager.
 * The constructor and the static create both keep the four providers. injectMembers asks each
 * provider once, in that order, and passes the result to a static setter that writes one field. A
 * caller that already holds the values can use the setters alone and skip the providers.
 */
package com.cyvivia.topfavs;

import com.cyvivia.ads.AdManager;
import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the four injected fields of TopFavsContainer from their providers, asking each provider once
 * per injectMembers call.
 */
public final class TopFavsContainer_MembersInjector implements MembersInjector<TopFavsContainer> {
  private final Provider<TopFavsPresenter> presenterProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AdManager> adManagerProvider;

  public TopFavsContainer_MembersInjector(
      Provider<TopFavsPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AdManager> adManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.adManagerProvider = adManagerProvider;
  }

  public static MembersInjector<TopFavsContainer> create(
      Provider<TopFavsPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AdManager> adManagerProvider) {
    return new TopFavsContainer_MembersInjector(presenterProvider, analyticsProvider, userPreferencesProvider, adManagerProvider);
  }

  @Override
  public void injectMembers(TopFavsContainer instance) {
    // If a provider throws part way, the fields before it hold new values and the rest keep their
    // old ones. For example, a failing preferences provider leaves presenter and analytics set and
    // userPreferences and adManager unchanged.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectAdManager(instance, adManagerProvider.get());
  }

  public static void injectPresenter(TopFavsContainer instance, TopFavsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(TopFavsContainer instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserPreferences(TopFavsContainer instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectAdManager(TopFavsContainer instance, AdManager adManager) {
    // Stores the argument as given, including null.
    instance.adManager = adManager;
  }
}
