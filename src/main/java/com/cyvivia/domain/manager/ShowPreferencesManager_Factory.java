/*
 * Supplies ShowPreferencesManager instances from an EventBus provider, a FirebaseDatabase provider
 * and a ShowPreferencesDao provider. get() reads each provider once per call and passes the values
 * to newInstance in that order, constructing a new manager every time.
 */
package com.cyvivia.domain.manager;

import com.google.firebase.database.FirebaseDatabase;
import com.cyvivia.data.database.ShowPreferencesDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ShowPreferencesManager_Factory implements Factory<ShowPreferencesManager> {
  private final Provider<EventBus> eventBusProvider;

  /**
   * This provider yields a FirebaseDatabase, not the TVSFDatabase the other manager factories
   * take; local storage arrives separately through the DAO provider.
   */
  private final Provider<FirebaseDatabase> databaseProvider;

  private final Provider<ShowPreferencesDao> showPreferencesDaoProvider;

  public ShowPreferencesManager_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<FirebaseDatabase> databaseProvider,
      Provider<ShowPreferencesDao> showPreferencesDaoProvider) {
    this.eventBusProvider = eventBusProvider;
    this.databaseProvider = databaseProvider;
    this.showPreferencesDaoProvider = showPreferencesDaoProvider;
  }

  @Override
  public ShowPreferencesManager get() {
    return newInstance(eventBusProvider.get(), databaseProvider.get(), showPreferencesDaoProvider.get());
  }

  public static ShowPreferencesManager_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<FirebaseDatabase> databaseProvider,
      Provider<ShowPreferencesDao> showPreferencesDaoProvider) {
    return new ShowPreferencesManager_Factory(eventBusProvider, databaseProvider, showPreferencesDaoProvider);
  }

  public static ShowPreferencesManager newInstance(
      EventBus eventBus,
      FirebaseDatabase database,
      ShowPreferencesDao showPreferencesDao) {
    return new ShowPreferencesManager(eventBus, database, showPreferencesDao);
  }
}
