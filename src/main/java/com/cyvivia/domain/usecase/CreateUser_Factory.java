/*
 * Builds CreateUser for Dagger from a UserService provider that is stored at construction and
 * asked once in each get() call.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.api.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateUser_Factory implements Factory<CreateUser> {
  private final Provider<UserService> userServiceProvider;

  public CreateUser_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public CreateUser get() {
    return newInstance(userServiceProvider.get());
  }

  public static CreateUser_Factory create(Provider<UserService> userServiceProvider) {
    return new CreateUser_Factory(userServiceProvider);
  }

  /**
   * Creates a new CreateUser per call. Whether the UserService behind it is shared depends on the
   * provider's binding.
   */
  public static CreateUser newInstance(UserService userService) {
    return new CreateUser(userService);
  }
}
