/*
 * Supplies GetEpisodeTagsForTag instances to Dagger. It pulls an EpisodeTagDao from the provider
 * held since construction and passes it through newInstance to the use case constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.EpisodeTagDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEpisodeTagsForTag_Factory implements Factory<GetEpisodeTagsForTag> {
  private final Provider<EpisodeTagDao> episodeTagDaoProvider;

  public GetEpisodeTagsForTag_Factory(Provider<EpisodeTagDao> episodeTagDaoProvider) {
    this.episodeTagDaoProvider = episodeTagDaoProvider;
  }

  @Override
  public GetEpisodeTagsForTag get() {
    // The DAO is fetched at call time rather than in the constructor, so each get call reads the
    // provider again and returns a new object.
    return newInstance(episodeTagDaoProvider.get());
  }

  public static GetEpisodeTagsForTag_Factory create(
      Provider<EpisodeTagDao> episodeTagDaoProvider) {
    return new GetEpisodeTagsForTag_Factory(episodeTagDaoProvider);
  }

  public static GetEpisodeTagsForTag newInstance(EpisodeTagDao episodeTagDao) {
    return new GetEpisodeTagsForTag(episodeTagDao);
  }
}
