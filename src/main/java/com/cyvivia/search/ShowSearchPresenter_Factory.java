/*
 * Lets Dagger create ShowSearchPresenter objects through constructor injection. The nine providers
 * are held from create or the constructor, and get() resolves them in constructor-argument order
 * and hands the values to newInstance, which calls the presenter constructor. Nothing is cached
 * here, so two get() calls give two distinct presenters. Whether those presenters share
 * collaborators such as the EventBus depends only on what the providers return.
 */
package com.cyvivia.search;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.domain.usecase.AddFavorite;
import com.cyvivia.domain.usecase.GetRecentSearches;
import com.cyvivia.domain.usecase.MarkEpisodeWatched;
import com.cyvivia.domain.usecase.RemoveFavorite;
import com.cyvivia.domain.usecase.SearchShows;
import com.cyvivia.domain.usecase.SearchSuggestions;
import com.cyvivia.navigation.AppNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new ShowSearchPresenter on every get(), from the current value of each of its 9
 * providers.
 */
public final class ShowSearchPresenter_Factory implements Factory<ShowSearchPresenter> {
  /**
   * The nine provider fields are read only in get(). None is resolved while the factory is built,
   * so a missing or failing dependency shows up on the first get().
   */
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SearchShows> searchShowsProvider;

  private final Provider<AddFavorite> addFavoriteProvider;

  private final Provider<RemoveFavorite> removeFavoriteProvider;

  private final Provider<SearchSuggestions> searchSuggestionsProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;

  private final Provider<GetRecentSearches> getRecentSearchesProvider;

  public ShowSearchPresenter_Factory(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SearchShows> searchShowsProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<SearchSuggestions> searchSuggestionsProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider,
      Provider<GetRecentSearches> getRecentSearchesProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.searchShowsProvider = searchShowsProvider;
    this.addFavoriteProvider = addFavoriteProvider;
    this.removeFavoriteProvider = removeFavoriteProvider;
    this.searchSuggestionsProvider = searchSuggestionsProvider;
    this.analyticsProvider = analyticsProvider;
    this.markEpisodeWatchedProvider = markEpisodeWatchedProvider;
    this.getRecentSearchesProvider = getRecentSearchesProvider;
  }

  @Override
  public ShowSearchPresenter get() {
    // Arguments are evaluated left to right, so the navigator provider is asked first and the
    // recent-searches provider last. If one get() throws, the values already fetched are dropped
    // and no presenter is built.
    return newInstance(appNavigatorProvider.get(), eventBusProvider.get(), searchShowsProvider.get(), addFavoriteProvider.get(), removeFavoriteProvider.get(), searchSuggestionsProvider.get(), analyticsProvider.get(), markEpisodeWatchedProvider.get(), getRecentSearchesProvider.get());
  }

  /**
   * Same as calling the constructor; a static entry point that returns the concrete factory type.
   */
  public static ShowSearchPresenter_Factory create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SearchShows> searchShowsProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<SearchSuggestions> searchSuggestionsProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider,
      Provider<GetRecentSearches> getRecentSearchesProvider) {
    return new ShowSearchPresenter_Factory(appNavigatorProvider, eventBusProvider, searchShowsProvider, addFavoriteProvider, removeFavoriteProvider, searchSuggestionsProvider, analyticsProvider, markEpisodeWatchedProvider, getRecentSearchesProvider);
  }

  /**
   * Builds a presenter from values already in hand, without asking any provider. All nine
   * parameter types differ, so passing them in the wrong order fails to compile rather than
   * swapping two collaborators.
   */
  public static ShowSearchPresenter newInstance(
      AppNavigator appNavigator,
      EventBus eventBus,
      SearchShows searchShows,
      AddFavorite addFavorite,
      RemoveFavorite removeFavorite,
      SearchSuggestions searchSuggestions,
      AnalyticsManager analytics,
      MarkEpisodeWatched markEpisodeWatched,
      GetRecentSearches getRecentSearches) {
    return new ShowSearchPresenter(appNavigator, eventBus, searchShows, addFavorite, removeFavorite, searchSuggestions, analytics, markEpisodeWatched, getRecentSearches);
  }
}
