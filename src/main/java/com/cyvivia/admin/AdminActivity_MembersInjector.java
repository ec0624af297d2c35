/*
 * Fills the user manager and analytics fields of an AdminActivity from two Dagger providers. The
 * constructor or create keeps the providers. Each injectMembers call then takes one value from
 * each provider and passes it to the matching static setter, which writes the field directly.
 */
package com.cyvivia.admin;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdminActivity_MembersInjector implements MembersInjector<AdminActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public AdminActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<AdminActivity> create(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new AdminActivity_MembersInjector(userManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(AdminActivity instance) {
    // Both providers are asked again on every call, in this order. If the analytics provider
    // throws, userManager is already set and analytics is left unchanged.
    injectUserManager(instance, userManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  // Static, so a caller can set this one field without any provider.
  public static void injectUserManager(AdminActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectAnalytics(AdminActivity instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
