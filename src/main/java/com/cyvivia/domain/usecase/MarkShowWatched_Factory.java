/*
 * Supplies MarkShowWatched objects from an EpisodeManager provider and a TraktSyncManager
 * provider, resolving both inside get() and building a new use case per call.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.domain.manager.EpisodeManager;
import com.cyvivia.domain.manager.TraktSyncManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkShowWatched_Factory implements Factory<MarkShowWatched> {
  private final Provider<EpisodeManager> episodeManagerProvider;

  private final Provider<TraktSyncManager> traktSyncManagerProvider;

  public MarkShowWatched_Factory(Provider<EpisodeManager> episodeManagerProvider,
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    // Only stores the providers; nothing is resolved until get().
    this.episodeManagerProvider = episodeManagerProvider;
    this.traktSyncManagerProvider = traktSyncManagerProvider;
  }

  @Override
  public MarkShowWatched get() {
    // Whether each returned object shares its managers with earlier ones depends on how the
    // providers are scoped.
    return newInstance(episodeManagerProvider.get(), traktSyncManagerProvider.get());
  }

  public static MarkShowWatched_Factory create(Provider<EpisodeManager> episodeManagerProvider,
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    return new MarkShowWatched_Factory(episodeManagerProvider, traktSyncManagerProvider);
  }

  /**
   * Argument order follows the MarkShowWatched constructor.
   */
  public static MarkShowWatched newInstance(EpisodeManager episodeManager,
      TraktSyncManager traktSyncManager) {
    return new MarkShowWatched(episodeManager, traktSyncManager);
  }
}
