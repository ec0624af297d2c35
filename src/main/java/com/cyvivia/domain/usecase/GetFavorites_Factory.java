/*
 * Produces GetFavorites use cases for Dagger, each wrapping a ShowDao taken from the stored
 * provider when get runs.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.ShowDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetFavorites_Factory implements Factory<GetFavorites> {
  private final Provider<ShowDao> showDaoProvider;

  public GetFavorites_Factory(Provider<ShowDao> showDaoProvider) {
    this.showDaoProvider = showDaoProvider;
  }

  @Override
  public GetFavorites get() {
    return newInstance(showDaoProvider.get());
  }

  public static GetFavorites_Factory create(Provider<ShowDao> showDaoProvider) {
    return new GetFavorites_Factory(showDaoProvider);
  }

  /**
   * Builds the use case straight from a ShowDao, skipping the provider.
   */
  public static GetFavorites newInstance(ShowDao showDao) {
    return new GetFavorites(showDao);
  }
}
