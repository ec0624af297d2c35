/*
 * Supplies ChangeEmailAddress objects to Dagger. get() fetches a UserService from the stored
 * provider and hands it to newInstance, which calls the constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.api.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangeEmailAddress_Factory implements Factory<ChangeEmailAddress> {
  private final Provider<UserService> userServiceProvider;

  /**
   * Only stores the provider, so a null provider is not detected until get() dereferences it.
   */
  public ChangeEmailAddress_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public ChangeEmailAddress get() {
    return newInstance(userServiceProvider.get());
  }

  public static ChangeEmailAddress_Factory create(Provider<UserService> userServiceProvider) {
    return new ChangeEmailAddress_Factory(userServiceProvider);
  }

  public static ChangeEmailAddress newInstance(UserService userService) {
    return new ChangeEmailAddress(userService);
  }
}
