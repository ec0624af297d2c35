package com.cyvivia.todo.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the one injected field of TodoMoreMenuBottomSheetDialogFragment from its provider, asking
 * each provider once per injectMembers call.
 */
public final class TodoMoreMenuBottomSheetDialogFragment_MembersInjector implements MembersInjector<TodoMoreMenuBottomSheetDialogFragment> {
  private final Provider<EventBus> eventBusProvider;

  public TodoMoreMenuBottomSheetDialogFragment_MembersInjector(
      Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<TodoMoreMenuBottomSheetDialogFragment> create(
      Provider<EventBus> eventBusProvider) {
    return new TodoMoreMenuBottomSheetDialogFragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(TodoMoreMenuBottomSheetDialogFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEventBus(TodoMoreMenuBottomSheetDialogFragment instance,
      EventBus eventBus) {
    // This only stores the bus; any subscribing or posting is left to the fragment.
    instance.eventBus = eventBus;
  }
}
