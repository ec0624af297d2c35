/*
 * Lets Dagger give an existing TraktExportDataIntentService its TraktSyncManager. The provider
 * held since construction is asked inside injectMembers, and the value is written through
 * injectTraktSyncManager.
 */
package com.cyvivia.service;

import com.cyvivia.domain.manager.TraktSyncManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of TraktExportDataIntentService from its provider, asking each
 * provider once per injectMembers call.
 */
public final class TraktExportDataIntentService_MembersInjector implements MembersInjector<TraktExportDataIntentService> {
  private final Provider<TraktSyncManager> traktSyncManagerProvider;

  public TraktExportDataIntentService_MembersInjector(
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    this.traktSyncManagerProvider = traktSyncManagerProvider;
  }

  public static MembersInjector<TraktExportDataIntentService> create(
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    return new TraktExportDataIntentService_MembersInjector(traktSyncManagerProvider);
  }

  @Override
  public void injectMembers(TraktExportDataIntentService instance) {
    injectTraktSyncManager(instance, traktSyncManagerProvider.get());
  }

  /**
   * Usable without any provider when a TraktSyncManager is already resolved. It replaces the
   * field's current value and throws NullPointerException for a null instance.
   */
  public static void injectTraktSyncManager(TraktExportDataIntentService instance,
      TraktSyncManager traktSyncManager) {
    instance.traktSyncManager = traktSyncManager;
  }
}
