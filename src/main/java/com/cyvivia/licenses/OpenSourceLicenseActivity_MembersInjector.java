/*
 * Dagger's member injector for OpenSourceLicenseActivity. create wraps the AnalyticsManager
 * provider, and injectMembers takes a value from it and passes it to the static injectAnalytics,
 * which assigns the activity's analytics field directly. That field must be visible from this
 * package, and injectAnalytics can also be called on its own with a ready instance.
 */
package com.cyvivia.licenses;

import com.cyvivia.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the one injected field of OpenSourceLicenseActivity from its provider, asking each provider
 * once per injectMembers call.
 */
public final class OpenSourceLicenseActivity_MembersInjector implements MembersInjector<OpenSourceLicenseActivity> {
  private final Provider<AnalyticsManager> analyticsProvider;

  public OpenSourceLicenseActivity_MembersInjector(
      Provider<AnalyticsManager> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<OpenSourceLicenseActivity> create(
      Provider<AnalyticsManager> analyticsProvider) {
    return new OpenSourceLicenseActivity_MembersInjector(analyticsProvider);
  }

  @Override
  public void injectMembers(OpenSourceLicenseActivity instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(OpenSourceLicenseActivity instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
