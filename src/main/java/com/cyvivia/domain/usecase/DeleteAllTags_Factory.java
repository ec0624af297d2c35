/*
 * Builds DeleteAllTags for Dagger from a TagDao provider that the constructor stores and get()
 * resolves once per call.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.TagDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAllTags_Factory implements Factory<DeleteAllTags> {
  private final Provider<TagDao> tagDaoProvider;

  public DeleteAllTags_Factory(Provider<TagDao> tagDaoProvider) {
    this.tagDaoProvider = tagDaoProvider;
  }

  @Override
  public DeleteAllTags get() {
    return newInstance(tagDaoProvider.get());
  }

  public static DeleteAllTags_Factory create(Provider<TagDao> tagDaoProvider) {
    return new DeleteAllTags_Factory(tagDaoProvider);
  }

  /**
   * Provider-free route to the same constructor for code that already holds a TagDao.
   */
  public static DeleteAllTags newInstance(TagDao tagDao) {
    return new DeleteAllTags(tagDao);
  }
}
