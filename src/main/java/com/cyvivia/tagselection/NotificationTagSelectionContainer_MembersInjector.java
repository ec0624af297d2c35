/*
 * Gives a NotificationTagSelectionContainer its NotificationTagSelectionPresenter. injectMembers
 * asks the provider held since construction and stores the result through the static
 * injectPresenter. create builds the same injector as the constructor, and injectPresenter works
 * alone when a presenter is already in hand.
 */
package com.cyvivia.tagselection;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of NotificationTagSelectionContainer from its provider, asking each
 * provider once per injectMembers call.
 */
public final class NotificationTagSelectionContainer_MembersInjector implements MembersInjector<NotificationTagSelectionContainer> {
  private final Provider<NotificationTagSelectionPresenter> presenterProvider;

  public NotificationTagSelectionContainer_MembersInjector(
      Provider<NotificationTagSelectionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationTagSelectionContainer> create(
      Provider<NotificationTagSelectionPresenter> presenterProvider) {
    return new NotificationTagSelectionContainer_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationTagSelectionContainer instance) {
    // The provider is asked on every call, so repeated injection may store a different presenter,
    // depending on how the provider is scoped.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(NotificationTagSelectionContainer instance,
      NotificationTagSelectionPresenter presenter) {
    instance.presenter = presenter;
  }
}
