/*
 * Fills a SettingsActivity's analytics and event bus fields. Both providers are held from
 * construction, and each injectMembers call asks for analytics first, then the event bus, storing
 * each value through its public static setter, which can also set one field alone.
 */
package com.cyvivia.settings;

import com.cyvivia.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the two injected fields of SettingsActivity from their providers, asking each provider once
 * per injectMembers call.
 */
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  public SettingsActivity_MembersInjector(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<EventBus> eventBusProvider) {
    this.analyticsProvider = analyticsProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<EventBus> eventBusProvider) {
    return new SettingsActivity_MembersInjector(analyticsProvider, eventBusProvider);
  }

  /**
   * If the analytics provider throws, the event bus provider is never asked and that field keeps
   * its old value.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectAnalytics(SettingsActivity instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  /**
   * Overwrites any value already set, null included.
   */
  public static void injectEventBus(SettingsActivity instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
