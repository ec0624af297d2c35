/*
 * Supplies MarkShowUnwatched objects from an EpisodeManager provider and a TraktSyncManager
 * provider, resolving both only when get() runs and returning a new object each time.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.domain.manager.EpisodeManager;
import com.cyvivia.domain.manager.TraktSyncManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MarkShowUnwatched_Factory implements Factory<MarkShowUnwatched> {
  private final Provider<EpisodeManager> episodeManagerProvider;

  private final Provider<TraktSyncManager> traktSyncManagerProvider;

  public MarkShowUnwatched_Factory(Provider<EpisodeManager> episodeManagerProvider,
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    // Providers are stored without being called, so creating the factory triggers no manager
    // construction.
    this.episodeManagerProvider = episodeManagerProvider;
    this.traktSyncManagerProvider = traktSyncManagerProvider;
  }

  @Override
  public MarkShowUnwatched get() {
    // The EpisodeManager provider is called first; if it throws, the TraktSyncManager provider is
    // never reached.
    return newInstance(episodeManagerProvider.get(), traktSyncManagerProvider.get());
  }

  public static MarkShowUnwatched_Factory create(Provider<EpisodeManager> episodeManagerProvider,
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    return new MarkShowUnwatched_Factory(episodeManagerProvider, traktSyncManagerProvider);
  }

  /**
   * Lets callers holding both managers build the use case without Provider wrappers.
   */
  public static MarkShowUnwatched newInstance(EpisodeManager episodeManager,
      TraktSyncManager traktSyncManager) {
    return new MarkShowUnwatched(episodeManager, traktSyncManager);
  }
}
