/*
 * Supplies GetUsersShows use cases to Dagger, each built around a ShowDao that the stored provider
 * yields when get runs.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.ShowDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUsersShows_Factory implements Factory<GetUsersShows> {
  private final Provider<ShowDao> showDaoProvider;

  public GetUsersShows_Factory(Provider<ShowDao> showDaoProvider) {
    this.showDaoProvider = showDaoProvider;
  }

  @Override
  public GetUsersShows get() {
    // Returns a new object per call.
    return newInstance(showDaoProvider.get());
  }

  public static GetUsersShows_Factory create(Provider<ShowDao> showDaoProvider) {
    return new GetUsersShows_Factory(showDaoProvider);
  }

  public static GetUsersShows newInstance(ShowDao showDao) {
    return new GetUsersShows(showDao);
  }
}
