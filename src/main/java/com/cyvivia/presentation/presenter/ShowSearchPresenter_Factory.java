/*
 * Builds ShowSearchPresenter instances from nine providers. They supply navigation, an EventBus,
 * the show search and search suggestion use cases, an ad view-model transformer, adding and
 * removing favorites, analytics and marking an episode watched. Construction only stores the
 * providers. Each get call resolves all nine in field order and passes them by position to the
 * presenter constructor, so every call yields a new presenter.
 */
package com.cyvivia.presentation.presenter;

import com.cyvivia.domain.usecase.AddFavorite;
import com.cyvivia.domain.usecase.MarkEpisodeWatched;
import com.cyvivia.domain.usecase.RemoveFavorite;
import com.cyvivia.domain.usecase.SearchShows;
import com.cyvivia.domain.usecase.SearchSuggestions;
import com.cyvivia.presentation.feature.analytics.AnalyticsManager;
import com.cyvivia.presentation.navigation.AppNavigator;
import com.cyvivia.presentation.util.AdViewModelTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@link Factory} for creating {@link ShowSearchPresenter}s.
 */
public final class ShowSearchPresenter_Factory implements Factory<ShowSearchPresenter> {

    private final Provider<AppNavigator> appNavigatorProvider;
    /**
     * The EventBus arrives through a provider like the other dependencies. Whether every search
     * presenter shares one bus is therefore decided by that provider's binding, not here.
     */
    private final Provider<EventBus> eventBusProvider;
    private final Provider<SearchShows> searchShowsProvider;
    private final Provider<AdViewModelTransformer> adViewModelTransformerProvider;
    private final Provider<AddFavorite> addFavoriteProvider;
    private final Provider<RemoveFavorite> removeFavoriteProvider;
    private final Provider<SearchSuggestions> searchSuggestionsProvider;
    /**
     * Holds the source of the AnalyticsManager, which get passes as the eighth presenter argument,
     * after the suggestions use case.
     */
    private final Provider<AnalyticsManager> analyticsProvider;
    private final Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;

    /**
     * Assigns each provider to its field without resolving or checking it, so the cost of building
     * any dependency is deferred to get.
     */
    public ShowSearchPresenter_Factory(Provider<AppNavigator> appNavigatorProvider,
                                       Provider<EventBus> eventBusProvider,
                                       Provider<SearchShows> searchShowsProvider,
                                       Provider<AdViewModelTransformer> adViewModelTransformerProvider,
                                       Provider<AddFavorite> addFavoriteProvider,
                                       Provider<RemoveFavorite> removeFavoriteProvider,
                                       Provider<SearchSuggestions> searchSuggestionsProvider,
                                       Provider<AnalyticsManager> analyticsProvider,
                                       Provider<MarkEpisodeWatched> markEpisodeWatchedProvider) {
        this.appNavigatorProvider = appNavigatorProvider;
        this.eventBusProvider = eventBusProvider;
        this.searchShowsProvider = searchShowsProvider;
        this.adViewModelTransformerProvider = adViewModelTransformerProvider;
        this.addFavoriteProvider = addFavoriteProvider;
        this.removeFavoriteProvider = removeFavoriteProvider;
        this.searchSuggestionsProvider = searchSuggestionsProvider;
        this.analyticsProvider = analyticsProvider;
        this.markEpisodeWatchedProvider = markEpisodeWatchedProvider;
    }

    /**
     * Asks every provider once, in declaration order, then constructs the presenter. If a provider
     * throws, the exception propagates, no presenter is made and the remaining providers are not
     * called.
     */
    @Override
    public ShowSearchPresenter get() {
        return new ShowSearchPresenter(
                appNavigatorProvider.get(),
                eventBusProvider.get(),
                searchShowsProvider.get(),
                adViewModelTransformerProvider.get(),
                addFavoriteProvider.get(),
                removeFavoriteProvider.get(),
                searchSuggestionsProvider.get(),
                analyticsProvider.get(),
                markEpisodeWatchedProvider.get());
    }

    /**
     * Static convenience that matches the constructor parameter for parameter. It is typed as
     * Factory, so callers see only get.
     */
    public static Factory<ShowSearchPresenter> create(Provider<AppNavigator> appNavigatorProvider,
                                                      Provider<EventBus> eventBusProvider,
                                                      Provider<SearchShows> searchShowsProvider,
                                                      Provider<AdViewModelTransformer> adViewModelTransformerProvider,
                                                      Provider<AddFavorite> addFavoriteProvider,
                                                      Provider<RemoveFavorite> removeFavoriteProvider,
                                                      Provider<SearchSuggestions> searchSuggestionsProvider,
                                                      Provider<AnalyticsManager> analyticsProvider,
                                                      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider) {
        return new ShowSearchPresenter_Factory(appNavigatorProvider,
                eventBusProvider,
                searchShowsProvider,
                adViewModelTransformerProvider,
                addFavoriteProvider,
                removeFavoriteProvider,
                searchSuggestionsProvider,
                analyticsProvider,
                markEpisodeWatchedProvider);
    }
}
