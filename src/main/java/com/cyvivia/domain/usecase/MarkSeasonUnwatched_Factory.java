/*
 * Supplies MarkSeasonUnwatched objects from an EpisodeManager provider and a TraktSyncManager
 * provider, resolving both only when get() runs and building a new use case on each call.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.domain.manager.EpisodeManager;
import com.cyvivia.domain.manager.TraktSyncManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkSeasonUnwatched_Factory implements Factory<MarkSeasonUnwatched> {
  private final Provider<EpisodeManager> episodeManagerProvider;

  private final Provider<TraktSyncManager> traktSyncManagerProvider;

  public MarkSeasonUnwatched_Factory(Provider<EpisodeManager> episodeManagerProvider,
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    // Only stores the providers; neither manager is created until get() is called.
    this.episodeManagerProvider = episodeManagerProvider;
    this.traktSyncManagerProvider = traktSyncManagerProvider;
  }

  @Override
  public MarkSeasonUnwatched get() {
    // The EpisodeManager provider is queried before the TraktSyncManager provider; if it throws,
    // no MarkSeasonUnwatched is built.
    return newInstance(episodeManagerProvider.get(), traktSyncManagerProvider.get());
  }

  public static MarkSeasonUnwatched_Factory create(
      Provider<EpisodeManager> episodeManagerProvider,
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    return new MarkSeasonUnwatched_Factory(episodeManagerProvider, traktSyncManagerProvider);
  }

  /**
   * Construction path that skips the providers for callers already holding both managers.
   */
  public static MarkSeasonUnwatched newInstance(EpisodeManager episodeManager,
      TraktSyncManager traktSyncManager) {
    return new MarkSeasonUnwatched(episodeManager, traktSyncManager);
  }
}
