/*
 * Provides SyncTraktData to Dagger. create wraps a TraktSyncManager provider, and get pulls a
 * manager from it and passes it to newInstance, the only place the constructor runs.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.domain.manager.TraktSyncManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SyncTraktData on every get(), from the current value of its provider.
 */
public final class SyncTraktData_Factory implements Factory<SyncTraktData> {
  private final Provider<TraktSyncManager> traktSyncManagerProvider;

  public SyncTraktData_Factory(
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    this.traktSyncManagerProvider = traktSyncManagerProvider;
  }

  /**
   * Whether each result shares one TraktSyncManager depends on the provider's scope, not on this
   * class.
   */
  @Override
  public SyncTraktData get() {
    return newInstance(traktSyncManagerProvider.get());
  }

  public static SyncTraktData_Factory create(
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    return new SyncTraktData_Factory(traktSyncManagerProvider);
  }

  public static SyncTraktData newInstance(
      TraktSyncManager traktSyncManager) {
    return new SyncTraktData(traktSyncManager);
  }
}
