/*
 * Builds DeleteTagPresenter instances from two use-case providers. get() asks each provider for a
 * value and passes both to newInstance in a fixed order, so every get() call constructs a new
 * presenter. create wraps the providers, and newInstance constructs directly from values the
 * caller already has.
 */
package com.cyvivia.deletetag;

import com.cyvivia.domain.usecase.GetEpisodeTagsForTag;
import com.cyvivia.domain.usecase.GetShowTagsForTag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteTagPresenter_Factory implements Factory<DeleteTagPresenter> {
  private final Provider<GetShowTagsForTag> getShowTagsForTagProvider;

  private final Provider<GetEpisodeTagsForTag> getEpisodeTagsForTagProvider;

  public DeleteTagPresenter_Factory(
      Provider<GetShowTagsForTag> getShowTagsForTagProvider,
      Provider<GetEpisodeTagsForTag> getEpisodeTagsForTagProvider) {
    this.getShowTagsForTagProvider = getShowTagsForTagProvider;
    this.getEpisodeTagsForTagProvider = getEpisodeTagsForTagProvider;
  }

  @Override
  public DeleteTagPresenter get() {
    // The show-tag use case is fetched before the episode-tag one, matching the order of
    // newInstance's parameters.
    return newInstance(getShowTagsForTagProvider.get(), getEpisodeTagsForTagProvider.get());
  }

  public static DeleteTagPresenter_Factory create(
      Provider<GetShowTagsForTag> getShowTagsForTagProvider,
      Provider<GetEpisodeTagsForTag> getEpisodeTagsForTagProvider) {
    return new DeleteTagPresenter_Factory(getShowTagsForTagProvider, getEpisodeTagsForTagProvider);
  }

  public static DeleteTagPresenter newInstance(
      GetShowTagsForTag getShowTagsForTag,
      GetEpisodeTagsForTag getEpisodeTagsForTag) {
    return new DeleteTagPresenter(getShowTagsForTag, getEpisodeTagsForTag);
  }
}
