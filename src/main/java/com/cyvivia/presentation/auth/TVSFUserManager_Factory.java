/*
 * Supplies TVSFUserManager instances to Dagger by combining an AccountManager and an EventBus
 * taken from the two providers stored at construction; create() is the static entry point that
 * wraps them.
 */
package com.cyvivia.presentation.auth;

import android.accounts.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TVSFUserManager_Factory implements Factory<TVSFUserManager> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public TVSFUserManager_Factory(
      Provider<AccountManager> accountManagerProvider, Provider<EventBus> eventBusProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public TVSFUserManager get() {
    // Builds a new manager on every call and asks each provider again, so whether the
    // AccountManager and EventBus are shared depends on how the providers are scoped.
    return new TVSFUserManager(accountManagerProvider.get(), eventBusProvider.get());
  }

  public static Factory<TVSFUserManager> create(
      Provider<AccountManager> accountManagerProvider, Provider<EventBus> eventBusProvider) {
    return new TVSFUserManager_Factory(accountManagerProvider, eventBusProvider);
  }
}
