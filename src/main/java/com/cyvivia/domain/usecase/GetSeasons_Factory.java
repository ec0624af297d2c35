/*
 * Produces GetSeasons use cases for Dagger by passing an EpisodeDao from the stored provider
 * through newInstance to the constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.EpisodeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSeasons_Factory implements Factory<GetSeasons> {
  private final Provider<EpisodeDao> episodeDaoProvider;

  public GetSeasons_Factory(Provider<EpisodeDao> episodeDaoProvider) {
    this.episodeDaoProvider = episodeDaoProvider;
  }

  @Override
  public GetSeasons get() {
    return newInstance(episodeDaoProvider.get());
  }

  /**
   * Same as the constructor: the provider is only stored here.
   */
  public static GetSeasons_Factory create(Provider<EpisodeDao> episodeDaoProvider) {
    return new GetSeasons_Factory(episodeDaoProvider);
  }

  public static GetSeasons newInstance(EpisodeDao episodeDao) {
    return new GetSeasons(episodeDao);
  }
}
