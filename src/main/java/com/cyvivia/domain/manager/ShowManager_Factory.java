/*
 * Supplies ShowManager instances from four providers: the event bus, the Firebase event manager,
 * the local database and the API client. get() takes one value from each in that order and passes
 * them to newInstance, so each call constructs a new manager. create only stores the providers and
 * does not touch them until get() runs.
 */
package com.cyvivia.domain.manager;

import com.cyvivia.data.api.client.TVSFApiClient;
import com.cyvivia.data.database.TVSFDatabase;
import com.cyvivia.firebase.event.FirebaseEventManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ShowManager_Factory implements Factory<ShowManager> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<FirebaseEventManager> firebaseEventManagerProvider;

  private final Provider<TVSFDatabase> databaseProvider;

  private final Provider<TVSFApiClient> apiClientProvider;

  public ShowManager_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<FirebaseEventManager> firebaseEventManagerProvider,
      Provider<TVSFDatabase> databaseProvider,
      Provider<TVSFApiClient> apiClientProvider) {
    // Storing providers rather than values defers creating the dependencies until get() is called.
    this.eventBusProvider = eventBusProvider;
    this.firebaseEventManagerProvider = firebaseEventManagerProvider;
    this.databaseProvider = databaseProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public ShowManager get() {
    return newInstance(eventBusProvider.get(), firebaseEventManagerProvider.get(), databaseProvider.get(), apiClientProvider.get());
  }

  public static ShowManager_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<FirebaseEventManager> firebaseEventManagerProvider,
      Provider<TVSFDatabase> databaseProvider,
      Provider<TVSFApiClient> apiClientProvider) {
    return new ShowManager_Factory(eventBusProvider, firebaseEventManagerProvider, databaseProvider, apiClientProvider);
  }

  /**
   * Entry point for callers that already hold all four dependencies, bypassing the providers.
   */
  public static ShowManager newInstance(
      EventBus eventBus,
      FirebaseEventManager firebaseEventManager,
      TVSFDatabase database,
      TVSFApiClient apiClient) {
    return new ShowManager(eventBus, firebaseEventManager, database, apiClient);
  }
}
