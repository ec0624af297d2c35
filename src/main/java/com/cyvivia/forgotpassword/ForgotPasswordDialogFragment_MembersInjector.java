/*
 * Fills the presenter field of a ForgotPasswordDialogFragment that already exists. injectMembers
 * fetches a presenter from the stored provider and passes it to injectPresenter, which assigns it.
 */
package com.cyvivia.forgotpassword;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of ForgotPasswordDialogFragment from its provider, asking each
 * provider once per injectMembers call.
 */
public final class ForgotPasswordDialogFragment_MembersInjector implements MembersInjector<ForgotPasswordDialogFragment> {
  private final Provider<ForgotPasswordPresenter> presenterProvider;

  public ForgotPasswordDialogFragment_MembersInjector(
      Provider<ForgotPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgotPasswordDialogFragment> create(
      Provider<ForgotPasswordPresenter> presenterProvider) {
    return new ForgotPasswordDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordDialogFragment instance) {
    // The provider is called again on every injection, so injecting the same fragment twice can
    // put in a different presenter unless the provider returns a shared one.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ForgotPasswordDialogFragment instance,
      ForgotPasswordPresenter presenter) {
    instance.presenter = presenter;
  }
}
