/*
 * Supplies MarkEpisodeWatched objects from three providers: an EpisodeManager, a TraktSyncManager
 * and a greenrobot EventBus. get() resolves them in that order and passes them to newInstance,
 * which builds a new MarkEpisodeWatched each time.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.domain.manager.EpisodeManager;
import com.cyvivia.domain.manager.TraktSyncManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MarkEpisodeWatched_Factory implements Factory<MarkEpisodeWatched> {
  private final Provider<EpisodeManager> episodeManagerProvider;

  private final Provider<TraktSyncManager> traktSyncManagerProvider;

  /**
   * Holds a Provider of the EventBus rather than the bus itself; whether every MarkEpisodeWatched
   * receives the same bus depends on how this provider is bound.
   */
  private final Provider<EventBus> eventBusProvider;

  public MarkEpisodeWatched_Factory(Provider<EpisodeManager> episodeManagerProvider,
      Provider<TraktSyncManager> traktSyncManagerProvider, Provider<EventBus> eventBusProvider) {
    this.episodeManagerProvider = episodeManagerProvider;
    this.traktSyncManagerProvider = traktSyncManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public MarkEpisodeWatched get() {
    // Providers are called left to right, so a failure in the EpisodeManager provider means
    // neither the Trakt manager nor the EventBus is requested.
    return newInstance(episodeManagerProvider.get(), traktSyncManagerProvider.get(), eventBusProvider.get());
  }

  public static MarkEpisodeWatched_Factory create(
      Provider<EpisodeManager> episodeManagerProvider,
      Provider<TraktSyncManager> traktSyncManagerProvider, Provider<EventBus> eventBusProvider) {
    return new MarkEpisodeWatched_Factory(episodeManagerProvider, traktSyncManagerProvider, eventBusProvider);
  }

  /**
   * Lets callers pass an EventBus of their choice instead of the injected one; order must match
   * the MarkEpisodeWatched constructor.
   */
  public static MarkEpisodeWatched newInstance(EpisodeManager episodeManager,
      TraktSyncManager traktSyncManager, EventBus eventBus) {
    return new MarkEpisodeWatched(episodeManager, traktSyncManager, eventBus);
  }
}
