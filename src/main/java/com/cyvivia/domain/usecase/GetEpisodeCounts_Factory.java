/*
 * Builds GetEpisodeCounts for Dagger. get() asks the stored EpisodeDao provider for a DAO, and
 * newInstance passes it to the constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.EpisodeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEpisodeCounts_Factory implements Factory<GetEpisodeCounts> {
  private final Provider<EpisodeDao> episodeDaoProvider;

  public GetEpisodeCounts_Factory(Provider<EpisodeDao> episodeDaoProvider) {
    this.episodeDaoProvider = episodeDaoProvider;
  }

  @Override
  public GetEpisodeCounts get() {
    // If the provider throws, the exception reaches the caller of get() and no instance is
    // created.
    return newInstance(episodeDaoProvider.get());
  }

  public static GetEpisodeCounts_Factory create(Provider<EpisodeDao> episodeDaoProvider) {
    return new GetEpisodeCounts_Factory(episodeDaoProvider);
  }

  public static GetEpisodeCounts newInstance(EpisodeDao episodeDao) {
    return new GetEpisodeCounts(episodeDao);
  }
}
