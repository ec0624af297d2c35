/*
 * Lets Dagger give an existing TraktWatchlistFavoriteSyncIntentService its TraktSyncManager. The
 * manager is held as a provider until injectMembers resolves it and hands it to
 * injectTraktSyncManager.
 */
package com.cyvivia.service;

import com.cyvivia.domain.manager.TraktSyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of TraktWatchlistFavoriteSyncIntentService from its provider, asking
 * each provider once per injectMembers call.
 */
public final class TraktWatchlistFavoriteSyncIntentService_MembersInjector implements MembersInjector<TraktWatchlistFavoriteSyncIntentService> {
  private final Provider<TraktSyncManager> traktSyncManagerProvider;

  /**
   * Stores the provider unchecked. Nothing is resolved at construction, so provider failures
   * appear only during injectMembers.
   */
  public TraktWatchlistFavoriteSyncIntentService_MembersInjector(
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    this.traktSyncManagerProvider = traktSyncManagerProvider;
  }

  public static MembersInjector<TraktWatchlistFavoriteSyncIntentService> create(
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    return new TraktWatchlistFavoriteSyncIntentService_MembersInjector(traktSyncManagerProvider);
  }

  @Override
  public void injectMembers(TraktWatchlistFavoriteSyncIntentService instance) {
    injectTraktSyncManager(instance, traktSyncManagerProvider.get());
  }

  /**
   * A plain field write usable on its own; the field must be visible to this package for the
   * direct assignment to compile.
   */
  public static void injectTraktSyncManager(TraktWatchlistFavoriteSyncIntentService instance,
      TraktSyncManager traktSyncManager) {
    instance.traktSyncManager = traktSyncManager;
  }
}
