/*
 * Lets Dagger build SchedulePresenter objects from twelve dependencies, among them seven domain
 * use cases and a ScheduleItemViewModelTransformer. The factory stores only providers. get
 * resolves all twelve in the order of the constructor's parameters and passes the values to
 * newInstance, which calls the presenter's constructor, so each get returns a new presenter.
 * Whether the dependencies are shared between presenters depends on how each provider is bound,
 * since the factory itself caches nothing.
 */
package com.cyvivia.schedule;

import com.cyvivia.analytics.AnalyticsManager;
import com.cyvivia.domain.usecase.GetEpisodesBetween;
import com.cyvivia.domain.usecase.GetPreferencesForShow;
import com.cyvivia.domain.usecase.GetShow;
import com.cyvivia.domain.usecase.GetTags;
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched;
import com.cyvivia.domain.usecase.MarkEpisodeWatched;
import com.cyvivia.domain.usecase.SavePreferencesForShow;
import com.cyvivia.navigation.AppNavigator;
import com.cyvivia.user.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new SchedulePresenter on every get(), from the current value of each of its 12
 * providers.
 */
public final class SchedulePresenter_Factory implements Factory<SchedulePresenter> {
  /**
   * Only providers are held, so creating this factory resolves nothing and just stores twelve
   * references.
   */
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<GetTags> getTagsProvider;

  private final Provider<GetEpisodesBetween> getEpisodesBetweenProvider;

  private final Provider<GetShow> getShowProvider;

  private final Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;

  private final Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider;

  /**
   * The transformer arrives through its own provider, which
   * ScheduleItemViewModelTransformer_Factory can fill because a Dagger Factory is also a Provider.
   */
  private final Provider<ScheduleItemViewModelTransformer> transformerProvider;

  private final Provider<GetPreferencesForShow> getPreferencesForShowProvider;

  private final Provider<SavePreferencesForShow> savePreferencesForShowProvider;

  public SchedulePresenter_Factory(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GetTags> getTagsProvider,
      Provider<GetEpisodesBetween> getEpisodesBetweenProvider,
      Provider<GetShow> getShowProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider,
      Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider,
      Provider<ScheduleItemViewModelTransformer> transformerProvider,
      Provider<GetPreferencesForShow> getPreferencesForShowProvider,
      Provider<SavePreferencesForShow> savePreferencesForShowProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.analyticsProvider = analyticsProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.getTagsProvider = getTagsProvider;
    this.getEpisodesBetweenProvider = getEpisodesBetweenProvider;
    this.getShowProvider = getShowProvider;
    this.markEpisodeWatchedProvider = markEpisodeWatchedProvider;
    this.markEpisodeUnwatchedProvider = markEpisodeUnwatchedProvider;
    this.transformerProvider = transformerProvider;
    this.getPreferencesForShowProvider = getPreferencesForShowProvider;
    this.savePreferencesForShowProvider = savePreferencesForShowProvider;
  }

  @Override
  public SchedulePresenter get() {
    // Twelve resolutions per call, left to right; an exception from any provider ends the call
    // before the presenter is built, and the values already resolved are dropped.
    return newInstance(appNavigatorProvider.get(), eventBusProvider.get(), analyticsProvider.get(), userPreferencesProvider.get(), getTagsProvider.get(), getEpisodesBetweenProvider.get(), getShowProvider.get(), markEpisodeWatchedProvider.get(), markEpisodeUnwatchedProvider.get(), transformerProvider.get(), getPreferencesForShowProvider.get(), savePreferencesForShowProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns the concrete factory type.
   */
  public static SchedulePresenter_Factory create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<GetTags> getTagsProvider,
      Provider<GetEpisodesBetween> getEpisodesBetweenProvider,
      Provider<GetShow> getShowProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider,
      Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider,
      Provider<ScheduleItemViewModelTransformer> transformerProvider,
      Provider<GetPreferencesForShow> getPreferencesForShowProvider,
      Provider<SavePreferencesForShow> savePreferencesForShowProvider) {
    return new SchedulePresenter_Factory(appNavigatorProvider, eventBusProvider, analyticsProvider, userPreferencesProvider, getTagsProvider, getEpisodesBetweenProvider, getShowProvider, markEpisodeWatchedProvider, markEpisodeUnwatchedProvider, transformerProvider, getPreferencesForShowProvider, savePreferencesForShowProvider);
  }

  /**
   * The argument order must match the SchedulePresenter constructor. Paired use cases such as
   * MarkEpisodeWatched and MarkEpisodeUnwatched are distinct types, so swapping them fails to
   * compile instead of wiring the wrong one.
   */
  public static SchedulePresenter newInstance(
      AppNavigator appNavigator,
      EventBus eventBus,
      AnalyticsManager analytics,
      UserPreferences userPreferences,
      GetTags getTags,
      GetEpisodesBetween getEpisodesBetween,
      GetShow getShow,
      MarkEpisodeWatched markEpisodeWatched,
      MarkEpisodeUnwatched markEpisodeUnwatched,
      ScheduleItemViewModelTransformer transformer,
      GetPreferencesForShow getPreferencesForShow,
      SavePreferencesForShow savePreferencesForShow) {
    // No checks happen here; the values are passed to the constructor exactly as given.
    return new SchedulePresenter(appNavigator, eventBus, analytics, userPreferences, getTags, getEpisodesBetween, getShow, markEpisodeWatched, markEpisodeUnwatched, transformer, getPreferencesForShow, savePreferencesForShow);
  }
}
