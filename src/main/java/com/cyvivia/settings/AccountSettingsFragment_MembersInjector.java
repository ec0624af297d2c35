/*
 * Fills an AccountSettingsFragment's analytics, event bus, export manager and user manager fields.
 * The four providers are held from construction, and injectMembers pulls one value from each in a
 * fixed order, analytics first and user manager last, passing each to its static setter. The
 * setters write the fields directly and can also be called alone, for example from a test that
 * supplies its own objects.
 */
package com.cyvivia.settings;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.export.ExportManager;
import com.cyvivia.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Sets the four injected fields of AccountSettingsFragment from their providers, asking each
 * provider once per injectMembers call.
 */
public final class AccountSettingsFragment_MembersInjector implements MembersInjector<AccountSettingsFragment> {
  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ExportManager> exportManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public AccountSettingsFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ExportManager> exportManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.exportManagerProvider = exportManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  public static MembersInjector<AccountSettingsFragment> create(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ExportManager> exportManagerProvider,
      Provider<UserManager> userManagerProvider) {
    // The arguments go in the same order as the constructor's parameters; all four provider types
    // differ, so a swap fails to compile.
    return new AccountSettingsFragment_MembersInjector(analyticsProvider, eventBusProvider, exportManagerProvider, userManagerProvider);
  }

  /**
   * Whether get returns a shared or a fresh object depends on each provider; if one throws, the
   * fields set before it keep their new values and the later ones stay untouched.
   */
  @Override
  public void injectMembers(AccountSettingsFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectExportManager(instance, exportManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  /**
   * No null check: a null argument is stored as is.
   */
  public static void injectAnalytics(AccountSettingsFragment instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectEventBus(AccountSettingsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectExportManager(AccountSettingsFragment instance,
      ExportManager exportManager) {
    instance.exportManager = exportManager;
  }

  public static void injectUserManager(AccountSettingsFragment instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
