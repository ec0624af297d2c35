/*
 * Injects nine dependencies into an existing TVSFRemoteViewsService: widget and user preferences,
 * five read use cases covering tags, episodes in a range, the user's shows, episode counts and the
 * next unwatched episode, a ScheduleItemViewModelTransformer and a greenrobot EventBus. The
 * constructor and create only record the nine providers; nothing is resolved until injectMembers
 * runs. injectMembers then asks each provider for one value and passes it to a matching static
 * setter, which writes the value straight into the service's field, so those fields have to be
 * accessible from this package.
 */
package com.cyvivia.appwidget;

import com.cyvivia.domain.usecase.GetEpisodeCounts;
import com.cyvivia.domain.usecase.GetEpisodesBetween;
import com.cyvivia.domain.usecase.GetNextUnwatchedEpisode;
import com.cyvivia.domain.usecase.GetTags;
import com.cyvivia.domain.usecase.GetUsersShows;
import com.cyvivia.schedule.ScheduleItemViewModelTransformer;
import com.cyvivia.user.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds providers, not values, so a service can be injected repeatedly and each pass picks up
 * whatever the bindings supply at that moment.
 */
public final class TVSFRemoteViewsService_MembersInjector implements MembersInjector<TVSFRemoteViewsService> {
  private final Provider<AppWidgetPreferences> appWidgetPreferencesProvider;

  private final Provider<GetTags> getTagsProvider;

  private final Provider<GetEpisodesBetween> getEpisodesBetweenProvider;

  private final Provider<GetUsersShows> getUsersShowsProvider;

  private final Provider<GetEpisodeCounts> getEpisodeCountsProvider;

  private final Provider<GetNextUnwatchedEpisode> getNextUnwatchedEpisodeProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ScheduleItemViewModelTransformer> transformerProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * The nine providers arrive in a fixed order that create repeats; every parameter has a distinct
   * generic type, so swapping two of them would not compile, but the order still lines up with the
   * field assignments below.
   */
  public TVSFRemoteViewsService_MembersInjector(
      Provider<AppWidgetPreferences> appWidgetPreferencesProvider,
      Provider<GetTags> getTagsProvider, Provider<GetEpisodesBetween> getEpisodesBetweenProvider,
      Provider<GetUsersShows> getUsersShowsProvider,
      Provider<GetEpisodeCounts> getEpisodeCountsProvider,
      Provider<GetNextUnwatchedEpisode> getNextUnwatchedEpisodeProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ScheduleItemViewModelTransformer> transformerProvider,
      Provider<EventBus> eventBusProvider) {
    this.appWidgetPreferencesProvider = appWidgetPreferencesProvider;
    this.getTagsProvider = getTagsProvider;
    this.getEpisodesBetweenProvider = getEpisodesBetweenProvider;
    this.getUsersShowsProvider = getUsersShowsProvider;
    this.getEpisodeCountsProvider = getEpisodeCountsProvider;
    this.getNextUnwatchedEpisodeProvider = getNextUnwatchedEpisodeProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.transformerProvider = transformerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<TVSFRemoteViewsService> create(
      Provider<AppWidgetPreferences> appWidgetPreferencesProvider,
      Provider<GetTags> getTagsProvider, Provider<GetEpisodesBetween> getEpisodesBetweenProvider,
      Provider<GetUsersShows> getUsersShowsProvider,
      Provider<GetEpisodeCounts> getEpisodeCountsProvider,
      Provider<GetNextUnwatchedEpisode> getNextUnwatchedEpisodeProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ScheduleItemViewModelTransformer> transformerProvider,
      Provider<EventBus> eventBusProvider) {
    return new TVSFRemoteViewsService_MembersInjector(appWidgetPreferencesProvider, getTagsProvider, getEpisodesBetweenProvider, getUsersShowsProvider, getEpisodeCountsProvider, getNextUnwatchedEpisodeProvider, userPreferencesProvider, transformerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(TVSFRemoteViewsService instance) {
    // Resolution follows field order: appWidgetPreferences first, eventBus last. If a provider
    // throws partway, for example getEpisodeCounts as the fifth, the first four fields are already
    // assigned and the last five are left as they were.
    injectAppWidgetPreferences(instance, appWidgetPreferencesProvider.get());
    injectGetTags(instance, getTagsProvider.get());
    injectGetEpisodesBetween(instance, getEpisodesBetweenProvider.get());
    injectGetUsersShows(instance, getUsersShowsProvider.get());
    injectGetEpisodeCounts(instance, getEpisodeCountsProvider.get());
    injectGetNextUnwatchedEpisode(instance, getNextUnwatchedEpisodeProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectTransformer(instance, transformerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectAppWidgetPreferences(TVSFRemoteViewsService instance,
      AppWidgetPreferences appWidgetPreferences) {
    instance.appWidgetPreferences = appWidgetPreferences;
  }

  /**
   * Each setter is independent of the others, so a caller can replace just the tag lookup without
   * touching the other eight fields.
   */
  public static void injectGetTags(TVSFRemoteViewsService instance, GetTags getTags) {
    instance.getTags = getTags;
  }

  public static void injectGetEpisodesBetween(TVSFRemoteViewsService instance,
      GetEpisodesBetween getEpisodesBetween) {
    instance.getEpisodesBetween = getEpisodesBetween;
  }

  public static void injectGetUsersShows(TVSFRemoteViewsService instance,
      GetUsersShows getUsersShows) {
    instance.getUsersShows = getUsersShows;
  }

  public static void injectGetEpisodeCounts(TVSFRemoteViewsService instance,
      GetEpisodeCounts getEpisodeCounts) {
    instance.getEpisodeCounts = getEpisodeCounts;
  }

  public static void injectGetNextUnwatchedEpisode(TVSFRemoteViewsService instance,
      GetNextUnwatchedEpisode getNextUnwatchedEpisode) {
    instance.getNextUnwatchedEpisode = getNextUnwatchedEpisode;
  }

  public static void injectUserPreferences(TVSFRemoteViewsService instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  /**
   * The field is named transformer although its type is ScheduleItemViewModelTransformer; the
   * setter name follows the field.
   */
  public static void injectTransformer(TVSFRemoteViewsService instance,
      ScheduleItemViewModelTransformer transformer) {
    instance.transformer = transformer;
  }

  /**
   * Only stores the reference; this class never registers with or posts anything on the bus.
   */
  public static void injectEventBus(TVSFRemoteViewsService instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
