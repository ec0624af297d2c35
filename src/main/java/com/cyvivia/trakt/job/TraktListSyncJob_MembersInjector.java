/*
 * Hands a TraktListSyncJob its sync manager through Dagger's MembersInjector contract. The
 * constructor or create keeps the provider. injectMembers asks it for a TraktSyncManager and
 * passes that to injectSyncManager, which assigns the job's field directly.
 */
package com.cyvivia.trakt.job;

import com.cyvivia.domain.manager.TraktSyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of TraktListSyncJob from its provider, asking each provider once per
 * injectMembers call.
 */
public final class TraktListSyncJob_MembersInjector implements MembersInjector<TraktListSyncJob> {
  private final Provider<TraktSyncManager> syncManagerProvider;

  public TraktListSyncJob_MembersInjector(
      Provider<TraktSyncManager> syncManagerProvider) {
    this.syncManagerProvider = syncManagerProvider;
  }

  public static MembersInjector<TraktListSyncJob> create(
      Provider<TraktSyncManager> syncManagerProvider) {
    return new TraktListSyncJob_MembersInjector(syncManagerProvider);
  }

  @Override
  public void injectMembers(TraktListSyncJob instance) {
    injectSyncManager(instance, syncManagerProvider.get());
  }

  public static void injectSyncManager(TraktListSyncJob instance, TraktSyncManager syncManager) {
    // Stores the value unchecked, null included, and replaces any earlier manager.
    instance.syncManager = syncManager;
  }
}
