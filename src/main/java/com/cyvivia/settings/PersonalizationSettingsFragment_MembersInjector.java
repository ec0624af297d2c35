/*
 * Fills five fields of a PersonalizationSettingsFragment: navigator, user preferences, event bus,
 * analytics and purchase manager. The providers are captured once, by the constructor or create,
 * and every injectMembers call draws one value from each in that order and passes it to the
 * matching public static setter. Because nothing is cached, a second call on the same fragment
 * replaces all five fields with whatever the providers give at that time.
 */
package com.cyvivia.settings;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.navigation.AppNavigator;
import com.cyvivia.purchases.PurchaseManager;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the five injected fields of PersonalizationSettingsFragment from their providers, asking
 * each provider once per injectMembers call.
 */
public final class PersonalizationSettingsFragment_MembersInjector implements MembersInjector<PersonalizationSettingsFragment> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  /**
   * All five provider types differ, so passing them in the wrong order fails to compile rather
   * than mixing up the fields.
   */
  public PersonalizationSettingsFragment_MembersInjector(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.eventBusProvider = eventBusProvider;
    this.analyticsProvider = analyticsProvider;
    this.purchaseManagerProvider = purchaseManagerProvider;
  }

  public static MembersInjector<PersonalizationSettingsFragment> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<PurchaseManager> purchaseManagerProvider) {
    return new PersonalizationSettingsFragment_MembersInjector(appNavigatorProvider, userPreferencesProvider, eventBusProvider, analyticsProvider, purchaseManagerProvider);
  }

  /**
   * The purchase manager is asked for last; if an earlier provider throws, it is never asked and
   * its field keeps the previous value.
   */
  @Override
  public void injectMembers(PersonalizationSettingsFragment instance) {
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPurchaseManager(instance, purchaseManagerProvider.get());
  }

  /**
   * Each setter can be used alone to put a chosen object into one field.
   */
  public static void injectAppNavigator(PersonalizationSettingsFragment instance,
      AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void injectUserPreferences(PersonalizationSettingsFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectEventBus(PersonalizationSettingsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectAnalytics(PersonalizationSettingsFragment instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  /**
   * Writes the field directly with no null check; the field must be visible from this package.
   */
  public static void injectPurchaseManager(PersonalizationSettingsFragment instance,
      PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }
}
