package com.cyvivia.todo;

import com.cyvivia.domain.usecase.GetEpisodeCounts;
import com.cyvivia.domain.usecase.GetTags;
import com.cyvivia.domain.usecase.GetUsersShows;
import com.cyvivia.navigation.AppNavigator;
import com.cyvivia.user.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new ToDoPresenter on every get(), from the current value of each of its 6 providers.
 */
public final class ToDoPresenter_Factory implements Factory<ToDoPresenter> {
  /**
   * The factory keeps the providers rather than their values, so each get reads every dependency
   * afresh.
   */
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<GetTags> getTagsProvider;

  private final Provider<GetUsersShows> getUsersShowsProvider;

  private final Provider<GetEpisodeCounts> getEpisodeCountsProvider;

  public ToDoPresenter_Factory(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GetTags> getTagsProvider,
      Provider<GetUsersShows> getUsersShowsProvider,
      Provider<GetEpisodeCounts> getEpisodeCountsProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.getTagsProvider = getTagsProvider;
    this.getUsersShowsProvider = getUsersShowsProvider;
    this.getEpisodeCountsProvider = getEpisodeCountsProvider;
  }

  @Override
  public ToDoPresenter get() {
    // Java evaluates arguments left to right, so the providers are asked in constructor order. If
    // one throws, the later providers are not asked and no presenter is built.
    return newInstance(appNavigatorProvider.get(), eventBusProvider.get(), userPreferencesProvider.get(), getTagsProvider.get(), getUsersShowsProvider.get(), getEpisodeCountsProvider.get());
  }

  public static ToDoPresenter_Factory create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GetTags> getTagsProvider,
      Provider<GetUsersShows> getUsersShowsProvider,
      Provider<GetEpisodeCounts> getEpisodeCountsProvider) {
    return new ToDoPresenter_Factory(appNavigatorProvider, eventBusProvider, userPreferencesProvider, getTagsProvider, getUsersShowsProvider, getEpisodeCountsProvider);
  }

  public static ToDoPresenter newInstance(
      AppNavigator appNavigator,
      EventBus eventBus,
      UserPreferences userPreferences,
      GetTags getTags,
      GetUsersShows getUsersShows,
      GetEpisodeCounts getEpisodeCounts) {
    // Arguments are passed in the same order as the constructor's parameters. All six types
    // differ, so a reordering there would be a type error rather than a silent swap of values.
    return new ToDoPresenter(appNavigator, eventBus, userPreferences, getTags, getUsersShows, getEpisodeCounts);
  }
}
