/*
 * Creates GetShowsByTag use cases for Dagger, each wrapping the ShowDao that the provider returns
 * at the moment get is called.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.ShowDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShowsByTag_Factory implements Factory<GetShowsByTag> {
  private final Provider<ShowDao> showDaoProvider;

  public GetShowsByTag_Factory(Provider<ShowDao> showDaoProvider) {
    this.showDaoProvider = showDaoProvider;
  }

  @Override
  public GetShowsByTag get() {
    return newInstance(showDaoProvider.get());
  }

  /**
   * Only stores the provider, so nothing is resolved until get.
   */
  public static GetShowsByTag_Factory create(Provider<ShowDao> showDaoProvider) {
    return new GetShowsByTag_Factory(showDaoProvider);
  }

  public static GetShowsByTag newInstance(ShowDao showDao) {
    return new GetShowsByTag(showDao);
  }
}
