/*
 * Lets Dagger give an existing TraktWatchedHistorySyncIntentService its TraktSyncManager.
 * injectMembers asks the stored provider and passes the result to injectTraktSyncManager, which
 * writes the field.
 */
package com.cyvivia.service;

import com.cyvivia.domain.manager.TraktSyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of TraktWatchedHistorySyncIntentService from its provider, asking
 * each provider once per injectMembers call.
 */
public final class TraktWatchedHistorySyncIntentService_MembersInjector implements MembersInjector<TraktWatchedHistorySyncIntentService> {
  private final Provider<TraktSyncManager> traktSyncManagerProvider;

  public TraktWatchedHistorySyncIntentService_MembersInjector(
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    this.traktSyncManagerProvider = traktSyncManagerProvider;
  }

  public static MembersInjector<TraktWatchedHistorySyncIntentService> create(
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    return new TraktWatchedHistorySyncIntentService_MembersInjector(traktSyncManagerProvider);
  }

  @Override
  public void injectMembers(TraktWatchedHistorySyncIntentService instance) {
    // The provider is asked on every call, so injecting the same service twice replaces the first
    // manager with whatever the provider returns next.
    injectTraktSyncManager(instance, traktSyncManagerProvider.get());
  }

  /**
   * Static, so the field can be set from an already resolved manager; a null instance throws
   * NullPointerException.
   */
  public static void injectTraktSyncManager(TraktWatchedHistorySyncIntentService instance,
      TraktSyncManager traktSyncManager) {
    instance.traktSyncManager = traktSyncManager;
  }
}
