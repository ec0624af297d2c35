/*
 * Exposes the module's FirebaseAuth as a binding with no inputs. The instance is whatever
 * provideFirebaseAuth returns, and this class keeps no copy of it.
 */
package com.cyvivia.injector.module;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FirebaseAuth from the module, asking it again on every get().
 */
public final class ApplicationModule_ProvideFirebaseAuthFactory implements Factory<FirebaseAuth> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideFirebaseAuthFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FirebaseAuth get() {
    return provideFirebaseAuth(module);
  }

  public static ApplicationModule_ProvideFirebaseAuthFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideFirebaseAuthFactory(module);
  }

  public static FirebaseAuth provideFirebaseAuth(ApplicationModule instance) {
    // Turns a null result into a NullPointerException with this message, so a missing auth object
    // shows up at injection time.
    return Preconditions.checkNotNull(instance.provideFirebaseAuth(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
