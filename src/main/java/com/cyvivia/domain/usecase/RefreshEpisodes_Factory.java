/*
 * Supplies RefreshEpisodes objects from a single ShowManager provider, resolved only when get()
 * runs.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.domain.manager.ShowManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshEpisodes_Factory implements Factory<RefreshEpisodes> {
  private final Provider<ShowManager> showManagerProvider;

  public RefreshEpisodes_Factory(Provider<ShowManager> showManagerProvider) {
    this.showManagerProvider = showManagerProvider;
  }

  @Override
  public RefreshEpisodes get() {
    // Each call builds a new RefreshEpisodes; whether they share one ShowManager depends on the
    // provider's binding.
    return newInstance(showManagerProvider.get());
  }

  public static RefreshEpisodes_Factory create(Provider<ShowManager> showManagerProvider) {
    return new RefreshEpisodes_Factory(showManagerProvider);
  }

  /**
   * Direct path for callers already holding a ShowManager.
   */
  public static RefreshEpisodes newInstance(ShowManager showManager) {
    return new RefreshEpisodes(showManager);
  }
}
