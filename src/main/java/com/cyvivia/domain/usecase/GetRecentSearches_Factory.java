/*
 * Builds GetRecentSearches use cases for Dagger from a RecentSearchDao supplied by the provider
 * passed in at construction.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.RecentSearchDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetRecentSearches_Factory implements Factory<GetRecentSearches> {
  private final Provider<RecentSearchDao> recentSearchDaoProvider;

  public GetRecentSearches_Factory(Provider<RecentSearchDao> recentSearchDaoProvider) {
    this.recentSearchDaoProvider = recentSearchDaoProvider;
  }

  @Override
  public GetRecentSearches get() {
    // The DAO is fetched at call time, not when the factory is made, and a new use case is
    // returned on each call.
    return newInstance(recentSearchDaoProvider.get());
  }

  public static GetRecentSearches_Factory create(
      Provider<RecentSearchDao> recentSearchDaoProvider) {
    return new GetRecentSearches_Factory(recentSearchDaoProvider);
  }

  public static GetRecentSearches newInstance(RecentSearchDao recentSearchDao) {
    return new GetRecentSearches(recentSearchDao);
  }
}
