/*
 * Creates GetPreferencesForShow use cases for Dagger. The only dependency is a ShowPreferencesDao,
 * which the stored provider yields each time get is called.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.ShowPreferencesDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetPreferencesForShow_Factory implements Factory<GetPreferencesForShow> {
  private final Provider<ShowPreferencesDao> showPreferencesDaoProvider;

  public GetPreferencesForShow_Factory(
      Provider<ShowPreferencesDao> showPreferencesDaoProvider) {
    this.showPreferencesDaoProvider = showPreferencesDaoProvider;
  }

  @Override
  public GetPreferencesForShow get() {
    return newInstance(showPreferencesDaoProvider.get());
  }

  public static GetPreferencesForShow_Factory create(
      Provider<ShowPreferencesDao> showPreferencesDaoProvider) {
    return new GetPreferencesForShow_Factory(showPreferencesDaoProvider);
  }

  /**
   * Static, so callers that already hold a ShowPreferencesDao can build the use case without a
   * provider or a factory instance.
   */
  public static GetPreferencesForShow newInstance(ShowPreferencesDao showPreferencesDao) {
    return new GetPreferencesForShow(showPreferencesDao);
  }
}
