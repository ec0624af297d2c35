/*
 * Produces MigrationManager objects: create or the constructor stores nine providers, get()
 * resolves each of them from context to preference service and passes the values to newInstance,
 * and newInstance calls the MigrationManager constructor in the same argument order. No instance
 * is kept, so each get() makes a new manager and asks every provider again. newInstance lets a
 * caller build the manager from objects it already holds.
 */
package com.cyvivia.migration;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.cyvivia.data.api.service.PreferenceService;
import com.cyvivia.data.api.service.ShowService;
import com.cyvivia.domain.manager.ShowPreferencesManager;
import com.cyvivia.domain.usecase.GenerateToken;
import com.cyvivia.trakt.client.TraktApiClient;
import com.cyvivia.user.UserManager;
import com.cyvivia.user.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new MigrationManager on every get(), from the current value of each of its 9 providers.
 */
public final class MigrationManager_Factory implements Factory<MigrationManager> {
  /**
   * Providers are kept unresolved until get(), so building the factory creates none of the
   * dependencies.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<GenerateToken> generateTokenProvider;

  private final Provider<TraktApiClient> traktApiClientProvider;

  private final Provider<ShowPreferencesManager> showPreferencesManagerProvider;

  private final Provider<ShowService> showServiceProvider;

  private final Provider<PreferenceService> preferenceServiceProvider;

  /**
   * Only stores references. A null provider is not rejected here and fails with a
   * NullPointerException at the first get().
   */
  public MigrationManager_Factory(
      Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserManager> userManagerProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<GenerateToken> generateTokenProvider,
      Provider<TraktApiClient> traktApiClientProvider,
      Provider<ShowPreferencesManager> showPreferencesManagerProvider,
      Provider<ShowService> showServiceProvider,
      Provider<PreferenceService> preferenceServiceProvider) {
    this.contextProvider = contextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.userManagerProvider = userManagerProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.generateTokenProvider = generateTokenProvider;
    this.traktApiClientProvider = traktApiClientProvider;
    this.showPreferencesManagerProvider = showPreferencesManagerProvider;
    this.showServiceProvider = showServiceProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
  }

  /**
   * All nine get() calls run before the constructor. If, for example, the seventh,
   * showPreferencesManagerProvider, throws, the manager is not built and the first six values are
   * dropped.
   */
  @Override
  public MigrationManager get() {
    return newInstance(contextProvider.get(), userPreferencesProvider.get(), userManagerProvider.get(), firebaseAuthProvider.get(), generateTokenProvider.get(), traktApiClientProvider.get(), showPreferencesManagerProvider.get(), showServiceProvider.get(), preferenceServiceProvider.get());
  }

  /**
   * Same parameters as the constructor. All nine types differ, so a call with the providers out of
   * order fails to compile instead of wiring the manager wrongly.
   */
  public static MigrationManager_Factory create(
      Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserManager> userManagerProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<GenerateToken> generateTokenProvider,
      Provider<TraktApiClient> traktApiClientProvider,
      Provider<ShowPreferencesManager> showPreferencesManagerProvider,
      Provider<ShowService> showServiceProvider,
      Provider<PreferenceService> preferenceServiceProvider) {
    return new MigrationManager_Factory(contextProvider, userPreferencesProvider, userManagerProvider, firebaseAuthProvider, generateTokenProvider, traktApiClientProvider, showPreferencesManagerProvider, showServiceProvider, preferenceServiceProvider);
  }

  /**
   * Arguments pass straight through in declaration order. Adding a MigrationManager dependency
   * therefore means changing this list, get(), the constructor and create together.
   */
  public static MigrationManager newInstance(
      Context context,
      UserPreferences userPreferences,
      UserManager userManager,
      FirebaseAuth firebaseAuth,
      GenerateToken generateToken,
      TraktApiClient traktApiClient,
      ShowPreferencesManager showPreferencesManager,
      ShowService showService,
      PreferenceService preferenceService) {
    return new MigrationManager(context, userPreferences, userManager, firebaseAuth, generateToken, traktApiClient, showPreferencesManager, showService, preferenceService);
  }
}
