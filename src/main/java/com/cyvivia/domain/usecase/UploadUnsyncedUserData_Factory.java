/*
 * Provides UploadUnsyncedUserData to Dagger. create stores a DataSyncManager provider, and get
 * takes a manager from it and passes it to newInstance, which calls the constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.domain.manager.DataSyncManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new UploadUnsyncedUserData on every get(), from the current value of its provider.
 */
public final class UploadUnsyncedUserData_Factory implements Factory<UploadUnsyncedUserData> {
  private final Provider<DataSyncManager> dataSyncManagerProvider;

  public UploadUnsyncedUserData_Factory(
      Provider<DataSyncManager> dataSyncManagerProvider) {
    this.dataSyncManagerProvider = dataSyncManagerProvider;
  }

  /**
   * The provider is read on every call, so a failure in it shows up here, not at create time.
   */
  @Override
  public UploadUnsyncedUserData get() {
    return newInstance(dataSyncManagerProvider.get());
  }

  public static UploadUnsyncedUserData_Factory create(
      Provider<DataSyncManager> dataSyncManagerProvider) {
    return new UploadUnsyncedUserData_Factory(dataSyncManagerProvider);
  }

  public static UploadUnsyncedUserData newInstance(
      DataSyncManager dataSyncManager) {
    return new UploadUnsyncedUserData(dataSyncManager);
  }
}
