/*
 * Sets the eventBus field on a ShowMenuBottomSheetDialogFragment after the fragment has been
 * created. The stored provider is asked for an EventBus each time injectMembers runs, and the
 * field stays unset until that call happens.
 */
package com.cyvivia.presentation.feature.showmenu;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ShowMenuBottomSheetDialogFragment_MembersInjector implements MembersInjector<ShowMenuBottomSheetDialogFragment> {
  private final Provider<EventBus> eventBusProvider;

  public ShowMenuBottomSheetDialogFragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ShowMenuBottomSheetDialogFragment> create(Provider<EventBus> eventBusProvider) {
    return new ShowMenuBottomSheetDialogFragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(ShowMenuBottomSheetDialogFragment instance) {
    // Rejects a null fragment with a NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A second injection overwrites the field with whatever the provider returns then.
    instance.eventBus = eventBusProvider.get();
  }
}
