/*
 * Member injector for LogoutConfirmationDialogFragment. create keeps the EventBus provider, and
 * injectMembers asks it for a bus and passes it to the static injectEventBus, which assigns the
 * fragment's eventBus field. The fragment must be injected before it uses the bus, and the field
 * must be visible from this package for the assignment to compile.
 */
package com.cyvivia.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the one injected field of LogoutConfirmationDialogFragment from its provider, asking each
 * provider once per injectMembers call.
 */
public final class LogoutConfirmationDialogFragment_MembersInjector implements MembersInjector<LogoutConfirmationDialogFragment> {
  private final Provider<EventBus> eventBusProvider;

  public LogoutConfirmationDialogFragment_MembersInjector(
      Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<LogoutConfirmationDialogFragment> create(
      Provider<EventBus> eventBusProvider) {
    return new LogoutConfirmationDialogFragment_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(LogoutConfirmationDialogFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectEventBus(LogoutConfirmationDialogFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
