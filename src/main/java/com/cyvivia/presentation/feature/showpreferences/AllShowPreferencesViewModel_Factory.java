/*
 * Creates AllShowPreferencesViewModel instances from a GetUsersShows use case, the AppNavigator
 * and UserPreferences, each taken from a provider stored at construction. get() resolves all three
 * providers on every call, so each call builds a separate view model.
 */
package com.cyvivia.presentation.feature.showpreferences;

import com.cyvivia.domain.usecase.GetUsersShows;
import com.cyvivia.presentation.navigation.AppNavigator;
import com.cyvivia.presentation.prefs.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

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

  @Override
  public AllShowPreferencesViewModel get() {
    // Arguments follow the constructor's order of use case, navigator, then preferences; a
    // provider that throws aborts construction.
    return new AllShowPreferencesViewModel(
        getUsersShowsProvider.get(), appNavigatorProvider.get(), userPreferencesProvider.get());
  }

  /**
   * Static entry that only stores the providers; nothing is resolved until get() is called.
   */
  public static Factory<AllShowPreferencesViewModel> create(
      Provider<GetUsersShows> getUsersShowsProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new AllShowPreferencesViewModel_Factory(
        getUsersShowsProvider, appNavigatorProvider, userPreferencesProvider);
  }
}
