/*
 * Supplies an AppWidgetContextMenuActivity with an AppNavigator and a MarkEpisodeWatched use case
 * after the activity has been created. injectMembers draws one value from each stored provider and
 * routes it through the matching static setter, which assigns the activity's field directly.
 */
package com.cyvivia.appwidget;

import com.cyvivia.domain.usecase.MarkEpisodeWatched;
import com.cyvivia.navigation.AppNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppWidgetContextMenuActivity_MembersInjector implements MembersInjector<AppWidgetContextMenuActivity> {
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;

  public AppWidgetContextMenuActivity_MembersInjector(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.markEpisodeWatchedProvider = markEpisodeWatchedProvider;
  }

  public static MembersInjector<AppWidgetContextMenuActivity> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider) {
    return new AppWidgetContextMenuActivity_MembersInjector(appNavigatorProvider, markEpisodeWatchedProvider);
  }

  @Override
  public void injectMembers(AppWidgetContextMenuActivity instance) {
    // Navigator first, then the use case; if resolving the use case throws, the navigator field is
    // already set.
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectMarkEpisodeWatched(instance, markEpisodeWatchedProvider.get());
  }

  public static void injectAppNavigator(AppWidgetContextMenuActivity instance,
      AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  /**
   * Overwrites any value already in the field, so repeated injection simply replaces it.
   */
  public static void injectMarkEpisodeWatched(AppWidgetContextMenuActivity instance,
      MarkEpisodeWatched markEpisodeWatched) {
    instance.markEpisodeWatched = markEpisodeWatched;
  }
}
