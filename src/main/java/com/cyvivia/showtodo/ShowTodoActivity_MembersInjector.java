/*
 * Fills the viewModel field of a ShowTodoActivity through Dagger's MembersInjector contract.
 * injectMembers asks the held provider for a ShowTodoViewModel and hands it to the static
 * injectViewModel, which assigns the field directly.
 */
package com.cyvivia.showtodo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowTodoActivity_MembersInjector implements MembersInjector<ShowTodoActivity> {
  private final Provider<ShowTodoViewModel> viewModelProvider;

  public ShowTodoActivity_MembersInjector(Provider<ShowTodoViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ShowTodoActivity> create(
      Provider<ShowTodoViewModel> viewModelProvider) {
    return new ShowTodoActivity_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ShowTodoActivity instance) {
    // Calls get() once for each injection; the provider passed in decides whether the same view
    // model comes back each time.
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * Plain assignment with no check, usable on its own to set the view model without a provider.
   */
  public static void injectViewModel(ShowTodoActivity instance, ShowTodoViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
