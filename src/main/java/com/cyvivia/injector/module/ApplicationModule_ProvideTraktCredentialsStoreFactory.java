/*
 * Produces the TraktCredentialsStore binding from a UserManager: get() requests a UserManager from
 * its provider and forwards it, with the ApplicationModule, to the static
 * provideTraktCredentialsStore, which rejects a null store.
 */
package com.cyvivia.injector.module;

import com.cyvivia.trakt.store.TraktCredentialsStore;
import com.cyvivia.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTraktCredentialsStoreFactory implements Factory<TraktCredentialsStore> {
  private final ApplicationModule module;

  /**
   * Same kind of provider the TVSFCredentialsStore factory in this package takes, so one
   * UserManager provider can feed both stores.
   */
  private final Provider<UserManager> userManagerProvider;

  public ApplicationModule_ProvideTraktCredentialsStoreFactory(ApplicationModule module,
      Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public TraktCredentialsStore get() {
    return provideTraktCredentialsStore(module, userManagerProvider.get());
  }

  public static ApplicationModule_ProvideTraktCredentialsStoreFactory create(
      ApplicationModule module, Provider<UserManager> userManagerProvider) {
    return new ApplicationModule_ProvideTraktCredentialsStoreFactory(module, userManagerProvider);
  }

  public static TraktCredentialsStore provideTraktCredentialsStore(ApplicationModule instance,
      UserManager userManager) {
    // Null from the module ends in a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideTraktCredentialsStore(userManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
