/*
 * Fills the viewModel field of a ShowPreferencesActivity through Dagger's MembersInjector
 * contract. create wraps the provider, and injectMembers writes the value it returns through the
 * static setter.
 */
package com.cyvivia.showpreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of ShowPreferencesActivity from its provider, asking each provider
 * once per injectMembers call.
 */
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
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Assigns the field directly, so it can also be called alone with a view model built elsewhere.
   */
  public static void injectViewModel(ShowPreferencesActivity instance,
      ShowPreferencesViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
