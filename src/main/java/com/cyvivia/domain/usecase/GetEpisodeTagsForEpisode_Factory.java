/*
 * Builds GetEpisodeTagsForEpisode use cases for Dagger. The stored provider yields an
 * EpisodeTagDao, get hands it to newInstance, and newInstance calls the constructor, so the
 * provider is read only when an instance is requested.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.EpisodeTagDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEpisodeTagsForEpisode_Factory implements Factory<GetEpisodeTagsForEpisode> {
  private final Provider<EpisodeTagDao> episodeTagDaoProvider;

  public GetEpisodeTagsForEpisode_Factory(Provider<EpisodeTagDao> episodeTagDaoProvider) {
    this.episodeTagDaoProvider = episodeTagDaoProvider;
  }

  @Override
  public GetEpisodeTagsForEpisode get() {
    // Each call builds a new use case object, even if the provider returns the same DAO every
    // time.
    return newInstance(episodeTagDaoProvider.get());
  }

  public static GetEpisodeTagsForEpisode_Factory create(
      Provider<EpisodeTagDao> episodeTagDaoProvider) {
    return new GetEpisodeTagsForEpisode_Factory(episodeTagDaoProvider);
  }

  public static GetEpisodeTagsForEpisode newInstance(EpisodeTagDao episodeTagDao) {
    return new GetEpisodeTagsForEpisode(episodeTagDao);
  }
}
