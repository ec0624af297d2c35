/*
 * Supplies DeleteAllShows objects to Dagger. get() resolves the stored ShowDao provider, and
 * newInstance passes the DAO to the constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.ShowDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAllShows_Factory implements Factory<DeleteAllShows> {
  private final Provider<ShowDao> showDaoProvider;

  public DeleteAllShows_Factory(Provider<ShowDao> showDaoProvider) {
    this.showDaoProvider = showDaoProvider;
  }

  @Override
  public DeleteAllShows get() {
    return newInstance(showDaoProvider.get());
  }

  public static DeleteAllShows_Factory create(Provider<ShowDao> showDaoProvider) {
    return new DeleteAllShows_Factory(showDaoProvider);
  }

  /**
   * Returns a new instance on each call, and nothing is cached here.
   */
  public static DeleteAllShows newInstance(ShowDao showDao) {
    return new DeleteAllShows(showDao);
  }
}
