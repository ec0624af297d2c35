/*
 * Builds FeaturedPresenter for Dagger from nine dependencies: a navigator, user preferences,
 * analytics, an EventBus and five use-case classes. create stores the providers. get reads each
 * one in declaration order and forwards the values to newInstance, which calls the constructor in
 * the same order.
 */
package com.cyvivia.featured;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.domain.usecase.AddFavorite;
import com.cyvivia.domain.usecase.GetEpisodesBetween;
import com.cyvivia.domain.usecase.GetFeaturedShows;
import com.cyvivia.domain.usecase.GetShow;
import com.cyvivia.domain.usecase.RemoveFavorite;
import com.cyvivia.navigation.AppNavigator;
import com.cyvivia.user.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new FeaturedPresenter on every get(), from the current value of each of its 9 providers.
 */
public final class FeaturedPresenter_Factory implements Factory<FeaturedPresenter> {
  /**
   * All nine fields are set once in the constructor and only read in get.
   */
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  /**
   * The EventBus comes from its provider like the rest, so which bus instance the presenter gets
   * is decided by that binding.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<GetFeaturedShows> getFeaturedShowsProvider;

  private final Provider<GetShow> getShowProvider;

  private final Provider<GetEpisodesBetween> getEpisodesBetweenProvider;

  /**
   * Adding and removing favorites come from two separate providers, so each can have its own
   * scope.
   */
  private final Provider<AddFavorite> addFavoriteProvider;

  private final Provider<RemoveFavorite> removeFavoriteProvider;

  public FeaturedPresenter_Factory(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GetFeaturedShows> getFeaturedShowsProvider,
      Provider<GetShow> getShowProvider,
      Provider<GetEpisodesBetween> getEpisodesBetweenProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.getFeaturedShowsProvider = getFeaturedShowsProvider;
    this.getShowProvider = getShowProvider;
    this.getEpisodesBetweenProvider = getEpisodesBetweenProvider;
    this.addFavoriteProvider = addFavoriteProvider;
    this.removeFavoriteProvider = removeFavoriteProvider;
  }

  @Override
  public FeaturedPresenter get() {
    // Each call asks all nine providers again, so a get also builds every dependency whose
    // provider does not cache.
    return newInstance(appNavigatorProvider.get(), userPreferencesProvider.get(), analyticsProvider.get(), eventBusProvider.get(), getFeaturedShowsProvider.get(), getShowProvider.get(), getEpisodesBetweenProvider.get(), addFavoriteProvider.get(), removeFavoriteProvider.get());
  }

  /**
   * Arguments pass straight through in constructor order. Every parameter type differs, so a
   * misordered call fails to compile instead of wiring the wrong object.
   */
  public static FeaturedPresenter_Factory create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GetFeaturedShows> getFeaturedShowsProvider,
      Provider<GetShow> getShowProvider,
      Provider<GetEpisodesBetween> getEpisodesBetweenProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<RemoveFavorite> removeFavoriteProvider) {
    return new FeaturedPresenter_Factory(appNavigatorProvider, userPreferencesProvider, analyticsProvider, eventBusProvider, getFeaturedShowsProvider, getShowProvider, getEpisodesBetweenProvider, addFavoriteProvider, removeFavoriteProvider);
  }

  /**
   * Static, so the presenter can be built from plain objects without providers. Nothing is checked
   * for null here.
   */
  public static FeaturedPresenter newInstance(
      AppNavigator appNavigator,
      UserPreferences userPreferences,
      AnalyticsManager analytics,
      EventBus eventBus,
      GetFeaturedShows getFeaturedShows,
      GetShow getShow,
      GetEpisodesBetween getEpisodesBetween,
      AddFavorite addFavorite,
      RemoveFavorite removeFavorite) {
    return new FeaturedPresenter(appNavigator, userPreferences, analytics, eventBus, getFeaturedShows, getShow, getEpisodesBetween, addFavorite, removeFavorite);
  }
}
