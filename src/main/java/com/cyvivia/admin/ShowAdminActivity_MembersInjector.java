/*
 * Fills four fields of a ShowAdminActivity (user manager, analytics, ShowDao and TraktApiClient)
 * from Dagger providers. The providers are kept from construction. Each injectMembers call
 * resolves them one at a time and hands each result to its static setter. The setters assign the
 * instance fields directly, so they also work for a caller that already holds the values and does
 * not need the providers.
 */
package com.cyvivia.admin;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.data.database.ShowDao;
import com.cyvivia.trakt.client.TraktApiClient;
import com.cyvivia.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShowAdminActivity_MembersInjector implements MembersInjector<ShowAdminActivity> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<ShowDao> showDaoProvider;

  private final Provider<TraktApiClient> traktApiClientProvider;

  // Arguments are stored as given; no provider is checked or resolved here.
  public ShowAdminActivity_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<ShowDao> showDaoProvider,
      Provider<TraktApiClient> traktApiClientProvider) {
    this.userManagerProvider = userManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.showDaoProvider = showDaoProvider;
    this.traktApiClientProvider = traktApiClientProvider;
  }

  public static MembersInjector<ShowAdminActivity> create(Provider<UserManager> userManagerProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<ShowDao> showDaoProvider,
      Provider<TraktApiClient> traktApiClientProvider) {
    return new ShowAdminActivity_MembersInjector(userManagerProvider, analyticsProvider, showDaoProvider, traktApiClientProvider);
  }

  @Override
  public void injectMembers(ShowAdminActivity instance) {
    // These run in a fixed order: user manager, analytics, ShowDao, Trakt client. If a provider
    // throws midway, the fields before it are already assigned and those after it keep their
    // previous values. Every call asks all four providers again.
    injectUserManager(instance, userManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectShowDao(instance, showDaoProvider.get());
    injectTraktApiClient(instance, traktApiClientProvider.get());
  }

  public static void injectUserManager(ShowAdminActivity instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectAnalytics(ShowAdminActivity instance, AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectShowDao(ShowAdminActivity instance, ShowDao showDao) {
    instance.showDao = showDao;
  }

  // Writes the field as given; a null argument is stored as null.
  public static void injectTraktApiClient(ShowAdminActivity instance,
      TraktApiClient traktApiClient) {
    instance.traktApiClient = traktApiClient;
  }
}
