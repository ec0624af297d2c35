/*
 * Builds GetEpisodesOfShow use cases for Dagger from an EpisodeDao obtained through the provider
 * given at construction.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.EpisodeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEpisodesOfShow_Factory implements Factory<GetEpisodesOfShow> {
  private final Provider<EpisodeDao> episodeDaoProvider;

  public GetEpisodesOfShow_Factory(Provider<EpisodeDao> episodeDaoProvider) {
    this.episodeDaoProvider = episodeDaoProvider;
  }

  @Override
  public GetEpisodesOfShow get() {
    // The provider is read only here, so making the factory through create or the constructor does
    // not yet resolve the DAO. Each call returns a new object.
    return newInstance(episodeDaoProvider.get());
  }

  public static GetEpisodesOfShow_Factory create(Provider<EpisodeDao> episodeDaoProvider) {
    return new GetEpisodesOfShow_Factory(episodeDaoProvider);
  }

  public static GetEpisodesOfShow newInstance(EpisodeDao episodeDao) {
    return new GetEpisodesOfShow(episodeDao);
  }
}
