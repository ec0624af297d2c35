/*
 * Supplies AllShowPreferencesViewModel instances to Dagger's graph. get takes one value each from
 * the GetUsersShows, navigator and user-preferences providers, in that order. It passes them to
 * newInstance, which calls the constructor. create stores the providers in a new factory.
 */
package com.cyvivia.showpreferences;

import com.cyvivia.domain.usecase.GetUsersShows;
import com.cyvivia.navigation.AppNavigator;
import com.cyvivia.user.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new AllShowPreferencesViewModel on every get(), from the current value of each of its 3
 * providers.
 */
public final class AllShowPreferencesViewModel_Factory implements Factory<AllShowPreferencesViewModel> {
  private final Provider<GetUsersShows> getUsersShowsProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public AllShowPreferencesViewModel_Factory(
      Provider<GetUsersShows> getUsersShowsProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.getUsersShowsProvider = getUsersShowsProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  /**
   * No instance is cached here, so two get calls give two distinct view models. They may still
   * share dependencies if the providers return the same objects.
   */
  @Override
  public AllShowPreferencesViewModel get() {
    return newInstance(getUsersShowsProvider.get(), appNavigatorProvider.get(), userPreferencesProvider.get());
  }

  public static AllShowPreferencesViewModel_Factory create(
      Provider<GetUsersShows> getUsersShowsProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new AllShowPreferencesViewModel_Factory(getUsersShowsProvider, appNavigatorProvider, userPreferencesProvider);
  }

  /**
   * The argument order must match the view model's constructor.
   */
  public static AllShowPreferencesViewModel newInstance(
      GetUsersShows getUsersShows,
      AppNavigator appNavigator,
      UserPreferences userPreferences) {
    return new AllShowPreferencesViewModel(getUsersShows, appNavigator, userPreferences);
  }
}
