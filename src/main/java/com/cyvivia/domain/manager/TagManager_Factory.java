/*
 * Supplies TagManager instances from four providers. get() pulls the Firebase event manager, the
 * database, the API client and the event bus in that order and passes them to newInstance, so each
 * call constructs a new manager. create just wraps the providers.
 */
package com.cyvivia.domain.manager;

import com.cyvivia.data.api.client.TVSFApiClient;
import com.cyvivia.data.database.TVSFDatabase;
import com.cyvivia.firebase.event.FirebaseEventManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TagManager_Factory implements Factory<TagManager> {
  private final Provider<FirebaseEventManager> firebaseEventManagerProvider;

  private final Provider<TVSFDatabase> databaseProvider;

  private final Provider<TVSFApiClient> apiClientProvider;

  private final Provider<EventBus> eventBusProvider;

  public TagManager_Factory(
      Provider<FirebaseEventManager> firebaseEventManagerProvider,
      Provider<TVSFDatabase> databaseProvider,
      Provider<TVSFApiClient> apiClientProvider,
      Provider<EventBus> eventBusProvider) {
    this.firebaseEventManagerProvider = firebaseEventManagerProvider;
    this.databaseProvider = databaseProvider;
    this.apiClientProvider = apiClientProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public TagManager get() {
    // Here the event bus comes last, while ShowManager_Factory passes it first, so argument lists
    // cannot be copied between these factories.
    return newInstance(firebaseEventManagerProvider.get(), databaseProvider.get(), apiClientProvider.get(), eventBusProvider.get());
  }

  public static TagManager_Factory create(
      Provider<FirebaseEventManager> firebaseEventManagerProvider,
      Provider<TVSFDatabase> databaseProvider,
      Provider<TVSFApiClient> apiClientProvider,
      Provider<EventBus> eventBusProvider) {
    return new TagManager_Factory(firebaseEventManagerProvider, databaseProvider, apiClientProvider, eventBusProvider);
  }

  /**
   * Lets callers that hold all four values build a TagManager without providers; the parameter
   * order matches the one get() uses.
   */
  public static TagManager newInstance(
      FirebaseEventManager firebaseEventManager,
      TVSFDatabase database,
      TVSFApiClient apiClient,
      EventBus eventBus) {
    return new TagManager(firebaseEventManager, database, apiClient, eventBus);
  }
}
