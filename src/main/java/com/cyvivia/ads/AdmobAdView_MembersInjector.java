/*
 * Dagger field injection for the ad view: injectMembers takes one AnalyticsManager from the stored
 * provider and hands it to injectAnalyticsManager, which writes it straight into the view's field.
 */
package com.cyvivia.ads;

import com.cyvivia.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of AdmobAdView from its provider, asking each provider once per
 * injectMembers call.
 */
public final class AdmobAdView_MembersInjector implements MembersInjector<AdmobAdView> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public AdmobAdView_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  public static MembersInjector<AdmobAdView> create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new AdmobAdView_MembersInjector(analyticsManagerProvider);
  }

  @Override
  public void injectMembers(AdmobAdView instance) {
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }

  /**
   * Writes a field of AdmobAdView that is visible to this package, overwriting any earlier value;
   * it can be called directly with a manager obtained elsewhere.
   */
  public static void injectAnalyticsManager(AdmobAdView instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }
}
