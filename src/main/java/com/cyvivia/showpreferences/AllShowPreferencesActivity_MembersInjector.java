/*
 * Fills the viewModel field of an AllShowPreferencesActivity through Dagger's MembersInjector
 * contract. create wraps a view-model provider, and injectMembers stores the value it returns
 * through the static setter.
 */
package com.cyvivia.showpreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of AllShowPreferencesActivity from its provider, asking each provider
 * once per injectMembers call.
 */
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

  /**
   * Injecting the activity again replaces the field with whatever the provider returns next.
   */
  @Override
  public void injectMembers(AllShowPreferencesActivity instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(AllShowPreferencesActivity instance,
      AllShowPreferencesViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
