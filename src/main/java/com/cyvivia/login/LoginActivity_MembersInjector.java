/*
 * Member injector for LoginActivity. injectMembers pulls a UserManager from the provider and hands
 * it to the static injectAccountManager, which assigns the activity's accountManager field. The
 * assignment names that field directly, so renaming it in LoginActivity requires the same change
 * here.
 */
package com.cyvivia.login;

import com.cyvivia.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of LoginActivity from its provider, asking each provider once per
 * injectMembers call.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<UserManager> accountManagerProvider;

  public LoginActivity_MembersInjector(
      Provider<UserManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<UserManager> accountManagerProvider) {
    return new LoginActivity_MembersInjector(accountManagerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectAccountManager(instance, accountManagerProvider.get());
  }

  public static void injectAccountManager(LoginActivity instance, UserManager accountManager) {
    instance.accountManager = accountManager;
  }
}
