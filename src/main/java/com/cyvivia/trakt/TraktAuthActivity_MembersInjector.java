/*
 * Supplies TraktAuthActivity with its analytics manager, Trakt API client, user manager and Trakt
 * sync manager through Dagger's MembersInjector contract. The constructor or create keeps the four
 * providers. injectMembers asks them in a fixed order (analytics, API client, user manager, sync
 * manager) and hands each value to a static setter that assigns the activity's field directly.
 * Those setters can also be called alone with values the caller already has.
 */
package com.cyvivia.trakt;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.domain.manager.TraktSyncManager;
import com.cyvivia.trakt.client.TraktApiClient;
import com.cyvivia.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the four injected fields of TraktAuthActivity from their providers, asking each provider
 * once per injectMembers call.
 */
public final class TraktAuthActivity_MembersInjector implements MembersInjector<TraktAuthActivity> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<TraktApiClient> apiClientProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<TraktSyncManager> traktSyncManagerProvider;

  public TraktAuthActivity_MembersInjector(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<TraktApiClient> apiClientProvider,
      Provider<UserManager> userManagerProvider,
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.apiClientProvider = apiClientProvider;
    this.userManagerProvider = userManagerProvider;
    this.traktSyncManagerProvider = traktSyncManagerProvider;
  }

  public static MembersInjector<TraktAuthActivity> create(
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<TraktApiClient> apiClientProvider,
      Provider<UserManager> userManagerProvider,
      Provider<TraktSyncManager> traktSyncManagerProvider) {
    // Passes the providers to the constructor in the same order they arrive.
    return new TraktAuthActivity_MembersInjector(analyticsManagerProvider, apiClientProvider, userManagerProvider, traktSyncManagerProvider);
  }

  @Override
  public void injectMembers(TraktAuthActivity instance) {
    // The order is fixed. If one provider throws, the fields set before it keep their new values,
    // and the fields after it are left as they were.
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
    injectApiClient(instance, apiClientProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectTraktSyncManager(instance, traktSyncManagerProvider.get());
  }

  public static void injectAnalyticsManager(TraktAuthActivity instance,
      AnalyticsManager analyticsManager) {
    // Assigns without any check, so a null value is stored as is.
    instance.analyticsManager = analyticsManager;
  }

  public static void injectApiClient(TraktAuthActivity instance, TraktApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectUserManager(TraktAuthActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectTraktSyncManager(TraktAuthActivity instance,
      TraktSyncManager traktSyncManager) {
    instance.traktSyncManager = traktSyncManager;
  }
}
