/*
 * Builds TagsPresenter instances from five providers: an AppNavigator, an EventBus, a tag listing
 * use case, and use cases that fetch the show tags and the episode tags for a tag. Each get call
 * resolves the five providers in field order and passes the results to a new presenter.
 */
package com.cyvivia.presentation.presenter;

import com.cyvivia.domain.usecase.GetEpisodeTagsForTag;
import com.cyvivia.domain.usecase.GetShowTagsForTag;
import com.cyvivia.domain.usecase.GetTags;
import com.cyvivia.presentation.navigation.AppNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/** A {@link Factory} for creating {@link TagsPresenter}s. */
public final class TagsPresenter_Factory implements Factory<TagsPresenter> {
  private final Provider<AppNavigator> appNavigatorProvider;

  /**
   * Supplied through a provider, so whether this presenter shares its EventBus with others is set
   * by the bus's binding.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<GetTags> getTagsProvider;

  private final Provider<GetShowTagsForTag> getShowTagsForTagProvider;

  private final Provider<GetEpisodeTagsForTag> getEpisodeTagsForTagProvider;

  /**
   * Stores the providers without calling any of them.
   */
  public TagsPresenter_Factory(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GetTags> getTagsProvider,
      Provider<GetShowTagsForTag> getShowTagsForTagProvider,
      Provider<GetEpisodeTagsForTag> getEpisodeTagsForTagProvider) {
    this.appNavigatorProvider = appNavigatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.getTagsProvider = getTagsProvider;
    this.getShowTagsForTagProvider = getShowTagsForTagProvider;
    this.getEpisodeTagsForTagProvider = getEpisodeTagsForTagProvider;
  }

  /**
   * Builds a new presenter on every call. An exception from any provider propagates, and no
   * presenter is returned.
   */
  @Override
  public TagsPresenter get() {
    return new TagsPresenter(
        appNavigatorProvider.get(),
        eventBusProvider.get(),
        getTagsProvider.get(),
        getShowTagsForTagProvider.get(),
        getEpisodeTagsForTagProvider.get());
  }

  /**
   * Equivalent to the constructor, typed as Factory.
   */
  public static Factory<TagsPresenter> create(
      Provider<AppNavigator> appNavigatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<GetTags> getTagsProvider,
      Provider<GetShowTagsForTag> getShowTagsForTagProvider,
      Provider<GetEpisodeTagsForTag> getEpisodeTagsForTagProvider) {
    return new TagsPresenter_Factory(
        appNavigatorProvider,
        eventBusProvider,
        getTagsProvider,
        getShowTagsForTagProvider,
        getEpisodeTagsForTagProvider);
  }
}
