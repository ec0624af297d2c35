/*
 * Wires MainActivity's dependencies: create or the constructor stores seven providers, and
 * injectMembers reads each provider in a fixed order and passes its value to a matching static
 * inject method that writes one field of the activity. The fields are assigned directly, so none
 * of them can be private in MainActivity, and the activity must already exist when injection runs.
 * The static inject methods need no injector and can set a single field to any given value,
 * including null.
 */
package com.cyvivia.main;

import com.cyvivia.ads.AdManager;
import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.purchases.PurchaseManager;
import com.cyvivia.user.UserManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the seven injected fields of MainActivity from their providers, asking each provider once
 * per injectMembers call.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Providers are only stored here; none is asked for a value until injectMembers runs, so a
   * failing provider only fails at injection time.
   */
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<AdManager> adManagerProvider;

  public MainActivity_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<MainPresenter> mainPresenterProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<AdManager> adManagerProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.eventBusProvider = eventBusProvider;
    this.userManagerProvider = userManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.mainPresenterProvider = mainPresenterProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
    this.adManagerProvider = adManagerProvider;
  }

  /**
   * Same parameter order as the constructor. All seven provider types differ, so passing them in
   * the wrong order fails to compile rather than feeding a provider to the wrong field.
   */
  public static MembersInjector<MainActivity> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<MainPresenter> mainPresenterProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<AdManager> adManagerProvider) {
    return new MainActivity_MembersInjector(userPreferencesProvider, eventBusProvider, userManagerProvider, analyticsProvider, mainPresenterProvider, purchaseManagerProvider, adManagerProvider);
  }

  /**
   * Calls get() on every provider on every call, so injecting twice replaces all seven fields;
   * whether the second values are the same objects depends on each provider. Fields are set in the
   * listed order, from user preferences to the ad manager, so if a provider throws, the fields
   * before it are already set and the later ones keep their old values.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectMainPresenter(instance, mainPresenterProvider.get());
    injectPurchaseManager(instance, purchaseManagerProvider.get());
    injectAdManager(instance, adManagerProvider.get());
  }

  public static void injectUserPreferences(MainActivity instance, UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectEventBus(MainActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectUserManager(MainActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectAnalytics(MainActivity instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectMainPresenter(MainActivity instance, MainPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }

  public static void injectPurchaseManager(MainActivity instance, PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }

  public static void injectAdManager(MainActivity instance, AdManager adManager) {
    instance.adManager = adManager;
  }
}
