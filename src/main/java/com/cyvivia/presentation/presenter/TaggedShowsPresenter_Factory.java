/*
 * Builds TaggedShowsPresenter instances from seven providers. They supply navigation, the
 * shows-by-tag lookup, adding and removing a show tag, removing and adding a favorite, and marking
 * an episode watched. Providers are stored at construction. Each get call resolves all of them
 * once and constructs a new presenter from the results in field order.
 */
package com.cyvivia.presentation.presenter;

import com.cyvivia.domain.usecase.AddFavorite;
import com.cyvivia.domain.usecase.AddShowTag;
import com.cyvivia.domain.usecase.GetShowsByTag;
import com.cyvivia.domain.usecase.MarkEpisodeWatched;
import com.cyvivia.domain.usecase.RemoveFavorite;
import com.cyvivia.domain.usecase.RemoveShowTag;
import com.cyvivia.presentation.navigation.AppNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for creating {@link TaggedShowsPresenter}s.
 */
public final class TaggedShowsPresenter_Factory implements Factory<TaggedShowsPresenter> {

  private final Provider<AppNavigator> appNavigatorProvider;
  private final Provider<GetShowsByTag> getShowsByTagProvider;
  private final Provider<AddShowTag> addShowTagProvider;
  private final Provider<RemoveShowTag> removeShowTagProvider;
  /**
   * For favorites, remove comes before add, the reverse of the tag pair above. The constructor,
   * get and create all keep this order, so changing one list means changing the others to match.
   */
  private final Provider<RemoveFavorite> removeFavoriteProvider;
  private final Provider<AddFavorite> addFavoriteProvider;
  private final Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;

  /**
   * Only assigns the providers; no dependency is built until get.
   */
  public TaggedShowsPresenter_Factory(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<GetShowsByTag> getShowsByTagProvider,
      Provider<AddShowTag> addShowTagProvider,
      Provider<RemoveShowTag> removeShowTagProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.getShowsByTagProvider = getShowsByTagProvider;
    this.addShowTagProvider = addShowTagProvider;
    this.removeShowTagProvider = removeShowTagProvider;
    this.removeFavoriteProvider = removeFavoriteProvider;
    this.addFavoriteProvider = addFavoriteProvider;
    this.markEpisodeWatchedProvider = markEpisodeWatchedProvider;
  }

  /**
   * Arguments are evaluated left to right. If any provider throws, the exception propagates out of
   * get and the providers after it in the list are never asked.
   */
  @Override
  public TaggedShowsPresenter get() {
    return new TaggedShowsPresenter(
        appNavigatorProvider.get(),
        getShowsByTagProvider.get(),
        addShowTagProvider.get(),
        removeShowTagProvider.get(),
        removeFavoriteProvider.get(),
        addFavoriteProvider.get(),
        markEpisodeWatchedProvider.get());
  }

  /**
   * Static equivalent of the constructor, returning the factory as a Factory.
   */
  public static Factory<TaggedShowsPresenter> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<GetShowsByTag> getShowsByTagProvider,
      Provider<AddShowTag> addShowTagProvider,
      Provider<RemoveShowTag> removeShowTagProvider,
      Provider<RemoveFavorite> removeFavoriteProvider,
      Provider<AddFavorite> addFavoriteProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider) {
    return new TaggedShowsPresenter_Factory(
        appNavigatorProvider,
        getShowsByTagProvider,
        addShowTagProvider,
        removeShowTagProvider,
        removeFavoriteProvider,
        addFavoriteProvider,
        markEpisodeWatchedProvider);
  }
}
