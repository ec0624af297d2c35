/*
 * Supplies GetAllShows objects to Dagger from a ShowDao provider that is stored at construction
 * and resolved in get().
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.ShowDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllShows_Factory implements Factory<GetAllShows> {
  private final Provider<ShowDao> showDaoProvider;

  public GetAllShows_Factory(Provider<ShowDao> showDaoProvider) {
    this.showDaoProvider = showDaoProvider;
  }

  @Override
  public GetAllShows get() {
    return newInstance(showDaoProvider.get());
  }

  public static GetAllShows_Factory create(Provider<ShowDao> showDaoProvider) {
    return new GetAllShows_Factory(showDaoProvider);
  }

  /**
   * Provider-free path to the constructor, returning a new instance per call.
   */
  public static GetAllShows newInstance(ShowDao showDao) {
    return new GetAllShows(showDao);
  }
}
