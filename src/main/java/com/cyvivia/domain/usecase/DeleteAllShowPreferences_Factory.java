/*
 * Supplies DeleteAllShowPreferences objects to Dagger. get() asks the stored ShowPreferencesDao
 * provider for a DAO, and newInstance wraps it in a new instance through the constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.ShowPreferencesDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAllShowPreferences_Factory implements Factory<DeleteAllShowPreferences> {
  private final Provider<ShowPreferencesDao> showPreferencesDaoProvider;

  public DeleteAllShowPreferences_Factory(Provider<ShowPreferencesDao> showPreferencesDaoProvider) {
    this.showPreferencesDaoProvider = showPreferencesDaoProvider;
  }

  @Override
  public DeleteAllShowPreferences get() {
    return newInstance(showPreferencesDaoProvider.get());
  }

  /**
   * Mirrors the constructor: it stores the provider and calls nothing, so no DAO is fetched until
   * get() runs.
   */
  public static DeleteAllShowPreferences_Factory create(
      Provider<ShowPreferencesDao> showPreferencesDaoProvider) {
    return new DeleteAllShowPreferences_Factory(showPreferencesDaoProvider);
  }

  public static DeleteAllShowPreferences newInstance(ShowPreferencesDao showPreferencesDao) {
    return new DeleteAllShowPreferences(showPreferencesDao);
  }
}
