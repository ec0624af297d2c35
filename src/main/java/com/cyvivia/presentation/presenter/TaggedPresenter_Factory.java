/*
 * Builds TaggedPresenter instances. On each get call it resolves an AppNavigator, a DeleteTag use
 * case and an EventBus from their providers and passes them to the presenter constructor in that
 * order.
 */
package com.cyvivia.presentation.presenter;

import com.cyvivia.domain.usecase.DeleteTag;
import com.cyvivia.presentation.navigation.AppNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/** A {@link Factory} for creating {@link TaggedPresenter}s. */
public final class TaggedPresenter_Factory implements Factory<TaggedPresenter> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<DeleteTag> deleteTagProvider;

  private final Provider<EventBus> eventBusProvider;

  public TaggedPresenter_Factory(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<DeleteTag> deleteTagProvider,
      Provider<EventBus> eventBusProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.deleteTagProvider = deleteTagProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Returns a new presenter on every call. Whether the navigator or the bus is shared across
   * presenters depends on how their providers are bound.
   */
  @Override
  public TaggedPresenter get() {
    return new TaggedPresenter(
        appNavigatorProvider.get(), deleteTagProvider.get(), eventBusProvider.get());
  }

  /**
   * Equivalent to the constructor, typed as Factory.
   */
  public static Factory<TaggedPresenter> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<DeleteTag> deleteTagProvider,
      Provider<EventBus> eventBusProvider) {
    return new TaggedPresenter_Factory(appNavigatorProvider, deleteTagProvider, eventBusProvider);
  }
}
