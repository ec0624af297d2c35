/*
 * Sets the userManager, analyticsManager and migrationManager fields of a SplashActivity from
 * providers held since construction. injectMembers fetches one value from each provider and passes
 * it to its own static setter, which writes the field directly. The static setters can also be
 * called on their own to fill a single field.
 */
package com.cyvivia.splash;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.migration.MigrationManager;
import com.cyvivia.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MigrationManager> migrationManagerProvider;

  public SplashActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MigrationManager> migrationManagerProvider) {
    // Only stores the providers; nothing is fetched until injectMembers runs.
    this.userManagerProvider = userManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.migrationManagerProvider = migrationManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<MigrationManager> migrationManagerProvider) {
    return new SplashActivity_MembersInjector(userManagerProvider, analyticsManagerProvider, migrationManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Fields are filled one after another in this order; if a later provider throws, the earlier
    // fields stay set and the rest keep their previous values.
    injectUserManager(instance, userManagerProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectMigrationManager(instance, migrationManagerProvider.get());
  }

  /**
   * Assigns without any null check, so passing null clears the field.
   */
  public static void injectUserManager(SplashActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectAnalyticsManager(SplashActivity instance,
      AnalyticsManager analyticsManager) {
    instance.analyticsManager = analyticsManager;
  }

  public static void injectMigrationManager(SplashActivity instance,
      MigrationManager migrationManager) {
    instance.migrationManager = migrationManager;
  }
}
