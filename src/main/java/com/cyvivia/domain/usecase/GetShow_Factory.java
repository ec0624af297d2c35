/*
 * Builds GetShow use cases for Dagger from a ShowDao taken from the stored provider in get.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.ShowDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShow_Factory implements Factory<GetShow> {
  private final Provider<ShowDao> showDaoProvider;

  public GetShow_Factory(Provider<ShowDao> showDaoProvider) {
    this.showDaoProvider = showDaoProvider;
  }

  @Override
  public GetShow get() {
    // The provider is read here on each call, and a new GetShow is returned every time.
    return newInstance(showDaoProvider.get());
  }

  public static GetShow_Factory create(Provider<ShowDao> showDaoProvider) {
    return new GetShow_Factory(showDaoProvider);
  }

  public static GetShow newInstance(ShowDao showDao) {
    return new GetShow(showDao);
  }
}
