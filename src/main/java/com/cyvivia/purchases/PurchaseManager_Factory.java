/*
 * Lets Dagger build PurchaseManager objects from seven dependencies, among them
 * FirebaseRemoteConfig, a PurchaseDao and an EventBus. The factory only stores providers. get
 * resolves all seven in the order of the constructor's parameters and passes them to newInstance,
 * which calls the PurchaseManager constructor, so each get produces a separate PurchaseManager
 * even when the providers return shared dependencies.
 */
package com.cyvivia.purchases;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.data.database.PurchaseDao;
import com.cyvivia.user.UserManager;
import com.cyvivia.user.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new PurchaseManager on every get(), from the current value of each of its 7 providers.
 */
public final class PurchaseManager_Factory implements Factory<PurchaseManager> {
  /**
   * Providers are held rather than values, so no dependency is resolved until get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private final Provider<PurchaseDao> purchaseDaoProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public PurchaseManager_Factory(
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<PurchaseDao> purchaseDaoProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.purchaseDaoProvider = purchaseDaoProvider;
    this.eventBusProvider = eventBusProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public PurchaseManager get() {
    // Resolution follows the parameter list; a provider that throws ends the call before the later
    // providers are asked and before any PurchaseManager exists.
    return newInstance(contextProvider.get(), analyticsManagerProvider.get(), userManagerProvider.get(), remoteConfigProvider.get(), purchaseDaoProvider.get(), eventBusProvider.get(), userPreferencesProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns the concrete factory type.
   */
  public static PurchaseManager_Factory create(
      Provider<Context> contextProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider,
      Provider<PurchaseDao> purchaseDaoProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new PurchaseManager_Factory(contextProvider, analyticsManagerProvider, userManagerProvider, remoteConfigProvider, purchaseDaoProvider, eventBusProvider, userPreferencesProvider);
  }

  /**
   * Builds a manager from values already in hand without touching any provider; the argument order
   * must match the PurchaseManager constructor.
   */
  public static PurchaseManager newInstance(
      Context context,
      AnalyticsManager analyticsManager,
      UserManager userManager,
      FirebaseRemoteConfig remoteConfig,
      PurchaseDao purchaseDao,
      EventBus eventBus,
      UserPreferences userPreferences) {
    return new PurchaseManager(context, analyticsManager, userManager, remoteConfig, purchaseDao, eventBus, userPreferences);
  }
}
