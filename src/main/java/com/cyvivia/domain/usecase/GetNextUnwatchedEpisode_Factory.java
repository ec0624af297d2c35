/*
 * Supplies GetNextUnwatchedEpisode use cases to Dagger. get takes an EpisodeDao from the stored
 * provider, and newInstance passes it to the constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.EpisodeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNextUnwatchedEpisode_Factory implements Factory<GetNextUnwatchedEpisode> {
  private final Provider<EpisodeDao> episodeDaoProvider;

  public GetNextUnwatchedEpisode_Factory(Provider<EpisodeDao> episodeDaoProvider) {
    this.episodeDaoProvider = episodeDaoProvider;
  }

  @Override
  public GetNextUnwatchedEpisode get() {
    // Returns a new object per call, and the factory keeps no instance between calls.
    return newInstance(episodeDaoProvider.get());
  }

  public static GetNextUnwatchedEpisode_Factory create(Provider<EpisodeDao> episodeDaoProvider) {
    return new GetNextUnwatchedEpisode_Factory(episodeDaoProvider);
  }

  public static GetNextUnwatchedEpisode newInstance(EpisodeDao episodeDao) {
    return new GetNextUnwatchedEpisode(episodeDao);
  }
}
