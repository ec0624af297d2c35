/*
 * Injects three collaborators into an AppWidgetContextBottomSheetDialogFragment whose instance
 * already exists: user preferences, the app navigator and the MarkEpisodeWatched use case.
 * Providers are held from construction and only resolved when injectMembers runs, each result
 * going through a dedicated static setter that writes straight into the fragment's field. The
 * fields must be accessible from this package, so they cannot be private.
 */
package com.cyvivia.appwidget;

import com.cyvivia.domain.usecase.MarkEpisodeWatched;
import com.cyvivia.navigation.AppNavigator;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppWidgetContextBottomSheetDialogFragment_MembersInjector implements MembersInjector<AppWidgetContextBottomSheetDialogFragment> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;

  public AppWidgetContextBottomSheetDialogFragment_MembersInjector(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.markEpisodeWatchedProvider = markEpisodeWatchedProvider;
  }

  /**
   * Equivalent to the constructor, exposed as a static factory that returns the MembersInjector
   * interface.
   */
  public static MembersInjector<AppWidgetContextBottomSheetDialogFragment> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AppNavigator> appNavigatorProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider) {
    return new AppWidgetContextBottomSheetDialogFragment_MembersInjector(userPreferencesProvider, appNavigatorProvider, markEpisodeWatchedProvider);
  }

  @Override
  public void injectMembers(AppWidgetContextBottomSheetDialogFragment instance) {
    // Order is fixed: userPreferences, then appNavigator, then markEpisodeWatched. A failure in
    // the second provider leaves userPreferences set and the other two fields unchanged.
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectAppNavigator(instance, appNavigatorProvider.get());
    injectMarkEpisodeWatched(instance, markEpisodeWatchedProvider.get());
  }

  public static void injectUserPreferences(AppWidgetContextBottomSheetDialogFragment instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectAppNavigator(AppWidgetContextBottomSheetDialogFragment instance,
      AppNavigator appNavigator) {
    instance.appNavigator = appNavigator;
  }

  public static void injectMarkEpisodeWatched(AppWidgetContextBottomSheetDialogFragment instance,
      MarkEpisodeWatched markEpisodeWatched) {
    instance.markEpisodeWatched = markEpisodeWatched;
  }
}
