/*
 * Lets Dagger give an existing UserDataRefreshIntentService a GcmNetworkManager plus the
 * RefreshUserData and SyncTraktData use cases. The three providers are kept from construction.
 * injectMembers resolves them in that order, and each value passes through its own static setter,
 * which does one direct field write.
 */
package com.cyvivia.service;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.cyvivia.domain.usecase.RefreshUserData;
import com.cyvivia.domain.usecase.SyncTraktData;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the three injected fields of UserDataRefreshIntentService from their providers, asking each
 * provider once per injectMembers call.
 */
public final class UserDataRefreshIntentService_MembersInjector implements MembersInjector<UserDataRefreshIntentService> {
  private final Provider<GcmNetworkManager> gcmNetworkManagerProvider;

  private final Provider<RefreshUserData> refreshUserDataProvider;

  private final Provider<SyncTraktData> syncTraktDataProvider;

  /**
   * Parameter order matches the fields and create. Each provider type differs, so a swapped
   * argument does not compile.
   */
  public UserDataRefreshIntentService_MembersInjector(
      Provider<GcmNetworkManager> gcmNetworkManagerProvider,
      Provider<RefreshUserData> refreshUserDataProvider,
      Provider<SyncTraktData> syncTraktDataProvider) {
    this.gcmNetworkManagerProvider = gcmNetworkManagerProvider;
    this.refreshUserDataProvider = refreshUserDataProvider;
    this.syncTraktDataProvider = syncTraktDataProvider;
  }

  public static MembersInjector<UserDataRefreshIntentService> create(
      Provider<GcmNetworkManager> gcmNetworkManagerProvider,
      Provider<RefreshUserData> refreshUserDataProvider,
      Provider<SyncTraktData> syncTraktDataProvider) {
    return new UserDataRefreshIntentService_MembersInjector(gcmNetworkManagerProvider, refreshUserDataProvider, syncTraktDataProvider);
  }

  @Override
  public void injectMembers(UserDataRefreshIntentService instance) {
    // A get() that throws ends the sequence. For example, a failure in the refresh provider leaves
    // gcmNetworkManager set and both use-case fields unchanged.
    injectGcmNetworkManager(instance, gcmNetworkManagerProvider.get());
    injectRefreshUserData(instance, refreshUserDataProvider.get());
    injectSyncTraktData(instance, syncTraktDataProvider.get());
  }

  /**
   * The static setters let a caller fill one field from a value it holds, with no provider
   * involved. A null instance throws NullPointerException.
   */
  public static void injectGcmNetworkManager(UserDataRefreshIntentService instance,
      GcmNetworkManager gcmNetworkManager) {
    instance.gcmNetworkManager = gcmNetworkManager;
  }

  public static void injectRefreshUserData(UserDataRefreshIntentService instance,
      RefreshUserData refreshUserData) {
    instance.refreshUserData = refreshUserData;
  }

  public static void injectSyncTraktData(UserDataRefreshIntentService instance,
      SyncTraktData syncTraktData) {
    instance.syncTraktData = syncTraktData;
  }
}
