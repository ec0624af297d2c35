/*
 * Supplies DeleteAllEpisodeTags objects to Dagger. The constructor stores the EpisodeTagDao
 * provider, get() resolves it, and newInstance passes the resulting DAO to the constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.EpisodeTagDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteAllEpisodeTags_Factory implements Factory<DeleteAllEpisodeTags> {
  private final Provider<EpisodeTagDao> episodeTagDaoProvider;

  public DeleteAllEpisodeTags_Factory(Provider<EpisodeTagDao> episodeTagDaoProvider) {
    this.episodeTagDaoProvider = episodeTagDaoProvider;
  }

  @Override
  public DeleteAllEpisodeTags get() {
    // The provider is called once per get(). If it throws, the exception reaches the caller and no
    // instance is built.
    return newInstance(episodeTagDaoProvider.get());
  }

  public static DeleteAllEpisodeTags_Factory create(Provider<EpisodeTagDao> episodeTagDaoProvider) {
    return new DeleteAllEpisodeTags_Factory(episodeTagDaoProvider);
  }

  public static DeleteAllEpisodeTags newInstance(EpisodeTagDao episodeTagDao) {
    return new DeleteAllEpisodeTags(episodeTagDao);
  }
}
