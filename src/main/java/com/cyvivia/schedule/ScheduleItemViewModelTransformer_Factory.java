/*
 * Builds ScheduleItemViewModelTransformer objects for Dagger from a single UserPreferences
 * provider. get resolves that provider when it is called and passes the value to newInstance,
 * which calls the constructor, so every get returns a new transformer. newInstance alone builds
 * one from a UserPreferences the caller already holds.
 */
package com.cyvivia.schedule;

import com.cyvivia.user.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ScheduleItemViewModelTransformer on every get(), from the current value of its
 * provider.
 */
public final class ScheduleItemViewModelTransformer_Factory implements Factory<ScheduleItemViewModelTransformer> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public ScheduleItemViewModelTransformer_Factory(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public ScheduleItemViewModelTransformer get() {
    return newInstance(userPreferencesProvider.get());
  }

  public static ScheduleItemViewModelTransformer_Factory create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new ScheduleItemViewModelTransformer_Factory(userPreferencesProvider);
  }

  public static ScheduleItemViewModelTransformer newInstance(
      UserPreferences userPreferences) {
    return new ScheduleItemViewModelTransformer(userPreferences);
  }
}
