/*
 * Supplies AddFavorite objects to Dagger by asking the stored ShowManager provider in get() and
 * passing the result through newInstance to the constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.domain.manager.ShowManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFavorite_Factory implements Factory<AddFavorite> {
  private final Provider<ShowManager> showManagerProvider;

  public AddFavorite_Factory(Provider<ShowManager> showManagerProvider) {
    this.showManagerProvider = showManagerProvider;
  }

  @Override
  public AddFavorite get() {
    return newInstance(showManagerProvider.get());
  }

  public static AddFavorite_Factory create(Provider<ShowManager> showManagerProvider) {
    return new AddFavorite_Factory(showManagerProvider);
  }

  /**
   * Needs no provider, so code already holding a ShowManager can build an AddFavorite directly.
   */
  public static AddFavorite newInstance(ShowManager showManager) {
    return new AddFavorite(showManager);
  }
}
