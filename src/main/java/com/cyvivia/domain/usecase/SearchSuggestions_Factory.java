/*
 * Provides SearchSuggestions to Dagger. The factory holds a SuggestionDao provider; get reads it
 * once per call and passes the DAO to newInstance, which invokes the constructor.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.data.database.SuggestionDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new SearchSuggestions on every get(), from the current value of its provider.
 */
public final class SearchSuggestions_Factory implements Factory<SearchSuggestions> {
  /**
   * Read only inside get.
   */
  private final Provider<SuggestionDao> suggestionDaoProvider;

  public SearchSuggestions_Factory(
      Provider<SuggestionDao> suggestionDaoProvider) {
    this.suggestionDaoProvider = suggestionDaoProvider;
  }

  @Override
  public SearchSuggestions get() {
    return newInstance(suggestionDaoProvider.get());
  }

  public static SearchSuggestions_Factory create(
      Provider<SuggestionDao> suggestionDaoProvider) {
    return new SearchSuggestions_Factory(suggestionDaoProvider);
  }

  /**
   * Can be called directly with an existing SuggestionDao, skipping the provider.
   */
  public static SearchSuggestions newInstance(
      SuggestionDao suggestionDao) {
    return new SearchSuggestions(suggestionDao);
  }
}
