/*
 * Makes GetShowTagsForShow use cases for Dagger. get draws a ShowTagDao from the provider, and
 * newInstance wraps it in a new use case.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.ShowTagDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShowTagsForShow_Factory implements Factory<GetShowTagsForShow> {
  private final Provider<ShowTagDao> showTagDaoProvider;

  public GetShowTagsForShow_Factory(Provider<ShowTagDao> showTagDaoProvider) {
    this.showTagDaoProvider = showTagDaoProvider;
  }

  @Override
  public GetShowTagsForShow get() {
    // Every call yields a new object.
    return newInstance(showTagDaoProvider.get());
  }

  public static GetShowTagsForShow_Factory create(Provider<ShowTagDao> showTagDaoProvider) {
    return new GetShowTagsForShow_Factory(showTagDaoProvider);
  }

  public static GetShowTagsForShow newInstance(ShowTagDao showTagDao) {
    return new GetShowTagsForShow(showTagDao);
  }
}
