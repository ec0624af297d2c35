/*
 * Injects an AccountSettingsActivity's event bus: create or the constructor keeps the provider,
 * and injectMembers takes a bus from it and hands it to injectEventBus, which a caller can also
 * use directly with a bus it already holds.
 */
package com.cyvivia.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the one injected field of AccountSettingsActivity from its provider, asking each provider
 * once per injectMembers call.
 */
public final class AccountSettingsActivity_MembersInjector implements MembersInjector<AccountSettingsActivity> {
  private final Provider<EventBus> eventBusProvider;

  public AccountSettingsActivity_MembersInjector(
      Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<AccountSettingsActivity> create(
      Provider<EventBus> eventBusProvider) {
    return new AccountSettingsActivity_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(AccountSettingsActivity instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the field must be visible from this package.
   */
  public static void injectEventBus(AccountSettingsActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
