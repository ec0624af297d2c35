/*
 * Supplies TraktApiClient by taking a UserManager from its provider and passing it to
 * TraktModule.provideTraktApiClient. The dependency is resolved inside get(), after construction,
 * and the module's result is checked for null before it is returned.
 */
package com.cyvivia.injector.module;

import com.cyvivia.trakt.client.TraktApiClient;
import com.cyvivia.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TraktModule_ProvideTraktApiClientFactory implements Factory<TraktApiClient> {
  private final TraktModule module;

  /**
   * Yields the UserManager argument and is consulted on each get().
   */
  private final Provider<UserManager> userManagerProvider;

  public TraktModule_ProvideTraktApiClientFactory(
      TraktModule module, Provider<UserManager> userManagerProvider) {  
    this.module = module;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public TraktApiClient get() {    
    return Preconditions.checkNotNull(
        module.provideTraktApiClient(userManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TraktModule_ProvideTraktApiClientFactory create(
      TraktModule module, Provider<UserManager> userManagerProvider) {      
    return new TraktModule_ProvideTraktApiClientFactory(module, userManagerProvider);
  }

  /**
   * Static route for callers that already have a UserManager; it applies the same null rule.
   */
  public static TraktApiClient provideTraktApiClient(TraktModule module, UserManager manager) {
    return Preconditions.checkNotNull(
        module.provideTraktApiClient(manager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
