/*
 * Builds SearchShows for Dagger from three dependencies: an UploadUnsyncedUserData, a ShowService
 * and a RecentSearchDao. create keeps the providers. get asks them in declaration order and
 * forwards the values to newInstance, which calls the constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.api.service.ShowService;
import com.cyvivia.data.database.RecentSearchDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SearchShows on every get(), from the current value of each of its 3 providers.
 */
public final class SearchShows_Factory implements Factory<SearchShows> {
  private final Provider<UploadUnsyncedUserData> uploadUnsyncedUserDataProvider;

  private final Provider<ShowService> showServiceProvider;

  private final Provider<RecentSearchDao> recentSearchDaoProvider;

  public SearchShows_Factory(
      Provider<UploadUnsyncedUserData> uploadUnsyncedUserDataProvider,
      Provider<ShowService> showServiceProvider,
      Provider<RecentSearchDao> recentSearchDaoProvider) {
    this.uploadUnsyncedUserDataProvider = uploadUnsyncedUserDataProvider;
    this.showServiceProvider = showServiceProvider;
    this.recentSearchDaoProvider = recentSearchDaoProvider;
  }

  @Override
  public SearchShows get() {
    // The argument order must match the constructor's parameter order. The three types differ, so
    // a swap fails to compile rather than wiring the wrong object.
    return newInstance(uploadUnsyncedUserDataProvider.get(), showServiceProvider.get(), recentSearchDaoProvider.get());
  }

  public static SearchShows_Factory create(
      Provider<UploadUnsyncedUserData> uploadUnsyncedUserDataProvider,
      Provider<ShowService> showServiceProvider,
      Provider<RecentSearchDao> recentSearchDaoProvider) {
    return new SearchShows_Factory(uploadUnsyncedUserDataProvider, showServiceProvider, recentSearchDaoProvider);
  }

  /**
   * Usable without providers by code that already holds all three objects.
   */
  public static SearchShows newInstance(
      UploadUnsyncedUserData uploadUnsyncedUserData,
      ShowService showService,
      RecentSearchDao recentSearchDao) {
    return new SearchShows(uploadUnsyncedUserData, showService, recentSearchDao);
  }
}
