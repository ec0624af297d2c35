/*
 * Drives one season's episode list. It loads the season's episodes through a use case, reshapes
 * them into a single season model for the view, and sends watched or unwatched toggles for single
 * episodes or whole seasons to their use cases. Only the load is tracked in the subscription
 * container that attach creates, so detach cancels it. The marking calls are subscribed on their
 * own and only log their outcome.
 */
package com.cyvivia.presentation.presenter

import android.content.Context
import com.cyvivia.data.api.model.Episode
import com.cyvivia.domain.usecase.GetEpisodesOfSeason
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.MarkSeasonUnwatched
import com.cyvivia.domain.usecase.MarkSeasonWatched
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.util.EpisodeUtils
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.ISeasonEpisodesListView
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class SeasonEpisodesListPresenter @Inject constructor(
                                                    private val appNavigator: AppNavigator,
                                                    private val getEpisodesOfSeason: GetEpisodesOfSeason,
                                                    private val markEpisodeWatched: MarkEpisodeWatched,
                                                    private val markEpisodeUnwatched: MarkEpisodeUnwatched,
                                                    private val markSeasonWatched: MarkSeasonWatched,
                                                    private val markSeasonUnwatched: MarkSeasonUnwatched
) : IPresenter<ISeasonEpisodesListView> {

    private var subscriptions: CompositeSubscription? = null
    private var view: ISeasonEpisodesListView? = null

    fun loadEpisodes(showId: Long, season: Int) {
        // Skipped entirely when attach has not run. The converter returns a list, and index 0 is
        // taken as the one season built from this showId's episodes.
        subscriptions?.add(getEpisodesOfSeason.execute(showId, season)
                .map { EpisodeUtils.episodesToSeasonEpisodes(showId, it, true)[0] }
                .subscribe(
                        { view?.loadFinished(it) },
                        { view?.loadError(it) }
                ))
    }

    fun markEpisodeWatched(episode: Episode) {
        // The flag is set on the passed object before the use case runs, so the view's copy shows
        // the change at once, even if persisting later fails and is only logged.
        episode.watched = true

        // This subscription is not added to subscriptions, so detach does not cancel it.
        markEpisodeWatched.execute(episode.id)
                .subscribe(
                        { Timber.d("Episode with id ${episode.id} marked watched.") },
                        { Timber.e(it, "An error occurred while marking episode with id ${episode.id} watched.") }
                )
    }

    fun markEpisodeUnwatched(episode: Episode) {
        episode.watched = false

        markEpisodeUnwatched.execute(episode.id)
                .subscribe(
                        { Timber.d("Episode with id ${episode.id} marked unwatched.") },
                        { Timber.e(it, "An error occurred while marking episode with id ${episode.id} unwatched.") }
                )
    }

    fun markSeasonWatched(showId: Long, season: Int) {
        markSeasonWatched.execute(showId, season)
                .first()
                .subscribe(
                        { Timber.d("Show with id $showId and season $season marked watched.") },
                        { Timber.e(it, "An error occurred while marking show with id $showId and season $season watched.") }
                )
    }

    fun markSeasonUnwatched(showId: Long, season: Int) {
        markSeasonUnwatched.execute(showId, season)
                .first()
                .subscribe(
                        { Timber.d("Show with id $showId and season $season marked unwatched.") },
                        { Timber.e(it, "An error occurred while marking show with id $showId and season $season unwatched.") }
                )
    }

    fun displayEpisode(context: Context, episode: Episode) {
        appNavigator.navigateToEpisode(context, episode, true)
    }

    override fun attach(view: ISeasonEpisodesListView) {
        this.view = view
        subscriptions = CompositeSubscription()
    }

    override fun detach() {
        // The view is cleared before unsubscribing, so callbacks that arrive during detach find a
        // null view and are dropped by the safe calls.
        this.view = null
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
