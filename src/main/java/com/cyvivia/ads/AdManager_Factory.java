/*
 * Builds AdManager objects from four dependencies: a Context, a PurchaseManager, a
 * FirebaseRemoteConfig and an AnalyticsManager. The factory holds a provider for each. get()
 * resolves all four and passes them to newInstance, which calls the AdManager constructor. create
 * and the public constructor both only store the providers.
 */
package com.cyvivia.ads;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.purchases.PurchaseManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdManager_Factory implements Factory<AdManager> {
  private final Provider<Context> contextProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AdManager_Factory(Provider<Context> contextProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.contextProvider = contextProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public AdManager get() {
    // Java evaluates these get() calls left to right, so the context is resolved first and the
    // analytics manager last. Each call builds a fresh AdManager, since this class keeps no result
    // between calls.
    return newInstance(contextProvider.get(), purchaseManagerProvider.get(), remoteConfigProvider.get(), analyticsManagerProvider.get());
  }

  public static AdManager_Factory create(Provider<Context> contextProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AdManager_Factory(contextProvider, purchaseManagerProvider, remoteConfigProvider, analyticsManagerProvider);
  }

  // Takes values already in hand, bypasses the providers and does no null checks. Arguments go to
  // the constructor in the order shown.
  public static AdManager newInstance(Context context, PurchaseManager purchaseManager,
      FirebaseRemoteConfig remoteConfig, AnalyticsManager analyticsManager) {
    return new AdManager(context, purchaseManager, remoteConfig, analyticsManager);
  }
}
