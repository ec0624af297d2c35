/*
 * Builds TaggedEpisodesPresenter instances from seven providers. They supply navigation, user
 * preferences, the episodes-by-tag lookup, adding and removing an episode tag, and marking an
 * episode watched or unwatched. The providers are captured at construction and resolved only
 * inside get, once per call. Every call therefore yields a new presenter built from whatever those
 * providers return at that moment.
 */
package com.cyvivia.presentation.presenter;

import com.cyvivia.domain.usecase.AddEpisodeTag;
import com.cyvivia.domain.usecase.GetEpisodesByTag;
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched;
import com.cyvivia.domain.usecase.MarkEpisodeWatched;
import com.cyvivia.domain.usecase.RemoveEpisodeTag;
import com.cyvivia.presentation.navigation.AppNavigator;
import com.cyvivia.presentation.prefs.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaggedEpisodesPresenter_Factory implements Factory<TaggedEpisodesPresenter> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<GetEpisodesByTag> getEpisodesByTagProvider;

  private final Provider<AddEpisodeTag> addEpisodeTagProvider;

  private final Provider<RemoveEpisodeTag> removeEpisodeTagProvider;

  /**
   * The watched and unwatched use cases are separate providers. They are passed as the last two
   * presenter arguments, watched before unwatched, and the constructor and create keep that same
   * order.
   */
  private final Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;

  private final Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider;

  /**
   * Stores the providers as given. None is called here, so creating the factory costs nothing
   * beyond the assignments.
   */
  public TaggedEpisodesPresenter_Factory(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GetEpisodesByTag> getEpisodesByTagProvider,
      Provider<AddEpisodeTag> addEpisodeTagProvider,
      Provider<RemoveEpisodeTag> removeEpisodeTagProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider,
      Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.getEpisodesByTagProvider = getEpisodesByTagProvider;
    this.addEpisodeTagProvider = addEpisodeTagProvider;
    this.removeEpisodeTagProvider = removeEpisodeTagProvider;
    this.markEpisodeWatchedProvider = markEpisodeWatchedProvider;
    this.markEpisodeUnwatchedProvider = markEpisodeUnwatchedProvider;
  }

  /**
   * Resolves the seven providers in field order and constructs the presenter. Any exception from a
   * provider propagates out, and no presenter is created.
   */
  @Override
  public TaggedEpisodesPresenter get() {
    return new TaggedEpisodesPresenter(
        appNavigatorProvider.get(),
        userPreferencesProvider.get(),
        getEpisodesByTagProvider.get(),
        addEpisodeTagProvider.get(),
        removeEpisodeTagProvider.get(),
        markEpisodeWatchedProvider.get(),
        markEpisodeUnwatchedProvider.get());
  }

  /**
   * Static form of the constructor, returned as a Factory so callers depend only on get.
   */
  public static Factory<TaggedEpisodesPresenter> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GetEpisodesByTag> getEpisodesByTagProvider,
      Provider<AddEpisodeTag> addEpisodeTagProvider,
      Provider<RemoveEpisodeTag> removeEpisodeTagProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider,
      Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider) {
    return new TaggedEpisodesPresenter_Factory(
        appNavigatorProvider,
        userPreferencesProvider,
        getEpisodesByTagProvider,
        addEpisodeTagProvider,
        removeEpisodeTagProvider,
        markEpisodeWatchedProvider,
        markEpisodeUnwatchedProvider);
  }
}
