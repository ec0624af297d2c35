/*
 * Dagger factory for LoginPresenter. The constructor and create keep eight providers, and get
 * resolves each of them at call time. It passes the values to the static newInstance, which calls
 * the presenter's constructor in the same order. Nothing is cached, so two get calls yield two
 * presenters built from whatever each provider returns at that moment.
 */
package com.cyvivia.login;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.domain.usecase.CheckUserExists;
import com.cyvivia.domain.usecase.CreateUser;
import com.cyvivia.domain.usecase.LoginUser;
import com.cyvivia.firebase.privacy.PrivacyManager;
import com.cyvivia.user.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LoginPresenter on every get(), from the current value of each of its 8 providers.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * Providers are stored rather than values, so nothing is created until get runs; if a provider
   * throws, that get fails.
   */
  private final Provider<Context> contextProvider;

  private final Provider<LoginUser> loginUserProvider;

  private final Provider<CreateUser> createUserProvider;

  private final Provider<CheckUserExists> checkUserExistsProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<PrivacyManager> privacyManagerProvider;

  public LoginPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<LoginUser> loginUserProvider,
      Provider<CreateUser> createUserProvider,
      Provider<CheckUserExists> checkUserExistsProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<PrivacyManager> privacyManagerProvider) {
    // Each provider is kept as given. None is checked for null here, so a null one fails only when
    // get calls it.
    this.contextProvider = contextProvider;
    this.loginUserProvider = loginUserProvider;
    this.createUserProvider = createUserProvider;
    this.checkUserExistsProvider = checkUserExistsProvider;
    this.firebaseAuthProvider = firebaseAuthProvider;
    this.analyticsProvider = analyticsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.privacyManagerProvider = privacyManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    // Arguments follow the constructor's parameter order. All eight types differ, so a wrong order
    // fails to compile instead of passing a value to the wrong parameter.
    return newInstance(contextProvider.get(), loginUserProvider.get(), createUserProvider.get(), checkUserExistsProvider.get(), firebaseAuthProvider.get(), analyticsProvider.get(), userPreferencesProvider.get(), privacyManagerProvider.get());
  }

  public static LoginPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<LoginUser> loginUserProvider,
      Provider<CreateUser> createUserProvider,
      Provider<CheckUserExists> checkUserExistsProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<PrivacyManager> privacyManagerProvider) {
    // Static counterpart of the constructor, with the same argument order; each call builds a new
    // factory.
    return new LoginPresenter_Factory(contextProvider, loginUserProvider, createUserProvider, checkUserExistsProvider, firebaseAuthProvider, analyticsProvider, userPreferencesProvider, privacyManagerProvider);
  }

  public static LoginPresenter newInstance(
      Context context,
      LoginUser loginUser,
      CreateUser createUser,
      CheckUserExists checkUserExists,
      FirebaseAuth firebaseAuth,
      AnalyticsManager analytics,
      UserPreferences userPreferences,
      PrivacyManager privacyManager) {
    // Lets a caller that already holds all eight values build a presenter without providers; get
    // goes through here as well.
    return new LoginPresenter(context, loginUser, createUser, checkUserExists, firebaseAuth, analytics, userPreferences, privacyManager);
  }
}
