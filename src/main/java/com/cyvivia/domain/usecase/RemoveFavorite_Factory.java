/*
 * Supplies RemoveFavorite through Dagger. create wraps a ShowManager provider, and get draws one
 * ShowManager from it and hands it to newInstance, which calls the constructor directly.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.domain.manager.ShowManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new RemoveFavorite on every get(), from the current value of its provider.
 */
public final class RemoveFavorite_Factory implements Factory<RemoveFavorite> {
  private final Provider<ShowManager> showManagerProvider;

  public RemoveFavorite_Factory(
      Provider<ShowManager> showManagerProvider) {
    this.showManagerProvider = showManagerProvider;
  }

  /**
   * Whether successive results share a ShowManager depends on how that provider is scoped.
   */
  @Override
  public RemoveFavorite get() {
    return newInstance(showManagerProvider.get());
  }

  public static RemoveFavorite_Factory create(
      Provider<ShowManager> showManagerProvider) {
    return new RemoveFavorite_Factory(showManagerProvider);
  }

  public static RemoveFavorite newInstance(
      ShowManager showManager) {
    return new RemoveFavorite(showManager);
  }
}
