/*
 * Turns four providers into FirebaseEventManager instances. The constructor, or create, stores the
 * providers. Each get() then pulls one value from every provider and passes the four values to
 * newInstance. This class keeps no manager of its own, so any sharing of one manager has to come
 * from elsewhere.
 */
package com.cyvivia.firebase.event;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.cyvivia.data.database.EventDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new FirebaseEventManager on every get(), from the current value of each of its 4
 * providers.
 */
public final class FirebaseEventManager_Factory implements Factory<FirebaseEventManager> {
  private final Provider<FirebaseDatabase> databaseProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<EventDao> eventDaoProvider;

  public FirebaseEventManager_Factory(
      Provider<FirebaseDatabase> databaseProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<EventDao> eventDaoProvider) {
    this.databaseProvider = databaseProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.eventDaoProvider = eventDaoProvider;
  }

  @Override
  public FirebaseEventManager get() {
    // Java evaluates the arguments left to right, so the providers are asked in this order:
    // database, auth, analytics, event DAO. An exception from any of them ends the call before a
    // manager is built.
    return newInstance(databaseProvider.get(), firebaseAuthProvider.get(), firebaseAnalyticsProvider.get(), eventDaoProvider.get());
  }

  public static FirebaseEventManager_Factory create(
      Provider<FirebaseDatabase> databaseProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<EventDao> eventDaoProvider) {
    return new FirebaseEventManager_Factory(databaseProvider, firebaseAuthProvider, firebaseAnalyticsProvider, eventDaoProvider);
  }

  /**
   * Builds the manager from values already in hand, for callers that do not go through the
   * providers.
   */
  public static FirebaseEventManager newInstance(
      FirebaseDatabase database,
      FirebaseAuth firebaseAuth,
      FirebaseAnalytics firebaseAnalytics,
      EventDao eventDao) {
    return new FirebaseEventManager(database, firebaseAuth, firebaseAnalytics, eventDao);
  }
}
