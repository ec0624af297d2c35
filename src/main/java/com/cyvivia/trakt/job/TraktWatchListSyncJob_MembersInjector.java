/*
 * Gives a TraktWatchListSyncJob its sync manager through Dagger's MembersInjector contract. The
 * constructor or create keeps the provider. Each injectMembers call asks it for a TraktSyncManager
 * and passes that to injectSyncManager, which writes the job's field directly.
 */
package com.cyvivia.trakt.job;

import com.cyvivia.domain.manager.TraktSyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of TraktWatchListSyncJob from its provider, asking each provider once
 * per injectMembers call.
 */
public final class TraktWatchListSyncJob_MembersInjector implements MembersInjector<TraktWatchListSyncJob> {
  private final Provider<TraktSyncManager> syncManagerProvider;

  public TraktWatchListSyncJob_MembersInjector(
      Provider<TraktSyncManager> syncManagerProvider) {
    this.syncManagerProvider = syncManagerProvider;
  }

  public static MembersInjector<TraktWatchListSyncJob> create(
      Provider<TraktSyncManager> syncManagerProvider) {
    return new TraktWatchListSyncJob_MembersInjector(syncManagerProvider);
  }

  @Override
  public void injectMembers(TraktWatchListSyncJob instance) {
    injectSyncManager(instance, syncManagerProvider.get());
  }

  public static void injectSyncManager(TraktWatchListSyncJob instance,
      TraktSyncManager syncManager) {
    // Stores the value without a check, null included, and replaces whatever manager the job held
    // before.
    instance.syncManager = syncManager;
  }
}
