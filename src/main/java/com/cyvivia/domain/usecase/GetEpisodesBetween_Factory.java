/*
 * Produces GetEpisodesBetween objects for Dagger. get resolves an EpisodeDao from the provider and
 * delegates to newInstance, which calls the constructor directly.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.EpisodeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetEpisodesBetween_Factory implements Factory<GetEpisodesBetween> {
  private final Provider<EpisodeDao> episodeDaoProvider;

  public GetEpisodesBetween_Factory(Provider<EpisodeDao> episodeDaoProvider) {
    this.episodeDaoProvider = episodeDaoProvider;
  }

  @Override
  public GetEpisodesBetween get() {
    return newInstance(episodeDaoProvider.get());
  }

  /**
   * Does the same as the public constructor: it wraps the given provider without calling it yet.
   */
  public static GetEpisodesBetween_Factory create(Provider<EpisodeDao> episodeDaoProvider) {
    return new GetEpisodesBetween_Factory(episodeDaoProvider);
  }

  public static GetEpisodesBetween newInstance(EpisodeDao episodeDao) {
    return new GetEpisodesBetween(episodeDao);
  }
}
