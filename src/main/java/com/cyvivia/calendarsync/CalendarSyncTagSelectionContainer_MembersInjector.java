/*
 * Dagger field injection for the calendar-sync tag selection container: injectMembers asks the
 * stored provider for a CalendarSyncTagSelectionPresenter and hands it to injectPresenter.
 */
package com.cyvivia.calendarsync;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of CalendarSyncTagSelectionContainer from its provider, asking each
 * provider once per injectMembers call.
 */
public final class CalendarSyncTagSelectionContainer_MembersInjector implements MembersInjector<CalendarSyncTagSelectionContainer> {
  private final Provider<CalendarSyncTagSelectionPresenter> presenterProvider;

  public CalendarSyncTagSelectionContainer_MembersInjector(
      Provider<CalendarSyncTagSelectionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CalendarSyncTagSelectionContainer> create(
      Provider<CalendarSyncTagSelectionPresenter> presenterProvider) {
    return new CalendarSyncTagSelectionContainer_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CalendarSyncTagSelectionContainer instance) {
    // Calls get afresh on each call; whether that yields a new presenter depends on the provider.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the container's presenter field directly, replacing any presenter set before.
   */
  public static void injectPresenter(CalendarSyncTagSelectionContainer instance,
      CalendarSyncTagSelectionPresenter presenter) {
    instance.presenter = presenter;
  }
}
