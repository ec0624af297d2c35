/*
 * Supplies MarkEpisodeUnwatched objects from an EpisodeManager provider and a TraktSyncManager
 * provider, resolving both only when get() runs and building a new use case on each call.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.domain.manager.EpisodeManager;
import com.cyvivia.domain.manager.TraktSyncManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkEpisodeUnwatched_Factory implements Factory<MarkEpisodeUnwatched> {
  private final Provider<EpisodeManager> episodeManagerProvider;

  private final Provider<TraktSyncManager> traktSyncManagerProvider;

  public MarkEpisodeUnwatched_Factory(Provider<EpisodeManager> episodeManagerProvider,
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    // Providers are stored as given and not invoked here, so creating the factory has no side
    // effects on the managers.
    this.episodeManagerProvider = episodeManagerProvider;
    this.traktSyncManagerProvider = traktSyncManagerProvider;
  }

  @Override
  public MarkEpisodeUnwatched get() {
    // Whether the two managers are shared between calls depends on how their providers are scoped;
    // this factory always creates a new MarkEpisodeUnwatched.
    return newInstance(episodeManagerProvider.get(), traktSyncManagerProvider.get());
  }

  public static MarkEpisodeUnwatched_Factory create(
      Provider<EpisodeManager> episodeManagerProvider,
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    return new MarkEpisodeUnwatched_Factory(episodeManagerProvider, traktSyncManagerProvider);
  }

  public static MarkEpisodeUnwatched newInstance(EpisodeManager episodeManager,
      TraktSyncManager traktSyncManager) {
    // Argument order follows the MarkEpisodeUnwatched constructor.
    return new MarkEpisodeUnwatched(episodeManager, traktSyncManager);
  }
}
