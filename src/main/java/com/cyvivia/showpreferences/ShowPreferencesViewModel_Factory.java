/*
 * Supplies ShowPreferencesViewModel instances to Dagger's graph. get takes one value from each of
 * four providers, in this order: the show, CheckShowTracked, GetPreferencesForShow and
 * SavePreferencesForShow. It passes them to newInstance, which calls the constructor. create
 * stores the providers in a new factory.
 */
package com.cyvivia.showpreferences;

import com.cyvivia.data.api.model.Show;
import com.cyvivia.domain.usecase.CheckShowTracked;
import com.cyvivia.domain.usecase.GetPreferencesForShow;
import com.cyvivia.domain.usecase.SavePreferencesForShow;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ShowPreferencesViewModel on every get(), from the current value of each of its 4
 * providers.
 */
public final class ShowPreferencesViewModel_Factory implements Factory<ShowPreferencesViewModel> {
  /**
   * The show is read anew on each get, so the view model receives whatever Show this provider
   * returns at that moment.
   */
  private final Provider<Show> showProvider;

  private final Provider<CheckShowTracked> checkShowTrackedProvider;

  private final Provider<GetPreferencesForShow> getPreferencesForShowProvider;

  private final Provider<SavePreferencesForShow> savePreferencesForShowProvider;

  public ShowPreferencesViewModel_Factory(
      Provider<Show> showProvider,
      Provider<CheckShowTracked> checkShowTrackedProvider,
      Provider<GetPreferencesForShow> getPreferencesForShowProvider,
      Provider<SavePreferencesForShow> savePreferencesForShowProvider) {
    this.showProvider = showProvider;
    this.checkShowTrackedProvider = checkShowTrackedProvider;
    this.getPreferencesForShowProvider = getPreferencesForShowProvider;
    this.savePreferencesForShowProvider = savePreferencesForShowProvider;
  }

  /**
   * No instance is cached, so each get builds a separate view model.
   */
  @Override
  public ShowPreferencesViewModel get() {
    return newInstance(showProvider.get(), checkShowTrackedProvider.get(), getPreferencesForShowProvider.get(), savePreferencesForShowProvider.get());
  }

  public static ShowPreferencesViewModel_Factory create(
      Provider<Show> showProvider,
      Provider<CheckShowTracked> checkShowTrackedProvider,
      Provider<GetPreferencesForShow> getPreferencesForShowProvider,
      Provider<SavePreferencesForShow> savePreferencesForShowProvider) {
    return new ShowPreferencesViewModel_Factory(showProvider, checkShowTrackedProvider, getPreferencesForShowProvider, savePreferencesForShowProvider);
  }

  /**
   * Constructs the view model from ready values with no providers, so the argument order must
   * match its constructor.
   */
  public static ShowPreferencesViewModel newInstance(
      Show show,
      CheckShowTracked checkShowTracked,
      GetPreferencesForShow getPreferencesForShow,
      SavePreferencesForShow savePreferencesForShow) {
    return new ShowPreferencesViewModel(show, checkShowTracked, getPreferencesForShow, savePreferencesForShow);
  }
}
