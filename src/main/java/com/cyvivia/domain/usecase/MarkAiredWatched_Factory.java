/*
 * Supplies MarkAiredWatched objects that depend on an EpisodeManager, a TraktSyncManager and an
 * EpisodeDao. The constructor keeps the three providers unresolved; get() reads each one and
 * passes the results to newInstance, which calls the MarkAiredWatched constructor, so every get()
 * yields a new object.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.EpisodeDao;
import com.cyvivia.domain.manager.EpisodeManager;
import com.cyvivia.domain.manager.TraktSyncManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkAiredWatched_Factory implements Factory<MarkAiredWatched> {
  private final Provider<EpisodeManager> episodeManagerProvider;

  private final Provider<TraktSyncManager> traktSyncManagerProvider;

  private final Provider<EpisodeDao> episodeDaoProvider;

  public MarkAiredWatched_Factory(Provider<EpisodeManager> episodeManagerProvider,
      Provider<TraktSyncManager> traktSyncManagerProvider,
      Provider<EpisodeDao> episodeDaoProvider) {
    this.episodeManagerProvider = episodeManagerProvider;
    this.traktSyncManagerProvider = traktSyncManagerProvider;
    this.episodeDaoProvider = episodeDaoProvider;
  }

  @Override
  public MarkAiredWatched get() {
    // Providers are called left to right, so if the EpisodeManager provider throws, the Trakt and
    // DAO providers are never queried.
    return newInstance(episodeManagerProvider.get(), traktSyncManagerProvider.get(), episodeDaoProvider.get());
  }

  public static MarkAiredWatched_Factory create(Provider<EpisodeManager> episodeManagerProvider,
      Provider<TraktSyncManager> traktSyncManagerProvider,
      Provider<EpisodeDao> episodeDaoProvider) {
    return new MarkAiredWatched_Factory(episodeManagerProvider, traktSyncManagerProvider, episodeDaoProvider);
  }

  /**
   * Direct construction path for callers that already hold the three dependencies; the order must
   * match the MarkAiredWatched constructor.
   */
  public static MarkAiredWatched newInstance(EpisodeManager episodeManager,
      TraktSyncManager traktSyncManager, EpisodeDao episodeDao) {
    return new MarkAiredWatched(episodeManager, traktSyncManager, episodeDao);
  }
}
