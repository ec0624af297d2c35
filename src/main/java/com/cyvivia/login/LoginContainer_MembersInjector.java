/*
 * Member injector for LoginContainer. injectMembers pulls a LoginPresenter from the provider, and
 * injectPresenter writes it straight into the container's presenter field, which must be visible
 * from this package. Calling injectMembers twice asks the provider twice.
 */
package com.cyvivia.login;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of LoginContainer from its provider, asking each provider once per
 * injectMembers call.
 */
public final class LoginContainer_MembersInjector implements MembersInjector<LoginContainer> {
  private final Provider<LoginPresenter> presenterProvider;

  public LoginContainer_MembersInjector(
      Provider<LoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginContainer> create(
      Provider<LoginPresenter> presenterProvider) {
    return new LoginContainer_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginContainer instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoginContainer instance, LoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
