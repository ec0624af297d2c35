/*
 * Fills the user manager and analytics fields of an EpisodeAdminActivity from two Dagger
 * providers. The providers are held from construction and read only when injectMembers runs, so
 * nothing is resolved until an activity is injected. The static setters can also be called alone
 * to place a single value.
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
public final class EpisodeAdminActivity_MembersInjector implements MembersInjector<EpisodeAdminActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  public EpisodeAdminActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<EpisodeAdminActivity> create(
      Provider<UserManager> userManagerProvider, Provider<AnalyticsManager> analyticsProvider) {
    return new EpisodeAdminActivity_MembersInjector(userManagerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(EpisodeAdminActivity instance) {
    // The user manager is fetched and assigned before analytics. A failure in the second provider
    // leaves the activity half-filled.
    injectUserManager(instance, userManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectUserManager(EpisodeAdminActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  // No null check is made, so a null from the caller or the provider is stored as null.
  public static void injectAnalytics(EpisodeAdminActivity instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
