/*
 * Builds DonatePresenter instances from four providers that the factory holds for its lifetime.
 * get pulls one value from each provider, in constructor order, and passes them to newInstance,
 * which calls the presenter constructor. create and the public constructor are two equivalent ways
 * to build the factory.
 */
package com.cyvivia.donate;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.purchases.PurchaseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DonatePresenter_Factory implements Factory<DonatePresenter> {
  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public DonatePresenter_Factory(
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public DonatePresenter get() {
    // Every provider is asked afresh on each call. Whether a shared or a new PurchaseManager,
    // EventBus, remote config or analytics manager arrives depends on how those providers are
    // scoped.
    return newInstance(
        purchaseManagerProvider.get(),
        eventBusProvider.get(),
        remoteConfigProvider.get(),
        analyticsManagerProvider.get());
  }

  public static DonatePresenter_Factory create(
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<EventBus> eventBusProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new DonatePresenter_Factory(
        purchaseManagerProvider, eventBusProvider, remoteConfigProvider, analyticsManagerProvider);
  }

  /**
   * Static entry point for callers that already hold the four dependencies; the argument order
   * matches the DonatePresenter constructor.
   */
  public static DonatePresenter newInstance(
      PurchaseManager purchaseManager,
      EventBus eventBus,
      FirebaseRemoteConfig remoteConfig,
      AnalyticsManager analyticsManager) {
    return new DonatePresenter(purchaseManager, eventBus, remoteConfig, analyticsManager);
  }
}
