/*
 * Creates TaggedEpisodesPresenter objects for Dagger from seven dependencies: an AppNavigator,
 * UserPreferences and five domain use-case objects. The constructor and create only store
 * providers. get() pulls one value from each and passes them to newInstance, which calls the
 * presenter's constructor. newInstance can also be called directly with ready-made arguments.
 */
package com.cyvivia.tagdetails;

import com.cyvivia.domain.usecase.AddEpisodeTag;
import com.cyvivia.domain.usecase.GetEpisodesByTag;
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched;
import com.cyvivia.domain.usecase.MarkEpisodeWatched;
import com.cyvivia.domain.usecase.RemoveEpisodeTag;
import com.cyvivia.navigation.AppNavigator;
import com.cyvivia.user.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaggedEpisodesPresenter_Factory implements Factory<TaggedEpisodesPresenter> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<GetEpisodesByTag> getEpisodesByTagProvider;

  private final Provider<AddEpisodeTag> addEpisodeTagProvider;

  private final Provider<RemoveEpisodeTag> removeEpisodeTagProvider;

  private final Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;

  private final Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider;

  public TaggedEpisodesPresenter_Factory(Provider<AppNavigator> appNavigatorProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GetEpisodesByTag> getEpisodesByTagProvider,
      Provider<AddEpisodeTag> addEpisodeTagProvider,
      Provider<RemoveEpisodeTag> removeEpisodeTagProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider,
      Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider) {
    // Keeps the seven providers without calling them, so constructing the factory touches none of
    // the dependencies.
    this.appNavigatorProvider = appNavigatorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.getEpisodesByTagProvider = getEpisodesByTagProvider;
    this.addEpisodeTagProvider = addEpisodeTagProvider;
    this.removeEpisodeTagProvider = removeEpisodeTagProvider;
    this.markEpisodeWatchedProvider = markEpisodeWatchedProvider;
    this.markEpisodeUnwatchedProvider = markEpisodeUnwatchedProvider;
  }

  @Override
  public TaggedEpisodesPresenter get() {
    // Each call resolves all seven dependencies afresh and constructs a new presenter, so two
    // get() calls give two distinct presenters even if the providers return shared objects.
    return newInstance(appNavigatorProvider.get(), userPreferencesProvider.get(), getEpisodesByTagProvider.get(), addEpisodeTagProvider.get(), removeEpisodeTagProvider.get(), markEpisodeWatchedProvider.get(), markEpisodeUnwatchedProvider.get());
  }

  public static TaggedEpisodesPresenter_Factory create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GetEpisodesByTag> getEpisodesByTagProvider,
      Provider<AddEpisodeTag> addEpisodeTagProvider,
      Provider<RemoveEpisodeTag> removeEpisodeTagProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider,
      Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider) {
    // Static counterpart of the constructor, giving callers a factory without naming the
    // constructor.
    return new TaggedEpisodesPresenter_Factory(appNavigatorProvider, userPreferencesProvider, getEpisodesByTagProvider, addEpisodeTagProvider, removeEpisodeTagProvider, markEpisodeWatchedProvider, markEpisodeUnwatchedProvider);
  }

  public static TaggedEpisodesPresenter newInstance(AppNavigator appNavigator,
      UserPreferences userPreferences, GetEpisodesByTag getEpisodesByTag,
      AddEpisodeTag addEpisodeTag, RemoveEpisodeTag removeEpisodeTag,
      MarkEpisodeWatched markEpisodeWatched, MarkEpisodeUnwatched markEpisodeUnwatched) {
    // Lets callers that already hold the dependencies build a presenter without providers;
    // arguments follow the presenter constructor's order, and no null check is made here.
    return new TaggedEpisodesPresenter(appNavigator, userPreferences, getEpisodesByTag, addEpisodeTag, removeEpisodeTag, markEpisodeWatched, markEpisodeUnwatched);
  }
}
