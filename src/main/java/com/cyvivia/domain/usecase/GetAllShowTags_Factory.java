/*
 * Builds GetAllShowTags for Dagger by resolving the ShowTagDao provider once in each get() and
 * forwarding the DAO through newInstance to the constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.ShowTagDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllShowTags_Factory implements Factory<GetAllShowTags> {
  private final Provider<ShowTagDao> showTagDaoProvider;

  public GetAllShowTags_Factory(Provider<ShowTagDao> showTagDaoProvider) {
    this.showTagDaoProvider = showTagDaoProvider;
  }

  @Override
  public GetAllShowTags get() {
    return newInstance(showTagDaoProvider.get());
  }

  /**
   * Static twin of the constructor, which stores the provider without calling it.
   */
  public static GetAllShowTags_Factory create(Provider<ShowTagDao> showTagDaoProvider) {
    return new GetAllShowTags_Factory(showTagDaoProvider);
  }

  public static GetAllShowTags newInstance(ShowTagDao showTagDao) {
    return new GetAllShowTags(showTagDao);
  }
}
