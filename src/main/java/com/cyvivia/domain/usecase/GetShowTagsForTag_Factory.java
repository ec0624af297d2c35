/*
 * Supplies GetShowTagsForTag objects to Dagger, each built around a ShowTagDao that the stored
 * provider returns when get runs.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.ShowTagDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetShowTagsForTag_Factory implements Factory<GetShowTagsForTag> {
  private final Provider<ShowTagDao> showTagDaoProvider;

  public GetShowTagsForTag_Factory(Provider<ShowTagDao> showTagDaoProvider) {
    this.showTagDaoProvider = showTagDaoProvider;
  }

  @Override
  public GetShowTagsForTag get() {
    return newInstance(showTagDaoProvider.get());
  }

  public static GetShowTagsForTag_Factory create(Provider<ShowTagDao> showTagDaoProvider) {
    return new GetShowTagsForTag_Factory(showTagDaoProvider);
  }

  /**
   * Usable without a factory when a ShowTagDao is already at hand.
   */
  public static GetShowTagsForTag newInstance(ShowTagDao showTagDao) {
    return new GetShowTagsForTag(showTagDao);
  }
}
