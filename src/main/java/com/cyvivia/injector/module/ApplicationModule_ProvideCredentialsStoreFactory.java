/*
 * Builds the TVSFCredentialsStore binding from a UserManager: get() asks the UserManager provider
 * for an instance and passes it to ApplicationModule through the static provideCredentialsStore,
 * which rejects a null store.
 */
package com.cyvivia.injector.module;

import com.cyvivia.data.store.TVSFCredentialsStore;
import com.cyvivia.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCredentialsStoreFactory implements Factory<TVSFCredentialsStore> {
  private final ApplicationModule module;

  /**
   * Queried once per get() call; the module receives whichever UserManager this provider returns
   * at that moment.
   */
  private final Provider<UserManager> userManagerProvider;

  public ApplicationModule_ProvideCredentialsStoreFactory(ApplicationModule module,
      Provider<UserManager> userManagerProvider) {
    this.module = module;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public TVSFCredentialsStore get() {
    return provideCredentialsStore(module, userManagerProvider.get());
  }

  public static ApplicationModule_ProvideCredentialsStoreFactory create(ApplicationModule module,
      Provider<UserManager> userManagerProvider) {
    return new ApplicationModule_ProvideCredentialsStoreFactory(module, userManagerProvider);
  }

  public static TVSFCredentialsStore provideCredentialsStore(ApplicationModule instance,
      UserManager userManager) {
    // A null store raises a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideCredentialsStore(userManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
