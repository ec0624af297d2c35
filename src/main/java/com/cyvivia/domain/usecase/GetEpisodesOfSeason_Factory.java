/*
 * Supplies GetEpisodesOfSeason objects to Dagger. get pulls an EpisodeDao from the stored provider
 * and passes it to newInstance, which invokes the constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.EpisodeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEpisodesOfSeason_Factory implements Factory<GetEpisodesOfSeason> {
  /**
   * Held for the factory's lifetime and read once per get call.
   */
  private final Provider<EpisodeDao> episodeDaoProvider;

  public GetEpisodesOfSeason_Factory(Provider<EpisodeDao> episodeDaoProvider) {
    this.episodeDaoProvider = episodeDaoProvider;
  }

  @Override
  public GetEpisodesOfSeason get() {
    return newInstance(episodeDaoProvider.get());
  }

  public static GetEpisodesOfSeason_Factory create(Provider<EpisodeDao> episodeDaoProvider) {
    return new GetEpisodesOfSeason_Factory(episodeDaoProvider);
  }

  public static GetEpisodesOfSeason newInstance(EpisodeDao episodeDao) {
    return new GetEpisodesOfSeason(episodeDao);
  }
}
