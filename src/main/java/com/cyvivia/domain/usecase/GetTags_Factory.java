/*
 * Produces GetTags use cases for Dagger by passing a TagDao from the stored provider to the
 * constructor through newInstance.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.TagDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTags_Factory implements Factory<GetTags> {
  private final Provider<TagDao> tagDaoProvider;

  public GetTags_Factory(Provider<TagDao> tagDaoProvider) {
    this.tagDaoProvider = tagDaoProvider;
  }

  @Override
  public GetTags get() {
    // Builds a new GetTags on each call.
    return newInstance(tagDaoProvider.get());
  }

  public static GetTags_Factory create(Provider<TagDao> tagDaoProvider) {
    return new GetTags_Factory(tagDaoProvider);
  }

  public static GetTags newInstance(TagDao tagDao) {
    return new GetTags(tagDao);
  }
}
