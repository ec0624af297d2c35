package com.cyvivia.todo;

import com.cyvivia.ads.AdManager;
import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the four injected fields of ToDoContainer from their providers, asking each provider once
 * per injectMembers call.
 */
public final class ToDoContainer_MembersInjector implements MembersInjector<ToDoContainer> {
  private final Provider<ToDoPresenter> presenterProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<AdManager> adManagerProvider;

  public ToDoContainer_MembersInjector(
      Provider<ToDoPresenter> presenterProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<AdManager> adManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.adManagerProvider = adManagerProvider;
  }

  public static MembersInjector<ToDoContainer> create(
      Provider<ToDoPresenter> presenterProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<AdManager> adManagerProvider) {
    return new ToDoContainer_MembersInjector(presenterProvider, userPreferencesProvider, analyticsProvider, adManagerProvider);
  }

  @Override
  public void injectMembers(ToDoContainer instance) {
    // The order is presenter, preferences, analytics, ad manager. If any provider throws, the
    // fields before it are already replaced and the rest are untouched.
    injectPresenter(instance, presenterProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectAdManager(instance, adManagerProvider.get());
  }

  public static void injectPresenter(ToDoContainer instance, ToDoPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserPreferences(ToDoContainer instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectAnalytics(ToDoContainer instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectAdManager(ToDoContainer instance, AdManager adManager) {
    // The argument is not checked, so a null AdManager is stored as null.
    instance.adManager = adManager;
  }
}
