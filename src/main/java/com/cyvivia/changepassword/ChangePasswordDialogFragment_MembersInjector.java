/*
 * Dagger field injection for the change-password dialog fragment: injectMembers asks the presenter
 * provider first and then the analytics provider, passing each value to its static inject method,
 * which writes the fragment's field directly.
 */
package com.cyvivia.changepassword;

import com.cyvivia.analytics.AnalyticsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of ChangePasswordDialogFragment from their providers, asking each
 * provider once per injectMembers call.
 */
public final class ChangePasswordDialogFragment_MembersInjector implements MembersInjector<ChangePasswordDialogFragment> {
  private final Provider<ChangePasswordPresenter> presenterProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  /**
   * Keeps the providers without calling them.
   */
  public ChangePasswordDialogFragment_MembersInjector(
      Provider<ChangePasswordPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ChangePasswordDialogFragment> create(
      Provider<ChangePasswordPresenter> presenterProvider,
      Provider<AnalyticsManager> analyticsProvider) {
    return new ChangePasswordDialogFragment_MembersInjector(presenterProvider, analyticsProvider);
  }

  /**
   * Presenter comes before analytics, matching the constructor, so a failing presenter provider
   * leaves analytics unset.
   */
  @Override
  public void injectMembers(ChangePasswordDialogFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Can be used directly with a presenter obtained elsewhere; it overwrites whatever the field
   * held.
   */
  public static void injectPresenter(ChangePasswordDialogFragment instance,
      ChangePasswordPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(ChangePasswordDialogFragment instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }
}
