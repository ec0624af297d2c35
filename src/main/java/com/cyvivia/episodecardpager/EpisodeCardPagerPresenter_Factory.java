/*
 * Supplies EpisodeCardPagerPresenter objects wired with four domain use cases: loading a show,
 * loading its episodes, and marking an episode watched or unwatched. The factory keeps one
 * provider per use case. get resolves each provider and passes the results through newInstance to
 * the presenter constructor. create wraps the public constructor so callers can build the factory
 * without using new.
 */
package com.cyvivia.episodecardpager;

import com.cyvivia.domain.usecase.GetEpisodesOfShow;
import com.cyvivia.domain.usecase.GetShow;
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched;
import com.cyvivia.domain.usecase.MarkEpisodeWatched;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpisodeCardPagerPresenter_Factory
    implements Factory<EpisodeCardPagerPresenter> {
  private final Provider<GetShow> getShowProvider;

  private final Provider<GetEpisodesOfShow> getEpisodesOfShowProvider;

  private final Provider<MarkEpisodeWatched> markEpisodeWatchedProvider;

  private final Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider;

  public EpisodeCardPagerPresenter_Factory(
      Provider<GetShow> getShowProvider,
      Provider<GetEpisodesOfShow> getEpisodesOfShowProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider,
      Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider) {
    this.getShowProvider = getShowProvider;
    this.getEpisodesOfShowProvider = getEpisodesOfShowProvider;
    this.markEpisodeWatchedProvider = markEpisodeWatchedProvider;
    this.markEpisodeUnwatchedProvider = markEpisodeUnwatchedProvider;
  }

  @Override
  public EpisodeCardPagerPresenter get() {
    // Providers are read in the same order as the constructor parameters. A new presenter is built
    // on every call, and nothing here caches it.
    return newInstance(
        getShowProvider.get(),
        getEpisodesOfShowProvider.get(),
        markEpisodeWatchedProvider.get(),
        markEpisodeUnwatchedProvider.get());
  }

  public static EpisodeCardPagerPresenter_Factory create(
      Provider<GetShow> getShowProvider,
      Provider<GetEpisodesOfShow> getEpisodesOfShowProvider,
      Provider<MarkEpisodeWatched> markEpisodeWatchedProvider,
      Provider<MarkEpisodeUnwatched> markEpisodeUnwatchedProvider) {
    return new EpisodeCardPagerPresenter_Factory(
        getShowProvider,
        getEpisodesOfShowProvider,
        markEpisodeWatchedProvider,
        markEpisodeUnwatchedProvider);
  }

  /**
   * Lets code that already has the use case objects build a presenter directly, without going
   * through the providers.
   */
  public static EpisodeCardPagerPresenter newInstance(
      GetShow getShow,
      GetEpisodesOfShow getEpisodesOfShow,
      MarkEpisodeWatched markEpisodeWatched,
      MarkEpisodeUnwatched markEpisodeUnwatched) {
    return new EpisodeCardPagerPresenter(
        getShow, getEpisodesOfShow, markEpisodeWatched, markEpisodeUnwatched);
  }
}
