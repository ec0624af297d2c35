/*
 * Creates LoginUser use cases for Dagger from a UserService obtained through the stored provider
 * each time get is called.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.api.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUser_Factory implements Factory<LoginUser> {
  private final Provider<UserService> userServiceProvider;

  public LoginUser_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public LoginUser get() {
    return newInstance(userServiceProvider.get());
  }

  public static LoginUser_Factory create(Provider<UserService> userServiceProvider) {
    return new LoginUser_Factory(userServiceProvider);
  }

  /**
   * Builds a LoginUser directly from a UserService, bypassing the provider.
   */
  public static LoginUser newInstance(UserService userService) {
    return new LoginUser(userService);
  }
}
