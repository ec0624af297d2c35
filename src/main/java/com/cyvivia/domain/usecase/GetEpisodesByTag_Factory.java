/*
 * Makes GetEpisodesByTag use cases for Dagger, taking their EpisodeDao from a provider that is
 * read only inside get.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.EpisodeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEpisodesByTag_Factory implements Factory<GetEpisodesByTag> {
  private final Provider<EpisodeDao> episodeDaoProvider;

  public GetEpisodesByTag_Factory(Provider<EpisodeDao> episodeDaoProvider) {
    this.episodeDaoProvider = episodeDaoProvider;
  }

  @Override
  public GetEpisodesByTag get() {
    // A new GetEpisodesByTag is built on every call, and no instance is kept in the factory
    // between calls.
    return newInstance(episodeDaoProvider.get());
  }

  public static GetEpisodesByTag_Factory create(Provider<EpisodeDao> episodeDaoProvider) {
    return new GetEpisodesByTag_Factory(episodeDaoProvider);
  }

  public static GetEpisodesByTag newInstance(EpisodeDao episodeDao) {
    return new GetEpisodesByTag(episodeDao);
  }
}
