/*
 * Builds ShowOverviewPresenter instances from fifteen injected providers. They cover navigation,
 * user preferences, show, season and episode-count lookups, watched-state changes, favorites,
 * refreshes and a TraktSyncManager. The constructor only stores the providers. Nothing is resolved
 * until get runs, which asks each provider once, in a fixed order, and passes the fifteen results
 * by position to the presenter constructor. The static create method wraps the constructor and
 * returns the factory typed as Factory.
 */
package com.cyvivia.presentation.presenter;

import com.cyvivia.domain.manager.TraktSyncManager;
import com.cyvivia.domain.usecase.AddFavorite;
import com.cyvivia.domain.usecase.GetEpisodeCounts;
import com.cyvivia.domain.usecase.GetNextUnwatchedEpisode;
import com.cyvivia.domain.usecase.GetSeasons;
import com.cyvivia.domain.usecase.GetShow;
import com.cyvivia.domain.usecase.MarkAiredWatched;
import com.cyvivia.domain.usecase.MarkEpisodeWatched;
import com.cyvivia.domain.usecase.MarkShowUnwatched;
import com.cyvivia.domain.usecase.MarkShowWatched;
import com.cyvivia.domain.usecase.RefreshEpisodes;
import com.cyvivia.domain.usecase.RefreshShow;
import com.cyvivia.domain.usecase.RemoveFavorite;
import com.cyvivia.presentation.navigation.AppNavigator;
import com.cyvivia.presentation.prefs.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating {@link ShowOverviewPresenter}s.
 */
public final class ShowOverviewPresenter_Factory implements Factory<ShowOverviewPresenter> {
    /**
     * Each field holds a Provider rather than a value. An unscoped binding can therefore yield a
     * new object for each presenter, while a scoped one yields the same object every time; the
     * factory makes no such choice itself.
     */
    private final Provider<AppNavigator> appNavigatorProvider;
    private final Provider<UserPreferences> userPreferencesProvider;
    private final Provider<GetShow> getShowProvider;
    private final Provider<GetEpisodeCounts> getEpisodeCountsProvider;
    private final Provider<GetSeasons> getSeasonsProvider;
    private final Provider<GetNextUnwatchedEpisode> getNextUnwatchedEpisodeProvider;
    private final Provider<MarkShowWatched> markShowWatchedProvider;
    private final Provider<MarkShowUnwatched> markShowUnwatchedProvider;
    private final Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;
    private final Provider<AddFavorite> addFavoriteProvider;
    private final Provider<RemoveFavorite> removeFavoriteProvider;
    private final Provider<RefreshShow> refreshShowProvider;
    private final Provider<RefreshEpisodes> refreshEpisodesProvider;
    private final Provider<MarkAiredWatched> markAiredWatchedProvider;
    /**
     * The sync manager is the last provider here and the last argument in get, in the constructor
     * and in create, so all four lists must be changed together.
     */
    private final Provider<TraktSyncManager> traktSyncManagerProvider;

    /**
     * Stores each provider unchanged and performs no null checks. A null provider therefore fails
     * only later, with a NullPointerException, when get calls it.
     */
    public ShowOverviewPresenter_Factory(Provider<AppNavigator> appNavigatorProvider, Provider<UserPreferences> userPreferencesProvider, Provider<GetShow> getShowProvider, Provider<GetEpisodeCounts> getEpisodeCountsProvider, Provider<GetSeasons> getSeasonsProvider, Provider<GetNextUnwatchedEpisode> getNextUnwatchedEpisodeProvider, Provider<MarkShowWatched> markShowWatchedProvider, Provider<MarkShowUnwatched> markShowUnwatchedProvider, Provider<MarkEpisodeWatched> markEpisodeWatchedProvider, Provider<AddFavorite> addFavoriteProvider, Provider<RemoveFavorite> removeFavoriteProvider, Provider<RefreshShow> refreshShowProvider, Provider<RefreshEpisodes> refreshEpisodesProvider, Provider<MarkAiredWatched> markAiredWatchedProvider, Provider<TraktSyncManager> traktSyncManagerProvider) {
        this.appNavigatorProvider = appNavigatorProvider;
        this.userPreferencesProvider = userPreferencesProvider;
        this.getShowProvider = getShowProvider;
        this.getEpisodeCountsProvider = getEpisodeCountsProvider;
        this.getSeasonsProvider = getSeasonsProvider;
        this.getNextUnwatchedEpisodeProvider = getNextUnwatchedEpisodeProvider;
        this.markShowWatchedProvider = markShowWatchedProvider;
        this.markShowUnwatchedProvider = markShowUnwatchedProvider;
        this.markEpisodeWatchedProvider = markEpisodeWatchedProvider;
        this.addFavoriteProvider = addFavoriteProvider;
        this.removeFavoriteProvider = removeFavoriteProvider;
        this.refreshShowProvider = refreshShowProvider;
        this.refreshEpisodesProvider = refreshEpisodesProvider;
        this.markAiredWatchedProvider = markAiredWatchedProvider;
        this.traktSyncManagerProvider = traktSyncManagerProvider;
    }

    /**
     * Resolves all fifteen providers on every call and builds a new presenter. The arguments go in
     * the same order as the fields. Every dependency type here is distinct, so a reordering that
     * no longer matches the presenter constructor fails to compile rather than silently swapping
     * values. Java evaluates the arguments left to right, so if one provider throws, no presenter
     * is returned and the providers after it are never asked.
     */
    @Override
    public ShowOverviewPresenter get() {
        return new ShowOverviewPresenter(
                appNavigatorProvider.get(),
                userPreferencesProvider.get(),
                getShowProvider.get(),
                getEpisodeCountsProvider.get(),
                getSeasonsProvider.get(),
                getNextUnwatchedEpisodeProvider.get(),
                markShowWatchedProvider.get(),
                markShowUnwatchedProvider.get(),
                markEpisodeWatchedProvider.get(),
                addFavoriteProvider.get(),
                removeFavoriteProvider.get(),
                refreshShowProvider.get(),
                refreshEpisodesProvider.get(),
                markAiredWatchedProvider.get(),
                traktSyncManagerProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor. It returns the factory through its Factory
     * interface, so callers depend only on the get contract.
     */
    public static Factory<ShowOverviewPresenter> create(Provider<AppNavigator> appNavigatorProvider, Provider<UserPreferences> userPreferencesProvider, Provider<GetShow> getShowProvider, Provider<GetEpisodeCounts> getEpisodeCountsProvider, Provider<GetSeasons> getSeasonsProvider, Provider<GetNextUnwatchedEpisode> getNextUnwatchedEpisodeProvider, Provider<MarkShowWatched> markShowWatchedProvider, Provider<MarkShowUnwatched> markShowUnwatchedProvider, Provider<MarkEpisodeWatched> markEpisodeWatchedProvider, Provider<AddFavorite> addFavoriteProvider, Provider<RemoveFavorite> removeFavoriteProvider, Provider<RefreshShow> refreshShowProvider, Provider<RefreshEpisodes> refreshEpisodesProvider, Provider<MarkAiredWatched> markAiredWatchedProvider, Provider<TraktSyncManager> traktSyncManagerProvider) {
        return new ShowOverviewPresenter_Factory(appNavigatorProvider, userPreferencesProvider, getShowProvider, getEpisodeCountsProvider, getSeasonsProvider, getNextUnwatchedEpisodeProvider, markShowWatchedProvider, markShowUnwatchedProvider, markEpisodeWatchedProvider, addFavoriteProvider, removeFavoriteProvider, refreshShowProvider, refreshEpisodesProvider, markAiredWatchedProvider, traktSyncManagerProvider);
    }
}
