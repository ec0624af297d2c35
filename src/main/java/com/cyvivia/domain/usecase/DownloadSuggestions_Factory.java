/*
 * Builds DownloadSuggestions for Dagger from two providers, a ShowService and a SuggestionDao,
 * kept in final fields from construction. get() resolves both, and newInstance passes them to the
 * constructor in that order.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.api.service.ShowService;
import com.cyvivia.data.database.SuggestionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadSuggestions_Factory implements Factory<DownloadSuggestions> {
  private final Provider<ShowService> showServiceProvider;

  private final Provider<SuggestionDao> suggestionDaoProvider;

  public DownloadSuggestions_Factory(Provider<ShowService> showServiceProvider,
      Provider<SuggestionDao> suggestionDaoProvider) {
    this.showServiceProvider = showServiceProvider;
    this.suggestionDaoProvider = suggestionDaoProvider;
  }

  @Override
  public DownloadSuggestions get() {
    // The service provider is asked before the DAO provider because Java evaluates arguments left
    // to right, so if it throws, the DAO is never fetched.
    return newInstance(showServiceProvider.get(), suggestionDaoProvider.get());
  }

  /**
   * Takes the providers in the constructor's order. Their types differ, so passing them swapped
   * fails to compile.
   */
  public static DownloadSuggestions_Factory create(Provider<ShowService> showServiceProvider,
      Provider<SuggestionDao> suggestionDaoProvider) {
    return new DownloadSuggestions_Factory(showServiceProvider, suggestionDaoProvider);
  }

  public static DownloadSuggestions newInstance(ShowService showService,
      SuggestionDao suggestionDao) {
    return new DownloadSuggestions(showService, suggestionDao);
  }
}
