package com.cyvivia.presentation.feature.todomoremenu;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class TodoMoreMenuBottomSheetDialogFragment_MembersInjector implements MembersInjector<TodoMoreMenuBottomSheetDialogFragment> {
  private final Provider<EventBus> eventBusProvider;

  public TodoMoreMenuBottomSheetDialogFragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<TodoMoreMenuBottomSheetDialogFragment> create(Provider<EventBus> eventBusProvider) {
    return new TodoMoreMenuBottomSheetDialogFragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(TodoMoreMenuBottomSheetDialogFragment instance) {
    // A null fragment causes a NullPointerException rather than a silent no-op.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns the provider's current EventBus and replaces any value set earlier.
    instance.eventBus = eventBusProvider.get();
  }
}
