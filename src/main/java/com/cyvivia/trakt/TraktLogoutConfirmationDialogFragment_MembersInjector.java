/*
 * Gives a TraktLogoutConfirmationDialogFragment its EventBus and analytics manager through
 * Dagger's MembersInjector contract. The constructor or create holds both providers. Each
 * injectMembers call takes one value from the EventBus provider and then one from the analytics
 * provider, and hands each to a static setter that writes the fragment field directly. The setters
 * can also be used alone.
 */
package com.cyvivia.trakt;

import com.cyvivia.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the two injected fields of TraktLogoutConfirmationDialogFragment from their providers,
 * asking each provider once per injectMembers call.
 */
public final class TraktLogoutConfirmationDialogFragment_MembersInjector implements MembersInjector<TraktLogoutConfirmationDialogFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public TraktLogoutConfirmationDialogFragment_MembersInjector(
      Provider<EventBus> eventBusProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<TraktLogoutConfirmationDialogFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TraktLogoutConfirmationDialogFragment_MembersInjector(eventBusProvider, analyticsManagerProvider);
  }

  @Override
  public void injectMembers(TraktLogoutConfirmationDialogFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
    // Runs only after the bus has been set, so a failing analytics provider still leaves the bus
    // in place.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  public static void injectEventBus(TraktLogoutConfirmationDialogFragment instance,
      EventBus eventBus) {
    // Only stores the bus; nothing here registers the fragment with it.
    instance.eventBus = eventBus;
  }

  public static void injectAnalyticsManager(TraktLogoutConfirmationDialogFragment instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
