/*
 * Lets Dagger give an existing ScheduleMoreMenuBottomSheetDialogFragment its EventBus. The stored
 * provider is asked inside injectMembers, and the result goes through injectEventBus into the
 * fragment's eventBus field.
 */
package com.cyvivia.schedule.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the one injected field of ScheduleMoreMenuBottomSheetDialogFragment from its provider,
 * asking each provider once per injectMembers call.
 */
public final class ScheduleMoreMenuBottomSheetDialogFragment_MembersInjector implements MembersInjector<ScheduleMoreMenuBottomSheetDialogFragment> {
  private final Provider<EventBus> eventBusProvider;

  public ScheduleMoreMenuBottomSheetDialogFragment_MembersInjector(
      Provider<EventBus> eventBusProvider) {
    // No null check: a null provider only shows up as a NullPointerException when injectMembers
    // calls get().
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<ScheduleMoreMenuBottomSheetDialogFragment> create(
      Provider<EventBus> eventBusProvider) {
    return new ScheduleMoreMenuBottomSheetDialogFragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(ScheduleMoreMenuBottomSheetDialogFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Usable on its own when an EventBus is already at hand; it overwrites any value the field held.
   */
  public static void injectEventBus(ScheduleMoreMenuBottomSheetDialogFragment instance,
      EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
