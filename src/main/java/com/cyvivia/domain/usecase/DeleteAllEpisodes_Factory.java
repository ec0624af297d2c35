/*
 * Builds DeleteAllEpisodes for Dagger by resolving the stored EpisodeDao provider in get() and
 * passing the DAO through newInstance to the constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.EpisodeDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAllEpisodes_Factory implements Factory<DeleteAllEpisodes> {
  private final Provider<EpisodeDao> episodeDaoProvider;

  public DeleteAllEpisodes_Factory(Provider<EpisodeDao> episodeDaoProvider) {
    this.episodeDaoProvider = episodeDaoProvider;
  }

  @Override
  public DeleteAllEpisodes get() {
    return newInstance(episodeDaoProvider.get());
  }

  public static DeleteAllEpisodes_Factory create(Provider<EpisodeDao> episodeDaoProvider) {
    return new DeleteAllEpisodes_Factory(episodeDaoProvider);
  }

  /**
   * Static and provider-free, so code that already holds an EpisodeDao can call it directly.
   */
  public static DeleteAllEpisodes newInstance(EpisodeDao episodeDao) {
    return new DeleteAllEpisodes(episodeDao);
  }
}
