/*
 * Supplies a TraktWatchedHistorySyncJob with its sync manager through Dagger's MembersInjector
 * contract. The constructor or create stores the provider. Each injectMembers call takes a
 * TraktSyncManager from it and hands that to injectSyncManager, which assigns the job's field
 * directly.
 */
package com.cyvivia.trakt.job;

import com.cyvivia.domain.manager.TraktSyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of TraktWatchedHistorySyncJob from its provider, asking each provider
 * once per injectMembers call.
 */
public final class TraktWatchedHistorySyncJob_MembersInjector implements MembersInjector<TraktWatchedHistorySyncJob> {
  private final Provider<TraktSyncManager> syncManagerProvider;

  public TraktWatchedHistorySyncJob_MembersInjector(
      Provider<TraktSyncManager> syncManagerProvider) {
    this.syncManagerProvider = syncManagerProvider;
  }

  public static MembersInjector<TraktWatchedHistorySyncJob> create(
      Provider<TraktSyncManager> syncManagerProvider) {
    return new TraktWatchedHistorySyncJob_MembersInjector(syncManagerProvider);
  }

  @Override
  public void injectMembers(TraktWatchedHistorySyncJob instance) {
    injectSyncManager(instance, syncManagerProvider.get());
  }

  public static void injectSyncManager(TraktWatchedHistorySyncJob instance,
      TraktSyncManager syncManager) {
    // Plain assignment with no null check; a later call overwrites the manager set by an earlier
    // one.
    instance.syncManager = syncManager;
  }
}
