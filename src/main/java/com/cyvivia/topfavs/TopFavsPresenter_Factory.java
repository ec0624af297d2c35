/*
 * Creates TopFavsPresenter instances from eight providers. They supply navigation, analytics, the
 * event bus, user preferences, and use cases for loading top favorites, adding and removing a
 * favorite and marking an episode watched. get resolves all eight and passes them to newInstance,
 * which runs the presenter's constructor, so each get yields a new presenter. create is a static
 * alternative to the constructor. newInstance lets a caller build a presenter from values it
 * already has.
 */
package com.cyvivia.topfavs;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.domain.usecase.AddFavorite;
import com.cyvivia.domain.usecase.GetTopFavs;
import com.cyvivia.domain.usecase.MarkEpisodeWatched;
import com.cyvivia.domain.usecase.RemoveFavorite;
import com.cyvivia.navigation.AppNavigator;
import com.cyvivia.user.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new TopFavsPresenter on every get(), from the current value of each of its 8 providers.
 */
public final class TopFavsPresenter_Factory implements Factory<TopFavsPresenter> {
  /**
   * The factory keeps the providers rather than their values, so each get reads every dependency
   * afresh.
   */
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<GetTopFavs> getTopFavsProvider;

  private final Provider<AddFavorite> addFavoriteProvider;

  private final Provider<RemoveFavorite> removeFavoriteProvider;

  private final Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;

  public TopFavsPresenter_Factory(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GetTopFavs> getTopFavsProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.getTopFavsProvider = getTopFavsProvider;
    this.addFavoriteProvider = addFavoriteProvider;
    this.removeFavoriteProvider = removeFavoriteProvider;
    this.markEpisodeWatchedProvider = markEpisodeWatchedProvider;
  }

  @Override
  public TopFavsPresenter get() {
    // Arguments are evaluated left to right, so the providers are asked in constructor order. A
    // throwing provider stops the call before the later providers are asked and before any
    // presenter exists.
    return newInstance(appNavigatorProvider.get(), analyticsProvider.get(), eventBusProvider.get(), userPreferencesProvider.get(), getTopFavsProvider.get(), addFavoriteProvider.get(), removeFavoriteProvider.get(), markEpisodeWatchedProvider.get());
  }

  public static TopFavsPresenter_Factory create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GetTopFavs> getTopFavsProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider) {
    return new TopFavsPresenter_Factory(appNavigatorProvider, analyticsProvider, eventBusProvider, userPreferencesProvider, getTopFavsProvider, addFavoriteProvider, removeFavoriteProvider, markEpisodeWatchedProvider);
  }

  public static TopFavsPresenter newInstance(
      AppNavigator appNavigator,
      AnalyticsManager analytics,
      EventBus eventBus,
      UserPreferences userPreferences,
      GetTopFavs getTopFavs,
      AddFavorite addFavorite,
      RemoveFavorite removeFavorite,
      MarkEpisodeWatched markEpisodeWatched) {
    // Parameter order matches the constructor's. All eight types differ, so a mismatch would be a
    // type error rather than a silent swap.
    return new TopFavsPresenter(appNavigator, analytics, eventBus, userPreferences, getTopFavs, addFavorite, removeFavorite, markEpisodeWatched);
  }
}
