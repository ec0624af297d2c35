/*
 * Supplies SettingsPresenter instances to Dagger's graph. get pulls a value from the navigator,
 * purchase-manager and event-bus providers, in that order, and passes them to newInstance, which
 * calls the constructor. create is the static entry point that stores the providers. Whether two
 * presenters share a dependency depends on how its provider is scoped, not on this class.
 */
package com.cyvivia.settings;

import com.cyvivia.navigation.AppNavigator;
import com.cyvivia.purchases.PurchaseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new SettingsPresenter on every get(), from the current value of each of its 3 providers.
 */
public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  public SettingsPresenter_Factory(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<EventBus> eventBusProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public SettingsPresenter get() {
    return newInstance(appNavigatorProvider.get(), purchaseManagerProvider.get(), eventBusProvider.get());
  }

  public static SettingsPresenter_Factory create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<EventBus> eventBusProvider) {
    return new SettingsPresenter_Factory(appNavigatorProvider, purchaseManagerProvider, eventBusProvider);
  }

  /**
   * Constructs the presenter directly from ready values, with no providers involved, so the
   * argument order must match the SettingsPresenter constructor.
   */
  public static SettingsPresenter newInstance(
      AppNavigator appNavigator,
      PurchaseManager purchaseManager,
      EventBus eventBus) {
    return new SettingsPresenter(appNavigator, purchaseManager, eventBus);
  }
}
