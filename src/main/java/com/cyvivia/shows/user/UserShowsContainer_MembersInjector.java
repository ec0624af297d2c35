/*
 * Fills the fields of a UserShowsContainer through Dagger's MembersInjector contract: ad manager,
 * analytics, presenter and user preferences. create stores one provider per field in a new
 * injector. injectMembers takes values in that order and hands each to the matching public static
 * setter that writes the container's field. No value is cached between calls.
 */
package com.cyvivia.shows.user;

import com.cyvivia.ads.AdManager;
import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the four injected fields of UserShowsContainer from their providers, asking each provider
 * once per injectMembers call.
 */
public final class UserShowsContainer_MembersInjector implements MembersInjector<UserShowsContainer> {
  private final Provider<AdManager> adManagerProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<UserShowsPresenter> presenterProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public UserShowsContainer_MembersInjector(
      Provider<AdManager> adManagerProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserShowsPresenter> presenterProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.adManagerProvider = adManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.presenterProvider = presenterProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<UserShowsContainer> create(
      Provider<AdManager> adManagerProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserShowsPresenter> presenterProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new UserShowsContainer_MembersInjector(adManagerProvider, analyticsProvider, presenterProvider, userPreferencesProvider);
  }

  /**
   * The presenter is fetched third. If the ad-manager or analytics provider throws, the presenter
   * and user preferences are left untouched, while any fields already set keep their new values.
   */
  @Override
  public void injectMembers(UserShowsContainer instance) {
    injectAdManager(instance, adManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  /**
   * The setters store any reference given, null included, and each can be called alone to set one
   * field.
   */
  public static void injectAdManager(UserShowsContainer instance, AdManager adManager) {
    instance.adManager = adManager;
  }

  public static void injectAnalytics(UserShowsContainer instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectPresenter(UserShowsContainer instance, UserShowsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserPreferences(UserShowsContainer instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
