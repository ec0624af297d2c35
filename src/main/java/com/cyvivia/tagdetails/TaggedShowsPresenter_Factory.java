/*
 * Creates TaggedShowsPresenter objects from nine dependencies: an AppNavigator, an
 * AnalyticsManager, a greenrobot EventBus and six domain use-case objects. The factory stores one
 * provider per dependency. get() fetches a value from every provider and passes them to
 * newInstance, which invokes the presenter constructor, so each get() gives a new presenter.
 * create and newInstance are static routes to the factory and to a presenter, for callers that
 * already hold the values.
 */
package com.cyvivia.tagdetails;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.domain.usecase.AddFavorite;
import com.cyvivia.domain.usecase.AddShowTag;
import com.cyvivia.domain.usecase.GetShowsByTag;
import com.cyvivia.domain.usecase.MarkEpisodeWatched;
import com.cyvivia.domain.usecase.RemoveFavorite;
import com.cyvivia.domain.usecase.RemoveShowTag;
import com.cyvivia.navigation.AppNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TaggedShowsPresenter_Factory implements Factory<TaggedShowsPresenter> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GetShowsByTag> getShowsByTagProvider;

  private final Provider<AddShowTag> addShowTagProvider;

  private final Provider<RemoveShowTag> removeShowTagProvider;

  private final Provider<RemoveFavorite> removeFavoriteProvider;

  private final Provider<AddFavorite> addFavoriteProvider;

  private final Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;

  public TaggedShowsPresenter_Factory(Provider<AppNavigator> appNavigatorProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<EventBus> eventBusProvider,
      Provider<GetShowsByTag> getShowsByTagProvider, Provider<AddShowTag> addShowTagProvider,
      Provider<RemoveShowTag> removeShowTagProvider,
      Provider<RemoveFavorite> removeFavoriteProvider, Provider<AddFavorite> addFavoriteProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider) {
    // Assigns the nine providers as given; none is called yet, so a failing provider only surfaces
    // on get().
    this.appNavigatorProvider = appNavigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.getShowsByTagProvider = getShowsByTagProvider;
    this.addShowTagProvider = addShowTagProvider;
    this.removeShowTagProvider = removeShowTagProvider;
    this.removeFavoriteProvider = removeFavoriteProvider;
    this.addFavoriteProvider = addFavoriteProvider;
    this.markEpisodeWatchedProvider = markEpisodeWatchedProvider;
  }

  @Override
  public TaggedShowsPresenter get() {
    // Providers are asked left to right in constructor order, so a provider that throws keeps the
    // later ones from being called and no presenter is built.
    return newInstance(appNavigatorProvider.get(), analyticsProvider.get(), eventBusProvider.get(), getShowsByTagProvider.get(), addShowTagProvider.get(), removeShowTagProvider.get(), removeFavoriteProvider.get(), addFavoriteProvider.get(), markEpisodeWatchedProvider.get());
  }

  public static TaggedShowsPresenter_Factory create(Provider<AppNavigator> appNavigatorProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<EventBus> eventBusProvider,
      Provider<GetShowsByTag> getShowsByTagProvider, Provider<AddShowTag> addShowTagProvider,
      Provider<RemoveShowTag> removeShowTagProvider,
      Provider<RemoveFavorite> removeFavoriteProvider, Provider<AddFavorite> addFavoriteProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider) {
    // Gives the same result as the constructor, reached through a static call.
    return new TaggedShowsPresenter_Factory(appNavigatorProvider, analyticsProvider, eventBusProvider, getShowsByTagProvider, addShowTagProvider, removeShowTagProvider, removeFavoriteProvider, addFavoriteProvider, markEpisodeWatchedProvider);
  }

  public static TaggedShowsPresenter newInstance(AppNavigator appNavigator,
      AnalyticsManager analytics, EventBus eventBus, GetShowsByTag getShowsByTag,
      AddShowTag addShowTag, RemoveShowTag removeShowTag, RemoveFavorite removeFavorite,
      AddFavorite addFavorite, MarkEpisodeWatched markEpisodeWatched) {
    // Builds a presenter straight from ready values; nothing is checked for null here, so the
    // presenter constructor decides what happens with a null argument.
    return new TaggedShowsPresenter(appNavigator, analytics, eventBus, getShowsByTag, addShowTag, removeShowTag, removeFavorite, addFavorite, markEpisodeWatched);
  }
}
