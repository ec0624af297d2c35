/*
 * Builds ShowPreferencesViewModel in two stages. It first constructs the view model from a Show
 * and three use cases, which check tracking, load the show's preferences and save them. It then
 * passes the new object to a MembersInjector that fills its injectable fields. All five
 * collaborators are stored at construction and the providers are resolved only inside get(), so
 * each call yields a separately built and injected view model.
 */
package com.cyvivia.presentation.feature.showpreferences;

import com.cyvivia.data.api.model.Show;
import com.cyvivia.domain.usecase.CheckShowTracked;
import com.cyvivia.domain.usecase.GetPreferencesForShow;
import com.cyvivia.domain.usecase.SavePreferencesForShow;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShowPreferencesViewModel_Factory implements Factory<ShowPreferencesViewModel> {
  /**
   * Applied after construction, so fields it sets are not yet available inside the
   * ShowPreferencesViewModel constructor.
   */
  private final MembersInjector<ShowPreferencesViewModel> showPreferencesViewModelMembersInjector;

  private final Provider<Show> showProvider;

  private final Provider<CheckShowTracked> checkShowTrackedProvider;

  private final Provider<GetPreferencesForShow> getPreferencesForShowProvider;

  private final Provider<SavePreferencesForShow> savePreferencesForShowProvider;

  public ShowPreferencesViewModel_Factory(
      MembersInjector<ShowPreferencesViewModel> showPreferencesViewModelMembersInjector,
      Provider<Show> showProvider,
      Provider<CheckShowTracked> checkShowTrackedProvider,
      Provider<GetPreferencesForShow> getPreferencesForShowProvider,
      Provider<SavePreferencesForShow> savePreferencesForShowProvider) {
    this.showPreferencesViewModelMembersInjector = showPreferencesViewModelMembersInjector;
    this.showProvider = showProvider;
    this.checkShowTrackedProvider = checkShowTrackedProvider;
    this.getPreferencesForShowProvider = getPreferencesForShowProvider;
    this.savePreferencesForShowProvider = savePreferencesForShowProvider;
  }

  @Override
  public ShowPreferencesViewModel get() {
    // MembersInjectors.injectMembers runs the injector on the new instance and returns that same
    // instance; the four providers are called in argument order before injection happens.
    return MembersInjectors.injectMembers(
        showPreferencesViewModelMembersInjector,
        new ShowPreferencesViewModel(
            showProvider.get(),
            checkShowTrackedProvider.get(),
            getPreferencesForShowProvider.get(),
            savePreferencesForShowProvider.get()));
  }

  /**
   * Static entry that forwards all five arguments unchanged.
   */
  public static Factory<ShowPreferencesViewModel> create(
      MembersInjector<ShowPreferencesViewModel> showPreferencesViewModelMembersInjector,
      Provider<Show> showProvider,
      Provider<CheckShowTracked> checkShowTrackedProvider,
      Provider<GetPreferencesForShow> getPreferencesForShowProvider,
      Provider<SavePreferencesForShow> savePreferencesForShowProvider) {
    return new ShowPreferencesViewModel_Factory(
        showPreferencesViewModelMembersInjector,
        showProvider,
        checkShowTrackedProvider,
        getPreferencesForShowProvider,
        savePreferencesForShowProvider);
  }
}
