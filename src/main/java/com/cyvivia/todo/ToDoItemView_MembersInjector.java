package com.cyvivia.todo;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the three injected fields of ToDoItemView from their providers, asking each provider once
 * per injectMembers call.
 */
public final class ToDoItemView_MembersInjector implements MembersInjector<ToDoItemView> {
  private final Provider<ToDoItemPresenter> presenterProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public ToDoItemView_MembersInjector(
      Provider<ToDoItemPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<ToDoItemView> create(
      Provider<ToDoItemPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new ToDoItemView_MembersInjector(presenterProvider, analyticsProvider, userPreferencesProvider);
  }

  @Override
  public void injectMembers(ToDoItemView instance) {
    // Each call asks the providers again. When several item views are injected, each gets whatever
    // instance its provider yields, shared or new depending on scope.
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectPresenter(ToDoItemView instance, ToDoItemPresenter presenter) {
    // Overwrites any presenter the view already held, with no null check.
    instance.presenter = presenter;
  }

  public static void injectAnalytics(ToDoItemView instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserPreferences(ToDoItemView instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
