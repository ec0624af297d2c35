/*
 * Fills the fields of a ShowOverviewContainer through Dagger's MembersInjector contract:
 * presenter, analytics, event bus, user manager, user preferences and ad manager. create stores
 * one provider per field in a new injector. injectMembers takes a value from each provider and
 * passes it to a matching public static setter that assigns the container's field directly. No
 * values are cached, so every injectMembers call queries all the providers again.
 */
package com.cyvivia.showoverview;

import com.cyvivia.ads.AdManager;
import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.user.UserManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the six injected fields of ShowOverviewContainer from their providers, asking each provider
 * once per injectMembers call.
 */
public final class ShowOverviewContainer_MembersInjector implements MembersInjector<ShowOverviewContainer> {
  private final Provider<ShowOverviewPresenter> presenterProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AdManager> adManagerProvider;

  /**
   * Providers are stored as given, without null checks, so a null provider only fails when
   * injectMembers calls get on it.
   */
  public ShowOverviewContainer_MembersInjector(
      Provider<ShowOverviewPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AdManager> adManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.userManagerProvider = userManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.adManagerProvider = adManagerProvider;
  }

  public static MembersInjector<ShowOverviewContainer> create(
      Provider<ShowOverviewPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserManager> userManagerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AdManager> adManagerProvider) {
    return new ShowOverviewContainer_MembersInjector(presenterProvider, analyticsProvider, eventBusProvider, userManagerProvider, userPreferencesProvider, adManagerProvider);
  }

  /**
   * Fields are assigned in the order listed: presenter, analytics, event bus, user manager, user
   * preferences, ad manager. If, say, the user manager provider throws, the presenter, analytics
   * and event bus are already set, while user preferences and ad manager keep their old values.
   */
  @Override
  public void injectMembers(ShowOverviewContainer instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectAdManager(instance, adManagerProvider.get());
  }

  /**
   * Each static setter can also be called alone, for instance to set just the presenter from a
   * ready instance.
   */
  public static void injectPresenter(ShowOverviewContainer instance,
      ShowOverviewPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(ShowOverviewContainer instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectEventBus(ShowOverviewContainer instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUserManager(ShowOverviewContainer instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectUserPreferences(ShowOverviewContainer instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectAdManager(ShowOverviewContainer instance, AdManager adManager) {
    instance.adManager = adManager;
  }
}
