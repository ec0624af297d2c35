/*
 * Creates PrivacyManager objects from a FirebaseDatabase and an EventBus. get() reads the database
 * provider first, then the bus provider, and hands both to newInstance, which calls the
 * constructor.
 */
package com.cyvivia.firebase.privacy;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new PrivacyManager on every get(), from the current value of each of its 2 providers.
 */
public final class PrivacyManager_Factory implements Factory<PrivacyManager> {
  private final Provider<FirebaseDatabase> databaseProvider;

  private final Provider<EventBus> eventBusProvider;

  public PrivacyManager_Factory(
      Provider<FirebaseDatabase> databaseProvider,
      Provider<EventBus> eventBusProvider) {
    this.databaseProvider = databaseProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public PrivacyManager get() {
    // No manager is kept here, so every call builds a new PrivacyManager, even when the providers
    // return the same database and bus each time.
    return newInstance(databaseProvider.get(), eventBusProvider.get());
  }

  public static PrivacyManager_Factory create(
      Provider<FirebaseDatabase> databaseProvider,
      Provider<EventBus> eventBusProvider) {
    return new PrivacyManager_Factory(databaseProvider, eventBusProvider);
  }

  public static PrivacyManager newInstance(
      FirebaseDatabase database,
      EventBus eventBus) {
    return new PrivacyManager(database, eventBus);
  }
}
