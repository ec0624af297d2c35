/*
 * Fills the eventBus field of a ShowMenuBottomSheetDialogFragment through Dagger's MembersInjector
 * contract. create wraps the EventBus provider, and injectMembers stores the value it returns
 * through the static setter.
 */
package com.cyvivia.shows.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the one injected field of ShowMenuBottomSheetDialogFragment from its provider, asking each
 * provider once per injectMembers call.
 */
public final class ShowMenuBottomSheetDialogFragment_MembersInjector implements MembersInjector<ShowMenuBottomSheetDialogFragment> {
  private final Provider<EventBus> eventBusProvider;

  public ShowMenuBottomSheetDialogFragment_MembersInjector(
      Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ShowMenuBottomSheetDialogFragment> create(
      Provider<EventBus> eventBusProvider) {
    return new ShowMenuBottomSheetDialogFragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(ShowMenuBottomSheetDialogFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Writes the field directly, so it can be called alone to set the bus from an instance held
   * elsewhere.
   */
  public static void injectEventBus(ShowMenuBottomSheetDialogFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
