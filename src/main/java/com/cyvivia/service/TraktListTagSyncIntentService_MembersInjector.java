/*
 * Lets Dagger give an existing TraktListTagSyncIntentService its TraktSyncManager. The stored
 * provider is resolved only when injectMembers runs, and the value is written through
 * injectTraktSyncManager.
 */
package com.cyvivia.service;

import com.cyvivia.domain.manager.TraktSyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of TraktListTagSyncIntentService from its provider, asking each
 * provider once per injectMembers call.
 */
public final class TraktListTagSyncIntentService_MembersInjector implements MembersInjector<TraktListTagSyncIntentService> {
  private final Provider<TraktSyncManager> traktSyncManagerProvider;

  /**
   * No null check on the provider: a null one fails with NullPointerException in injectMembers,
   * not here.
   */
  public TraktListTagSyncIntentService_MembersInjector(
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    this.traktSyncManagerProvider = traktSyncManagerProvider;
  }

  public static MembersInjector<TraktListTagSyncIntentService> create(
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    return new TraktListTagSyncIntentService_MembersInjector(traktSyncManagerProvider);
  }

  @Override
  public void injectMembers(TraktListTagSyncIntentService instance) {
    injectTraktSyncManager(instance, traktSyncManagerProvider.get());
  }

  /**
   * A direct field write from a value in hand; calling it twice keeps only the second manager.
   */
  public static void injectTraktSyncManager(TraktListTagSyncIntentService instance,
      TraktSyncManager traktSyncManager) {
    instance.traktSyncManager = traktSyncManager;
  }
}
