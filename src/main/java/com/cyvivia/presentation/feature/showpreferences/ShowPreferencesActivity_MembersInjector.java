/*
 * Sets the viewModel field of an existing ShowPreferencesActivity from the stored provider each
 * time injectMembers is called, rejecting a null activity with a NullPointerException first.
 */
package com.cyvivia.presentation.feature.showpreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowPreferencesActivity_MembersInjector implements MembersInjector<ShowPreferencesActivity> {
  private final Provider<ShowPreferencesViewModel> viewModelProvider;

  public ShowPreferencesActivity_MembersInjector(
      Provider<ShowPreferencesViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ShowPreferencesActivity> create(
      Provider<ShowPreferencesViewModel> viewModelProvider) {
    return new ShowPreferencesActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ShowPreferencesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so injecting twice may replace the field with a
    // different view model.
    instance.viewModel = viewModelProvider.get();
  }
}
