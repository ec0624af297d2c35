/*
 * Supplies CheckShowTracked objects to Dagger from two providers, one for ShowTagDao and one for
 * ShowDao. get() resolves both and passes them to newInstance, which calls the constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.ShowDao;
import com.cyvivia.data.database.ShowTagDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckShowTracked_Factory implements Factory<CheckShowTracked> {
  private final Provider<ShowTagDao> showTagDaoProvider;

  private final Provider<ShowDao> showDaoProvider;

  public CheckShowTracked_Factory(Provider<ShowTagDao> showTagDaoProvider,
      Provider<ShowDao> showDaoProvider) {
    this.showTagDaoProvider = showTagDaoProvider;
    this.showDaoProvider = showDaoProvider;
  }

  @Override
  public CheckShowTracked get() {
    // The show-tag DAO is fetched before the show DAO because arguments are evaluated left to
    // right, so if the first provider throws, the second is never asked.
    return newInstance(showTagDaoProvider.get(), showDaoProvider.get());
  }

  public static CheckShowTracked_Factory create(Provider<ShowTagDao> showTagDaoProvider,
      Provider<ShowDao> showDaoProvider) {
    return new CheckShowTracked_Factory(showTagDaoProvider, showDaoProvider);
  }

  public static CheckShowTracked newInstance(ShowTagDao showTagDao, ShowDao showDao) {
    return new CheckShowTracked(showTagDao, showDao);
  }
}
