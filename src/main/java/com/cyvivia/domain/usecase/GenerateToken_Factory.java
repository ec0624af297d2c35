/*
 * Supplies GenerateToken objects to Dagger. get() fetches a UserService from the stored provider,
 * and newInstance passes it to the constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.api.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GenerateToken_Factory implements Factory<GenerateToken> {
  private final Provider<UserService> userServiceProvider;

  public GenerateToken_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public GenerateToken get() {
    return newInstance(userServiceProvider.get());
  }

  public static GenerateToken_Factory create(Provider<UserService> userServiceProvider) {
    return new GenerateToken_Factory(userServiceProvider);
  }

  /**
   * Builds a new instance per call without touching any provider.
   */
  public static GenerateToken newInstance(UserService userService) {
    return new GenerateToken(userService);
  }
}
