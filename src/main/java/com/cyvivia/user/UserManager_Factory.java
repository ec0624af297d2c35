/*
 * Dagger factory for UserManager. create and the constructor only store the two providers, so no
 * dependency is fetched until get() is called. newInstance builds a UserManager from dependencies
 * already in hand, without providers.
 */
package com.cyvivia.user;

import android.accounts.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new UserManager on every get(), from the current value of each of its 2 providers.
 */
public final class UserManager_Factory implements Factory<UserManager> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public UserManager_Factory(
      Provider<AccountManager> accountManagerProvider,
      Provider<EventBus> eventBusProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public UserManager get() {
    // Asks the providers in order, account manager first, on each call; nothing is cached here.
    return newInstance(accountManagerProvider.get(), eventBusProvider.get());
  }

  public static UserManager_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new UserManager_Factory(accountManagerProvider, eventBusProvider);
  }

  public static UserManager newInstance(
      AccountManager accountManager,
      EventBus eventBus) {
    return new UserManager(accountManager, eventBus);
  }
}
