/*
 * Dagger field injection for the change-email dialog fragment. The three providers are held from
 * construction, and injectMembers asks each one once and routes the values through the static
 * inject methods into the fragment's fields. The order is analytics, then user manager, then
 * presenter, the same order as the constructor and create parameters.
 */
package com.cyvivia.changeemail;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the three injected fields of ChangeEmailAddressDialogFragment from their providers, asking
 * each provider once per injectMembers call.
 */
public final class ChangeEmailAddressDialogFragment_MembersInjector implements MembersInjector<ChangeEmailAddressDialogFragment> {
  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ChangeEmailAddressPresenter> presenterProvider;

  public ChangeEmailAddressDialogFragment_MembersInjector(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ChangeEmailAddressPresenter> presenterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.userManagerProvider = userManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangeEmailAddressDialogFragment> create(
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ChangeEmailAddressPresenter> presenterProvider) {
    return new ChangeEmailAddressDialogFragment_MembersInjector(analyticsProvider, userManagerProvider, presenterProvider);
  }

  /**
   * If a provider throws, the fields before it in this order are already set and the rest stay
   * unchanged.
   */
  @Override
  public void injectMembers(ChangeEmailAddressDialogFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAnalytics(ChangeEmailAddressDialogFragment instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectUserManager(ChangeEmailAddressDialogFragment instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * Each inject method is a bare assignment with no null check, so it can also be used on its own
   * with a presenter built elsewhere.
   */
  public static void injectPresenter(ChangeEmailAddressDialogFragment instance,
      ChangeEmailAddressPresenter presenter) {
    instance.presenter = presenter;
  }
}
