package com.cyvivia.todo;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of ToDoSortDialogFragment from their providers, asking each provider
 * once per injectMembers call.
 */
public final class ToDoSortDialogFragment_MembersInjector implements MembersInjector<ToDoSortDialogFragment> {
  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public ToDoSortDialogFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.analyticsProvider = analyticsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<ToDoSortDialogFragment> create(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new ToDoSortDialogFragment_MembersInjector(analyticsProvider, userPreferencesProvider);
  }

  @Override
  public void injectMembers(ToDoSortDialogFragment instance) {
    // If the preferences provider throws, analytics is already set and preferences keeps its old
    // value.
    injectAnalytics(instance, analyticsProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectAnalytics(ToDoSortDialogFragment instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserPreferences(ToDoSortDialogFragment instance,
      UserPreferences userPreferences) {
    // Stores the argument without a null check; a second call replaces the first value.
    instance.userPreferences = userPreferences;
  }
}
