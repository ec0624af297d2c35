/*
 * Supplies NavigationHeaderPresenter objects: get() reads the event bus provider and then the
 * favourites provider, and hands their values to newInstance, which calls the presenter's
 * constructor. Nothing here caches the result, so this factory alone does not keep the
 * single-instance scope declared on the presenter class.
 */
package com.cyvivia.main;

import com.cyvivia.domain.usecase.GetFavorites;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new NavigationHeaderPresenter on every get(), from the current value of each of its 2
 * providers.
 */
public final class NavigationHeaderPresenter_Factory implements Factory<NavigationHeaderPresenter> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<GetFavorites> getFavoritesProvider;

  public NavigationHeaderPresenter_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<GetFavorites> getFavoritesProvider) {
    this.eventBusProvider = eventBusProvider;
    this.getFavoritesProvider = getFavoritesProvider;
  }

  @Override
  public NavigationHeaderPresenter get() {
    return newInstance(eventBusProvider.get(), getFavoritesProvider.get());
  }

  public static NavigationHeaderPresenter_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<GetFavorites> getFavoritesProvider) {
    return new NavigationHeaderPresenter_Factory(eventBusProvider, getFavoritesProvider);
  }

  /**
   * Usable without providers. The argument order must match the presenter constructor: event bus
   * first, then GetFavorites.
   */
  public static NavigationHeaderPresenter newInstance(
      EventBus eventBus,
      GetFavorites getFavorites) {
    return new NavigationHeaderPresenter(eventBus, getFavorites);
  }
}
