/*
 * Creates GetEpisode use cases for Dagger from an EpisodeDao that the stored provider supplies
 * each time get is called.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.EpisodeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEpisode_Factory implements Factory<GetEpisode> {
  private final Provider<EpisodeDao> episodeDaoProvider;

  public GetEpisode_Factory(Provider<EpisodeDao> episodeDaoProvider) {
    this.episodeDaoProvider = episodeDaoProvider;
  }

  @Override
  public GetEpisode get() {
    return newInstance(episodeDaoProvider.get());
  }

  public static GetEpisode_Factory create(Provider<EpisodeDao> episodeDaoProvider) {
    return new GetEpisode_Factory(episodeDaoProvider);
  }

  /**
   * Code that already holds an EpisodeDao can build the use case here without going through a
   * provider or a factory instance.
   */
  public static GetEpisode newInstance(EpisodeDao episodeDao) {
    return new GetEpisode(episodeDao);
  }
}
