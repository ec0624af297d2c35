/*
 * Builds ChangePassword for Dagger by resolving the UserService provider in get() and passing the
 * service through newInstance to the constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.api.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePassword_Factory implements Factory<ChangePassword> {
  private final Provider<UserService> userServiceProvider;

  public ChangePassword_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public ChangePassword get() {
    return newInstance(userServiceProvider.get());
  }

  /**
   * Static equivalent of the constructor, and like it, calls no provider.
   */
  public static ChangePassword_Factory create(Provider<UserService> userServiceProvider) {
    return new ChangePassword_Factory(userServiceProvider);
  }

  public static ChangePassword newInstance(UserService userService) {
    return new ChangePassword(userService);
  }
}
