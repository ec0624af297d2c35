/*
 * Supplies DataSyncManager instances from a TVSFDatabase provider and a TVSFApiClient provider.
 * Each get() pulls one value from each and constructs a new manager through newInstance, which can
 * also be called directly with existing values.
 */
package com.cyvivia.domain.manager;

import com.cyvivia.data.api.client.TVSFApiClient;
import com.cyvivia.data.database.TVSFDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataSyncManager_Factory implements Factory<DataSyncManager> {
  private final Provider<TVSFDatabase> databaseProvider;

  private final Provider<TVSFApiClient> apiClientProvider;

  public DataSyncManager_Factory(
      Provider<TVSFDatabase> databaseProvider,
      Provider<TVSFApiClient> apiClientProvider) {
    this.databaseProvider = databaseProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public DataSyncManager get() {
    // Provider values are fetched on every call, so whether the database or client is shared
    // depends on how those providers are set up.
    return newInstance(databaseProvider.get(), apiClientProvider.get());
  }

  public static DataSyncManager_Factory create(
      Provider<TVSFDatabase> databaseProvider,
      Provider<TVSFApiClient> apiClientProvider) {
    return new DataSyncManager_Factory(databaseProvider, apiClientProvider);
  }

  public static DataSyncManager newInstance(TVSFDatabase database, TVSFApiClient apiClient) {
    return new DataSyncManager(database, apiClient);
  }
}
