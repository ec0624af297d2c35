/*
 * Supplies UserShowsPresenter instances to Dagger's graph. Its providers cover navigation,
 * analytics, the event bus and user preferences. They also cover the domain use cases for tags,
 * the user's shows, favourites, episode counts, the next unwatched episode, marking episodes
 * watched and per-show preferences. get queries every provider in declaration order and passes the
 * results to newInstance, which calls the presenter's constructor. create is the static wrapper
 * that builds the factory from the same providers.
 */
package com.cyvivia.shows.user;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.domain.usecase.AddFavorite;
import com.cyvivia.domain.usecase.GetEpisodeCounts;
import com.cyvivia.domain.usecase.GetNextUnwatchedEpisode;
import com.cyvivia.domain.usecase.GetPreferencesForShow;
import com.cyvivia.domain.usecase.GetTags;
import com.cyvivia.domain.usecase.GetUsersShows;
import com.cyvivia.domain.usecase.MarkEpisodeWatched;
import com.cyvivia.domain.usecase.RemoveFavorite;
import com.cyvivia.domain.usecase.SavePreferencesForShow;
import com.cyvivia.navigation.AppNavigator;
import com.cyvivia.user.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new UserShowsPresenter on every get(), from the current value of each of its 13
 * providers.
 */
public final class UserShowsPresenter_Factory implements Factory<UserShowsPresenter> {
  /**
   * Each field holds a provider, not a value, so no dependency is obtained until get runs.
   */
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<GetTags> getTagsProvider;

  private final Provider<GetUsersShows> getUsersShowsProvider;

  private final Provider<RemoveFavorite> removeFavoriteProvider;

  private final Provider<AddFavorite> addFavoriteProvider;

  private final Provider<GetEpisodeCounts> getEpisodeCountsProvider;

  private final Provider<GetNextUnwatchedEpisode> getNextUnwatchedEpisodeProvider;

  private final Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;

  private final Provider<GetPreferencesForShow> getPreferencesForShowProvider;

  private final Provider<SavePreferencesForShow> savePreferencesForShowProvider;

  /**
   * Providers are kept as given, with no null checks, so a null one fails only when get calls it.
   * The parameters follow the same order as newInstance's, which is also the constructor's order.
   */
  public UserShowsPresenter_Factory(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GetTags> getTagsProvider,
      Provider<GetUsersShows> getUsersShowsProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<GetEpisodeCounts> getEpisodeCountsProvider,
      Provider<GetNextUnwatchedEpisode> getNextUnwatchedEpisodeProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider,
      Provider<GetPreferencesForShow> getPreferencesForShowProvider,
      Provider<SavePreferencesForShow> savePreferencesForShowProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.getTagsProvider = getTagsProvider;
    this.getUsersShowsProvider = getUsersShowsProvider;
    this.removeFavoriteProvider = removeFavoriteProvider;
    this.addFavoriteProvider = addFavoriteProvider;
    this.getEpisodeCountsProvider = getEpisodeCountsProvider;
    this.getNextUnwatchedEpisodeProvider = getNextUnwatchedEpisodeProvider;
    this.markEpisodeWatchedProvider = markEpisodeWatchedProvider;
    this.getPreferencesForShowProvider = getPreferencesForShowProvider;
    this.savePreferencesForShowProvider = savePreferencesForShowProvider;
  }

  /**
   * No presenter is cached, so two get calls build two presenters; whether they share, say, one
   * EventBus depends on how that provider is scoped. If getEpisodeCountsProvider throws, the
   * values already fetched from the providers before it are dropped and no presenter is built.
   */
  @Override
  public UserShowsPresenter get() {
    return newInstance(appNavigatorProvider.get(), analyticsProvider.get(), eventBusProvider.get(), userPreferencesProvider.get(), getTagsProvider.get(), getUsersShowsProvider.get(), removeFavoriteProvider.get(), addFavoriteProvider.get(), getEpisodeCountsProvider.get(), getNextUnwatchedEpisodeProvider.get(), markEpisodeWatchedProvider.get(), getPreferencesForShowProvider.get(), savePreferencesForShowProvider.get());
  }

  /**
   * Returns a new factory on each call and never reuses one.
   */
  public static UserShowsPresenter_Factory create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GetTags> getTagsProvider,
      Provider<GetUsersShows> getUsersShowsProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<GetEpisodeCounts> getEpisodeCountsProvider,
      Provider<GetNextUnwatchedEpisode> getNextUnwatchedEpisodeProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider,
      Provider<GetPreferencesForShow> getPreferencesForShowProvider,
      Provider<SavePreferencesForShow> savePreferencesForShowProvider) {
    return new UserShowsPresenter_Factory(appNavigatorProvider, analyticsProvider, eventBusProvider, userPreferencesProvider, getTagsProvider, getUsersShowsProvider, removeFavoriteProvider, addFavoriteProvider, getEpisodeCountsProvider, getNextUnwatchedEpisodeProvider, markEpisodeWatchedProvider, getPreferencesForShowProvider, savePreferencesForShowProvider);
  }

  /**
   * Builds the presenter straight from ready values, skipping the providers, so the argument order
   * must match the UserShowsPresenter constructor.
   */
  public static UserShowsPresenter newInstance(
      AppNavigator appNavigator,
      AnalyticsManager analytics,
      EventBus eventBus,
      UserPreferences userPreferences,
      GetTags getTags,
      GetUsersShows getUsersShows,
      RemoveFavorite removeFavorite,
      AddFavorite addFavorite,
      GetEpisodeCounts getEpisodeCounts,
      GetNextUnwatchedEpisode getNextUnwatchedEpisode,
      MarkEpisodeWatched markEpisodeWatched,
      GetPreferencesForShow getPreferencesForShow,
      SavePreferencesForShow savePreferencesForShow) {
    return new UserShowsPresenter(appNavigator, analytics, eventBus, userPreferences, getTags, getUsersShows, removeFavorite, addFavorite, getEpisodeCounts, getNextUnwatchedEpisode, markEpisodeWatched, getPreferencesForShow, savePreferencesForShow);
  }
}
