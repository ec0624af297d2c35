/*
 * Supplies EpisodeManager instances from three providers: EventBus, FirebaseEventManager and
 * TVSFDatabase. get() fetches one value from each, in that order, and hands them to newInstance,
 * which calls the constructor. create builds the factory itself from the providers.
 */
package com.cyvivia.domain.manager;

import com.cyvivia.data.database.TVSFDatabase;
import com.cyvivia.firebase.event.FirebaseEventManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EpisodeManager_Factory implements Factory<EpisodeManager> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<FirebaseEventManager> firebaseEventManagerProvider;

  private final Provider<TVSFDatabase> databaseProvider;

  public EpisodeManager_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<FirebaseEventManager> firebaseEventManagerProvider,
      Provider<TVSFDatabase> databaseProvider) {
    this.eventBusProvider = eventBusProvider;
    this.firebaseEventManagerProvider = firebaseEventManagerProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public EpisodeManager get() {
    // Each call builds a fresh EpisodeManager; whether the bus and database are shared depends on
    // the providers passed to create.
    return newInstance(eventBusProvider.get(), firebaseEventManagerProvider.get(), databaseProvider.get());
  }

  public static EpisodeManager_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<FirebaseEventManager> firebaseEventManagerProvider,
      Provider<TVSFDatabase> databaseProvider) {
    return new EpisodeManager_Factory(eventBusProvider, firebaseEventManagerProvider, databaseProvider);
  }

  /**
   * This parameter order must match the EpisodeManager constructor, because get() and any direct
   * caller rely on it.
   */
  public static EpisodeManager newInstance(
      EventBus eventBus,
      FirebaseEventManager firebaseEventManager,
      TVSFDatabase database) {
    return new EpisodeManager(eventBus, firebaseEventManager, database);
  }
}
