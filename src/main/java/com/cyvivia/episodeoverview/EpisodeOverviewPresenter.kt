/*
 * Loads a show and its episodes for an attached view, toggles an episode's watched flag through
 * use cases, and forwards admin and show navigation to AppNavigator. attach only stores the view.
 * Each load call releases the previous CompositeSubscription and builds a new one holding the show
 * and episode requests, which run independently and report to the view in whichever order they
 * finish. detach releases those requests, while the watched toggles are subscribed outside that
 * container.
 */
package com.cyvivia.episodeoverview

import android.content.Context
import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.domain.usecase.GetEpisodesOfShow
import com.cyvivia.domain.usecase.GetShow
import com.cyvivia.domain.usecase.MarkEpisodeUnwatched
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.navigation.AppNavigator
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class EpisodeOverviewPresenter @Inject
constructor(
        private val appNavigator: AppNavigator,
        private val getShow: GetShow,
        private val getEpisodesOfShow: GetEpisodesOfShow,
        private val markEpisodeWatched: MarkEpisodeWatched,
        private val markEpisodeUnwatched: MarkEpisodeUnwatched
) : IPresenter<IEpisodeOverviewView> {

    private var view: IEpisodeOverviewView? = null
    // Null until the first load, since attach does not create it; each later load replaces it.
    private var subscriptions: CompositeSubscription? = null

    override fun attach(view: IEpisodeOverviewView) {
        this.view = view
    }

    override fun detach() {
        unsubscribe()
        view = null
    }

    fun load(showId: Long) {
        // Releases the requests of any earlier load before a new container replaces the reference,
        // so repeated calls do not leave the old container untracked.
        unsubscribe()

        subscriptions = CompositeSubscription()

        // Load related show
        subscriptions?.add(getShow.execute(showId)
                .subscribe(
                        { show ->
                            view?.showLoaded(show)
                        },
                        { error ->
                            view?.showLoadError(error)
                        })
        )

        // Load episodes
        subscriptions!!.add(getEpisodesOfShow.execute(showId)
                .subscribe(
                        { episodes ->
                            view!!.loadFinished(episodes)
                        },
                        { error ->
                            view!!.loadError(error)
                        }
                )
        )
    }

    /** Mark the [Episode] as watched  */
    fun markEpisodeWatched(episode: Episode) {
        // The flag is set before the call runs and restored to its earlier value if the call fails.
        val wasWatched = episode.watched
        episode.watched = true
        // This subscription is not added to subscriptions, so neither detach nor a later load
        // releases it.
        markEpisodeWatched.execute(episode.id)
                .subscribe(
                        {
                            Timber.d("Episode with id " + episode.id + " marked watched.")
                        },
                        { error ->
                            episode.watched = wasWatched
                            Timber.e(error, "An error occurred while marking episode with id " + episode.id + " watched.")
                        })
    }

    /** Mark the [Episode] as unwatched  */
    fun markEpisodeUnwatched(episode: Episode) {
        // Same optimistic pattern as markEpisodeWatched: an episode whose watched flag is true is
        // set to false at once, and set back to true if the use case fails.
        val wasWatched = episode.watched
        episode.watched = false
        markEpisodeUnwatched.execute(episode.id)
                .subscribe(
                        {
                            Timber.d("Episode with id " + episode.id + " marked unwatched.")
                        },
                        { error ->
                            episode.watched = wasWatched
                            Timber.e(error, "An error occurred while marking episode with id " + episode.id + " unwatched.")
                        })
    }

    /** Lets the admin control the triggered [Episode].  */
    fun displayAdminOptions(context: Context, episode: Episode) {
        appNavigator.navigateToEpisodeAdmin(context, episode)
    }

    /** Display the triggered [Show].  */
    fun displayShow(context: Context, show: Show) {
        appNavigator.navigateToShow(context, show)
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }

}
