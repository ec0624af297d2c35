/*
 * Builds PrivacyManager objects for dependency injection by fetching a FirebaseDatabase and an
 * EventBus from two providers each time one is requested. The constructor only stores the
 * providers, so neither dependency is fetched until get runs.
 */
package com.cyvivia.domain.firebase.privacy;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PrivacyManager_Factory implements Factory<PrivacyManager> {
  private final Provider<FirebaseDatabase> databaseProvider;

  private final Provider<EventBus> eventBusProvider;

  public PrivacyManager_Factory(Provider<FirebaseDatabase> databaseProvider,
      Provider<EventBus> eventBusProvider) {
    this.databaseProvider = databaseProvider;
    this.eventBusProvider = eventBusProvider;
  }

  // Each call constructs a new PrivacyManager. Whether it receives a new or shared database and
  // event bus depends on how those two providers are scoped.
  @Override
  public PrivacyManager get() {
    return new PrivacyManager(databaseProvider.get(), eventBusProvider.get());
  }

  // Static equivalent of the constructor that returns the Factory interface type.
  public static Factory<PrivacyManager> create(Provider<FirebaseDatabase> databaseProvider,
      Provider<EventBus> eventBusProvider) {
    return new PrivacyManager_Factory(databaseProvider, eventBusProvider);
  }
}
