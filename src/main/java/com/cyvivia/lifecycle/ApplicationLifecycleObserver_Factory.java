/*
 * Dagger factory for ApplicationLifecycleObserver. create and the constructor both keep the
 * FirebaseDatabase provider, and get asks that provider for a value on each call. The static
 * newInstance calls the observer's constructor, so a caller that already holds a database can
 * build an observer without a provider.
 */
package com.cyvivia.lifecycle;

import com.google.firebase.database.FirebaseDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ApplicationLifecycleObserver on every get(), from the current value of its provider.
 */
public final class ApplicationLifecycleObserver_Factory implements Factory<ApplicationLifecycleObserver> {
  private final Provider<FirebaseDatabase> firebaseDatabaseProvider;

  public ApplicationLifecycleObserver_Factory(
      Provider<FirebaseDatabase> firebaseDatabaseProvider) {
    this.firebaseDatabaseProvider = firebaseDatabaseProvider;
  }

  @Override
  public ApplicationLifecycleObserver get() {
    return newInstance(firebaseDatabaseProvider.get());
  }

  public static ApplicationLifecycleObserver_Factory create(
      Provider<FirebaseDatabase> firebaseDatabaseProvider) {
    return new ApplicationLifecycleObserver_Factory(firebaseDatabaseProvider);
  }

  public static ApplicationLifecycleObserver newInstance(
      FirebaseDatabase firebaseDatabase) {
    return new ApplicationLifecycleObserver(firebaseDatabase);
  }
}
