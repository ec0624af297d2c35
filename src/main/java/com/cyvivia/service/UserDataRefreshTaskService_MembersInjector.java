/*
 * Lets Dagger give an existing UserDataRefreshTaskService a GcmNetworkManager, the RefreshUserData
 * and SyncTraktData use cases, and a UserManager. The four providers are held from construction
 * and resolved only inside injectMembers, in that order. Each result passes through its own static
 * setter. It covers the same three collaborators as the intent-service injector in this package,
 * plus the user manager.
 */
package com.cyvivia.service;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.cyvivia.domain.usecase.RefreshUserData;
import com.cyvivia.domain.usecase.SyncTraktData;
import com.cyvivia.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the four injected fields of UserDataRefreshTaskService from their providers, asking each
 * provider once per injectMembers call.
 */
public final class UserDataRefreshTaskService_MembersInjector implements MembersInjector<UserDataRefreshTaskService> {
  private final Provider<GcmNetworkManager> gcmNetworkManagerProvider;

  private final Provider<RefreshUserData> refreshUserDataProvider;

  private final Provider<SyncTraktData> syncTraktDataProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * No null checks; a null provider fails with NullPointerException only when injectMembers
   * reaches its get().
   */
  public UserDataRefreshTaskService_MembersInjector(
      Provider<GcmNetworkManager> gcmNetworkManagerProvider,
      Provider<RefreshUserData> refreshUserDataProvider,
      Provider<SyncTraktData> syncTraktDataProvider,
      Provider<UserManager> userManagerProvider) {
    this.gcmNetworkManagerProvider = gcmNetworkManagerProvider;
    this.refreshUserDataProvider = refreshUserDataProvider;
    this.syncTraktDataProvider = syncTraktDataProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<UserDataRefreshTaskService> create(
      Provider<GcmNetworkManager> gcmNetworkManagerProvider,
      Provider<RefreshUserData> refreshUserDataProvider,
      Provider<SyncTraktData> syncTraktDataProvider,
      Provider<UserManager> userManagerProvider) {
    return new UserDataRefreshTaskService_MembersInjector(gcmNetworkManagerProvider, refreshUserDataProvider, syncTraktDataProvider, userManagerProvider);
  }

  @Override
  public void injectMembers(UserDataRefreshTaskService instance) {
    // Each call asks all four providers again. If, say, the sync provider throws,
    // gcmNetworkManager and refreshUserData are already written, while syncTraktData and
    // userManager keep their old values.
    injectGcmNetworkManager(instance, gcmNetworkManagerProvider.get());
    injectRefreshUserData(instance, refreshUserDataProvider.get());
    injectSyncTraktData(instance, syncTraktDataProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static void injectGcmNetworkManager(UserDataRefreshTaskService instance,
      GcmNetworkManager gcmNetworkManager) {
    instance.gcmNetworkManager = gcmNetworkManager;
  }

  public static void injectRefreshUserData(UserDataRefreshTaskService instance,
      RefreshUserData refreshUserData) {
    instance.refreshUserData = refreshUserData;
  }

  public static void injectSyncTraktData(UserDataRefreshTaskService instance,
      SyncTraktData syncTraktData) {
    instance.syncTraktData = syncTraktData;
  }

  /**
   * Like the other setters, a direct write usable on its own; it replaces any earlier UserManager.
   */
  public static void injectUserManager(UserDataRefreshTaskService instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }
}
