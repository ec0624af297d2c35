/*
 * Supplies AddEpisodeTag objects to Dagger. get() asks the stored EpisodeManager provider for a
 * value and passes it to newInstance, which calls the constructor, so each get() returns a new
 * AddEpisodeTag.
 */
package com.cyvivia.domain.usecase;

import com.cyvivia.domain.manager.EpisodeManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddEpisodeTag_Factory implements Factory<AddEpisodeTag> {
  private final Provider<EpisodeManager> episodeManagerProvider;

  public AddEpisodeTag_Factory(Provider<EpisodeManager> episodeManagerProvider) {
    this.episodeManagerProvider = episodeManagerProvider;
  }

  @Override
  public AddEpisodeTag get() {
    // Whether separate AddEpisodeTag objects share one EpisodeManager depends on that provider's
    // binding.
    return newInstance(episodeManagerProvider.get());
  }

  public static AddEpisodeTag_Factory create(
      Provider<EpisodeManager> episodeManagerProvider) {
    return new AddEpisodeTag_Factory(episodeManagerProvider);
  }

  public static AddEpisodeTag newInstance(EpisodeManager episodeManager) {
    return new AddEpisodeTag(episodeManager);
  }
}
