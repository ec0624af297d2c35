/*
 * Sets the eventBus field of an existing ScheduleMoreMenuBottomSheetDialogFragment, so the
 * dependency arrives by field assignment rather than through a constructor. The provider is stored
 * once and asked for an EventBus on every injectMembers call, so the fragment must be injected
 * before its code reads eventBus.
 */
package com.cyvivia.presentation.feature.schedulemoremenu;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class ScheduleMoreMenuBottomSheetDialogFragment_MembersInjector implements MembersInjector<ScheduleMoreMenuBottomSheetDialogFragment> {
  private final Provider<EventBus> eventBusProvider;

  public ScheduleMoreMenuBottomSheetDialogFragment_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ScheduleMoreMenuBottomSheetDialogFragment> create(Provider<EventBus> eventBusProvider) {
    return new ScheduleMoreMenuBottomSheetDialogFragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(ScheduleMoreMenuBottomSheetDialogFragment instance) {
    // A null target fails immediately with a NullPointerException, so no injection is silently
    // skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Replaces any earlier value, so injecting the same fragment again swaps its event bus
    // reference.
    instance.eventBus = eventBusProvider.get();
  }
}
