/*
 * Supplies MarkSeasonWatched objects from an EpisodeManager provider and a TraktSyncManager
 * provider, resolving both only inside get() and creating a new use case every time.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.domain.manager.EpisodeManager;
import com.cyvivia.domain.manager.TraktSyncManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkSeasonWatched_Factory implements Factory<MarkSeasonWatched> {
  private final Provider<EpisodeManager> episodeManagerProvider;

  private final Provider<TraktSyncManager> traktSyncManagerProvider;

  public MarkSeasonWatched_Factory(Provider<EpisodeManager> episodeManagerProvider,
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    // Providers are kept unresolved, so building the factory creates neither manager.
    this.episodeManagerProvider = episodeManagerProvider;
    this.traktSyncManagerProvider = traktSyncManagerProvider;
  }

  @Override
  public MarkSeasonWatched get() {
    // Whether the two managers are shared between the returned objects depends on each provider's
    // binding, not on this factory.
    return newInstance(episodeManagerProvider.get(), traktSyncManagerProvider.get());
  }

  public static MarkSeasonWatched_Factory create(Provider<EpisodeManager> episodeManagerProvider,
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    return new MarkSeasonWatched_Factory(episodeManagerProvider, traktSyncManagerProvider);
  }

  /**
   * Argument order must match the MarkSeasonWatched constructor.
   */
  public static MarkSeasonWatched newInstance(EpisodeManager episodeManager,
      TraktSyncManager traktSyncManager) {
    return new MarkSeasonWatched(episodeManager, traktSyncManager);
  }
}
