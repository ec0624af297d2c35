/*
 * Builds DeleteAllShowTags for Dagger by asking the ShowTagDao provider once per get() and
 * forwarding the DAO through newInstance.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.ShowTagDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAllShowTags_Factory implements Factory<DeleteAllShowTags> {
  private final Provider<ShowTagDao> showTagDaoProvider;

  /**
   * Only stores the provider, so a null provider surfaces as a NullPointerException at the first
   * get().
   */
  public DeleteAllShowTags_Factory(Provider<ShowTagDao> showTagDaoProvider) {
    this.showTagDaoProvider = showTagDaoProvider;
  }

  @Override
  public DeleteAllShowTags get() {
    return newInstance(showTagDaoProvider.get());
  }

  public static DeleteAllShowTags_Factory create(Provider<ShowTagDao> showTagDaoProvider) {
    return new DeleteAllShowTags_Factory(showTagDaoProvider);
  }

  public static DeleteAllShowTags newInstance(ShowTagDao showTagDao) {
    return new DeleteAllShowTags(showTagDao);
  }
}
