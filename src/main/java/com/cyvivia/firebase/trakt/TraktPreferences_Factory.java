/*
 * Creates TraktPreferences objects backed by a FirebaseDatabase. The provider is stored at
 * construction and read once per get(), and newInstance passes its value to the constructor.
 */
package com.cyvivia.firebase.trakt;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new TraktPreferences on every get(), from the current value of its provider.
 */
public final class TraktPreferences_Factory implements Factory<TraktPreferences> {
  private final Provider<FirebaseDatabase> databaseProvider;

  public TraktPreferences_Factory(
      Provider<FirebaseDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public TraktPreferences get() {
    return newInstance(databaseProvider.get());
  }

  public static TraktPreferences_Factory create(
      Provider<FirebaseDatabase> databaseProvider) {
    return new TraktPreferences_Factory(databaseProvider);
  }

  /**
   * Static path for callers that already hold the database and need no provider.
   */
  public static TraktPreferences newInstance(
      FirebaseDatabase database) {
    return new TraktPreferences(database);
  }
}
