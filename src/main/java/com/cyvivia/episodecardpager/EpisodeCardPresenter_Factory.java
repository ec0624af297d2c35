/*
 * Creates EpisodeCardPresenter objects from nine dependencies: a navigator, an event bus, and
 * seven domain use cases. The use cases cover loading an episode, reading its tags and the full
 * tag list, toggling its watched state, and adding or removing a tag. Each dependency is held as a
 * provider. get resolves all nine and forwards them to newInstance, which calls the presenter
 * constructor. create and the public constructor only store the providers, so no dependency is
 * resolved until get runs.
 */
package com.cyvivia.episodecardpager;

import com.cyvivia.domain.usecase.AddEpisodeTag;
import com.cyvivia.domain.usecase.GetEpisode;
import com.cyvivia.domain.usecase.GetEpisodeTagsForEpisode;
import com.cyvivia.domain.usecase.GetTags;
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched;
import com.cyvivia.domain.usecase.MarkEpisodeWatched;
import com.cyvivia.domain.usecase.RemoveEpisodeTag;
import com.cyvivia.navigation.AppNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EpisodeCardPresenter_Factory implements Factory<EpisodeCardPresenter> {
  /**
   * There are nine providers, one per constructor parameter of EpisodeCardPresenter. They are
   * fixed at construction and never replaced.
   */
  private final Provider<AppNavigator> appNavigatorProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<GetEpisode> getEpisodeProvider;

  private final Provider<GetEpisodeTagsForEpisode> getEpisodeTagsForEpisodeProvider;

  private final Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;

  private final Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider;

  private final Provider<AddEpisodeTag> addEpisodeTagProvider;

  private final Provider<RemoveEpisodeTag> removeEpisodeTagProvider;

  private final Provider<GetTags> getTagsProvider;

  /**
   * Stores the providers without calling them, so building the factory triggers nothing in the
   * dependencies.
   */
  public EpisodeCardPresenter_Factory(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GetEpisode> getEpisodeProvider,
      Provider<GetEpisodeTagsForEpisode> getEpisodeTagsForEpisodeProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider,
      Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider,
      Provider<AddEpisodeTag> addEpisodeTagProvider,
      Provider<RemoveEpisodeTag> removeEpisodeTagProvider,
      Provider<GetTags> getTagsProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.getEpisodeProvider = getEpisodeProvider;
    this.getEpisodeTagsForEpisodeProvider = getEpisodeTagsForEpisodeProvider;
    this.markEpisodeWatchedProvider = markEpisodeWatchedProvider;
    this.markEpisodeUnwatchedProvider = markEpisodeUnwatchedProvider;
    this.addEpisodeTagProvider = addEpisodeTagProvider;
    this.removeEpisodeTagProvider = removeEpisodeTagProvider;
    this.getTagsProvider = getTagsProvider;
  }

  @Override
  public EpisodeCardPresenter get() {
    // Resolves the providers in declared order, navigator first and tag list last. If any provider
    // throws, no presenter is returned. Each call yields a separate presenter.
    return newInstance(
        appNavigatorProvider.get(),
        eventBusProvider.get(),
        getEpisodeProvider.get(),
        getEpisodeTagsForEpisodeProvider.get(),
        markEpisodeWatchedProvider.get(),
        markEpisodeUnwatchedProvider.get(),
        addEpisodeTagProvider.get(),
        removeEpisodeTagProvider.get(),
        getTagsProvider.get());
  }

  /**
   * Static shortcut to the constructor, with the same parameter order. Each parameter has a
   * distinct generic type, so passing two providers in the wrong slots fails to compile.
   */
  public static EpisodeCardPresenter_Factory create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GetEpisode> getEpisodeProvider,
      Provider<GetEpisodeTagsForEpisode> getEpisodeTagsForEpisodeProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider,
      Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider,
      Provider<AddEpisodeTag> addEpisodeTagProvider,
      Provider<RemoveEpisodeTag> removeEpisodeTagProvider,
      Provider<GetTags> getTagsProvider) {
    return new EpisodeCardPresenter_Factory(
        appNavigatorProvider,
        eventBusProvider,
        getEpisodeProvider,
        getEpisodeTagsForEpisodeProvider,
        markEpisodeWatchedProvider,
        markEpisodeUnwatchedProvider,
        addEpisodeTagProvider,
        removeEpisodeTagProvider,
        getTagsProvider);
  }

  /**
   * Used by get and by any caller that already holds the nine dependencies. It passes them to the
   * constructor unchanged and in the same order.
   */
  public static EpisodeCardPresenter newInstance(
      AppNavigator appNavigator,
      EventBus eventBus,
      GetEpisode getEpisode,
      GetEpisodeTagsForEpisode getEpisodeTagsForEpisode,
      MarkEpisodeWatched markEpisodeWatched,
      MarkEpisodeUnwatched markEpisodeUnwatched,
      AddEpisodeTag addEpisodeTag,
      RemoveEpisodeTag removeEpisodeTag,
      GetTags getTags) {
    return new EpisodeCardPresenter(
        appNavigator,
        eventBus,
        getEpisode,
        getEpisodeTagsForEpisode,
        markEpisodeWatched,
        markEpisodeUnwatched,
        addEpisodeTag,
        removeEpisodeTag,
        getTags);
  }
}
