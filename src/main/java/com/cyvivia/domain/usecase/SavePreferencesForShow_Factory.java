/*
 * Lets Dagger build SavePreferencesForShow. The static create stores the ShowPreferencesManager
 * provider, and each get passes that provider's value to newInstance, the one place the
 * constructor is called.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.domain.manager.ShowPreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SavePreferencesForShow on every get(), from the current value of its provider.
 */
public final class SavePreferencesForShow_Factory implements Factory<SavePreferencesForShow> {
  /**
   * Asked once per get; the value is never cached here.
   */
  private final Provider<ShowPreferencesManager> showPreferencesManagerProvider;

  public SavePreferencesForShow_Factory(
      Provider<ShowPreferencesManager> showPreferencesManagerProvider) {
    this.showPreferencesManagerProvider = showPreferencesManagerProvider;
  }

  @Override
  public SavePreferencesForShow get() {
    return newInstance(showPreferencesManagerProvider.get());
  }

  public static SavePreferencesForShow_Factory create(
      Provider<ShowPreferencesManager> showPreferencesManagerProvider) {
    return new SavePreferencesForShow_Factory(showPreferencesManagerProvider);
  }

  /**
   * Static, so callers that already hold a ShowPreferencesManager can build the use case without a
   * provider.
   */
  public static SavePreferencesForShow newInstance(
      ShowPreferencesManager showPreferencesManager) {
    return new SavePreferencesForShow(showPreferencesManager);
  }
}
