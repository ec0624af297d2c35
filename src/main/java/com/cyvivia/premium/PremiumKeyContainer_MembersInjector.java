/*
 * Fills the two fields of an existing PremiumKeyContainer. injectMembers resolves the event bus
 * provider and then the presenter provider, and writes each value through a static setter that
 * assigns the field directly. The container therefore has to be created before injection, and its
 * fields must be visible to this package. The setters can also be called on their own with values
 * the caller already holds.
 */
package com.cyvivia.premium;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the two injected fields of PremiumKeyContainer from their providers, asking each provider
 * once per injectMembers call.
 */
public final class PremiumKeyContainer_MembersInjector implements MembersInjector<PremiumKeyContainer> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<PremiumKeyPresenter> presenterProvider;

  public PremiumKeyContainer_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<PremiumKeyPresenter> presenterProvider) {
    this.eventBusProvider = eventBusProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PremiumKeyContainer> create(
      Provider<EventBus> eventBusProvider,
      Provider<PremiumKeyPresenter> presenterProvider) {
    return new PremiumKeyContainer_MembersInjector(eventBusProvider, presenterProvider);
  }

  @Override
  public void injectMembers(PremiumKeyContainer instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectEventBus(PremiumKeyContainer instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectPresenter(PremiumKeyContainer instance, PremiumKeyPresenter presenter) {
    instance.presenter = presenter;
  }
}
