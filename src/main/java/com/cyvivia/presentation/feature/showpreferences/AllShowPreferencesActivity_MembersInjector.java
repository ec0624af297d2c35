/*
 * Fills the viewModel field of an already-built AllShowPreferencesActivity with a value from the
 * stored provider, so the activity should read viewModel only after injectMembers has run.
 */
package com.cyvivia.presentation.feature.showpreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllShowPreferencesActivity_MembersInjector implements MembersInjector<AllShowPreferencesActivity> {
  private final Provider<AllShowPreferencesViewModel> viewModelProvider;

  public AllShowPreferencesActivity_MembersInjector(
      Provider<AllShowPreferencesViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<AllShowPreferencesActivity> create(
      Provider<AllShowPreferencesViewModel> viewModelProvider) {
    return new AllShowPreferencesActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(AllShowPreferencesActivity instance) {
    // A null activity is rejected up front with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModel = viewModelProvider.get();
  }
}
