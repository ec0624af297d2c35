/*
 * Builds a ShowTodoViewModel for Dagger by delegating to ShowTodoModule.provideViewModel. The
 * factory holds the module and ten providers. Each get() pulls one value from every provider in a
 * fixed order and passes them, with the module, to the static provideViewModel. That method calls
 * the module method and rejects a null result. The static create and provideViewModel let callers
 * build the factory, or the view model itself, without going through an instance.
 */
package com.cyvivia.showtodo;

import android.content.res.Resources;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.domain.usecase.GetEpisodeCounts;
import com.cyvivia.domain.usecase.GetEpisodesOfShow;
import com.cyvivia.domain.usecase.MarkAiredWatched;
import com.cyvivia.domain.usecase.MarkEpisodeWatched;
import com.cyvivia.domain.usecase.MarkSeasonWatched;
import com.cyvivia.domain.usecase.MarkShowWatched;
import com.cyvivia.navigation.AppNavigator;
import com.cyvivia.user.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShowTodoModule_ProvideViewModelFactory implements Factory<ShowTodoViewModel> {
  /**
   * Module instance whose provideViewModel method actually constructs the view model; the factory
   * adds no logic of its own beyond fetching arguments.
   */
  private final ShowTodoModule module;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<GetEpisodesOfShow> getEpisodesOfShowProvider;

  private final Provider<GetEpisodeCounts> getEpisodeCountsProvider;

  private final Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;

  private final Provider<MarkSeasonWatched> markSeasonWatchedProvider;

  private final Provider<MarkAiredWatched> markAiredWatchedProvider;

  private final Provider<MarkShowWatched> markShowWatchedProvider;

  public ShowTodoModule_ProvideViewModelFactory(ShowTodoModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AppNavigator> appNavigatorProvider, Provider<Resources> resourcesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GetEpisodesOfShow> getEpisodesOfShowProvider,
      Provider<GetEpisodeCounts> getEpisodeCountsProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider,
      Provider<MarkSeasonWatched> markSeasonWatchedProvider,
      Provider<MarkAiredWatched> markAiredWatchedProvider,
      Provider<MarkShowWatched> markShowWatchedProvider) {
    // Stores the module and providers without calling any of them; no dependency is resolved until
    // get().
    this.module = module;
    this.userPreferencesProvider = userPreferencesProvider;
    this.appNavigatorProvider = appNavigatorProvider;
    this.resourcesProvider = resourcesProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.getEpisodesOfShowProvider = getEpisodesOfShowProvider;
    this.getEpisodeCountsProvider = getEpisodeCountsProvider;
    this.markEpisodeWatchedProvider = markEpisodeWatchedProvider;
    this.markSeasonWatchedProvider = markSeasonWatchedProvider;
    this.markAiredWatchedProvider = markAiredWatchedProvider;
    this.markShowWatchedProvider = markShowWatchedProvider;
  }

  @Override
  public ShowTodoViewModel get() {
    // Each call fetches all ten dependencies anew before invoking the module, so a provider that
    // throws stops creation before the module is reached; the order follows provideViewModel's
    // parameter list.
    return provideViewModel(module, userPreferencesProvider.get(), appNavigatorProvider.get(), resourcesProvider.get(), analyticsManagerProvider.get(), getEpisodesOfShowProvider.get(), getEpisodeCountsProvider.get(), markEpisodeWatchedProvider.get(), markSeasonWatchedProvider.get(), markAiredWatchedProvider.get(), markShowWatchedProvider.get());
  }

  public static ShowTodoModule_ProvideViewModelFactory create(ShowTodoModule module,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AppNavigator> appNavigatorProvider, Provider<Resources> resourcesProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<GetEpisodesOfShow> getEpisodesOfShowProvider,
      Provider<GetEpisodeCounts> getEpisodeCountsProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider,
      Provider<MarkSeasonWatched> markSeasonWatchedProvider,
      Provider<MarkAiredWatched> markAiredWatchedProvider,
      Provider<MarkShowWatched> markShowWatchedProvider) {
    // Gives the same result as the constructor, reached through a static method.
    return new ShowTodoModule_ProvideViewModelFactory(module, userPreferencesProvider, appNavigatorProvider, resourcesProvider, analyticsManagerProvider, getEpisodesOfShowProvider, getEpisodeCountsProvider, markEpisodeWatchedProvider, markSeasonWatchedProvider, markAiredWatchedProvider, markShowWatchedProvider);
  }

  /**
   * Static entry point that lets code already holding the dependencies build the view model
   * without any providers.
   */
  public static ShowTodoViewModel provideViewModel(ShowTodoModule instance,
      UserPreferences userPreferences, AppNavigator appNavigator, Resources resources,
      AnalyticsManager analyticsManager, GetEpisodesOfShow getEpisodesOfShow,
      GetEpisodeCounts getEpisodeCounts, MarkEpisodeWatched markEpisodeWatched,
      MarkSeasonWatched markSeasonWatched, MarkAiredWatched markAiredWatched,
      MarkShowWatched markShowWatched) {
    // A null from the module method raises a NullPointerException carrying this message instead of
    // handing null on, because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideViewModel(userPreferences, appNavigator, resources, analyticsManager, getEpisodesOfShow, getEpisodeCounts, markEpisodeWatched, markSeasonWatched, markAiredWatched, markShowWatched), "Cannot return null from a non-@Nullable @Provides method");
  }
}
