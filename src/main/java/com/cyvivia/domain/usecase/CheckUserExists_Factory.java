/*
 * Builds CheckUserExists for Dagger by asking the stored UserService provider for a service on
 * each get() and forwarding it through newInstance.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.api.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckUserExists_Factory implements Factory<CheckUserExists> {
  private final Provider<UserService> userServiceProvider;

  public CheckUserExists_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public CheckUserExists get() {
    return newInstance(userServiceProvider.get());
  }

  public static CheckUserExists_Factory create(Provider<UserService> userServiceProvider) {
    return new CheckUserExists_Factory(userServiceProvider);
  }

  /**
   * Takes the service itself, so it works without any provider, and returns a new object per call.
   */
  public static CheckUserExists newInstance(UserService userService) {
    return new CheckUserExists(userService);
  }
}
