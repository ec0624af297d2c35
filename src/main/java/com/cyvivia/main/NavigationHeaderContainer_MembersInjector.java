/*
 * Injects NavigationHeaderContainer: injectMembers reads the three stored providers, presenter
 * first, then user manager, then event bus, and passes each value to a static inject method that
 * writes one field directly on the container. The static methods can also be called on their own
 * to set a single field.
 */
package com.cyvivia.main;

import com.cyvivia.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the three injected fields of NavigationHeaderContainer from their providers, asking each
 * provider once per injectMembers call.
 */
public final class NavigationHeaderContainer_MembersInjector implements MembersInjector<NavigationHeaderContainer> {
  private final Provider<NavigationHeaderPresenter> presenterProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public NavigationHeaderContainer_MembersInjector(
      Provider<NavigationHeaderPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EventBus> eventBusProvider) {
    this.presenterProvider = presenterProvider;
    this.userManagerProvider = userManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<NavigationHeaderContainer> create(
      Provider<NavigationHeaderPresenter> presenterProvider,
      Provider<UserManager> userManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new NavigationHeaderContainer_MembersInjector(presenterProvider, userManagerProvider, eventBusProvider);
  }

  /**
   * Every call asks all three providers again and overwrites the fields. If the presenter provider
   * throws, the user manager and event bus fields are left as they were.
   */
  @Override
  public void injectMembers(NavigationHeaderContainer instance) {
    injectPresenter(instance, presenterProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * Assigns without any check, so passing null clears the field.
   */
  public static void injectPresenter(NavigationHeaderContainer instance,
      NavigationHeaderPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserManager(NavigationHeaderContainer instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectEventBus(NavigationHeaderContainer instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
