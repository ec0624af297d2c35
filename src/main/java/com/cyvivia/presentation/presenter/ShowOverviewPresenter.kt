/*
 * Drives the show overview screen by loading a show, making sure its episodes are present, and
 * then pushing episode counts, the next unwatched episode and the seasons to the attached view.
 * `attach` must run first, because it creates the `CompositeSubscription` that holds every load;
 * `detach` cancels those loads and drops the view. `init` caches the loaded show in `show`, and
 * the three loaders read it from there. The watched, favorite and sync actions subscribe on their
 * own, outside the composite, so `detach` does not cancel them.
 */
package com.cyvivia.presentation.presenter

import android.content.Context

import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.domain.manager.TraktSyncManager
import com.cyvivia.domain.usecase.AddFavorite
import com.cyvivia.domain.usecase.GetEpisodeCounts
import com.cyvivia.domain.usecase.GetNextUnwatchedEpisode
import com.cyvivia.domain.usecase.GetSeasons
import com.cyvivia.domain.usecase.GetShow
import com.cyvivia.domain.usecase.MarkAiredWatched
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.MarkShowUnwatched
import com.cyvivia.domain.usecase.MarkShowWatched
import com.cyvivia.domain.usecase.RefreshEpisodes
import com.cyvivia.domain.usecase.RefreshShow
import com.cyvivia.domain.usecase.RemoveFavorite
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.IShowOverviewView

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class ShowOverviewPresenter @Inject constructor(
        private val appNavigator: AppNavigator,
        private val userPreferences: UserPreferences,
        private val getShow: GetShow,
        private val getEpisodeCounts: GetEpisodeCounts,
        private val getSeasons: GetSeasons,
        private val getNextUnwatchedEpisode: GetNextUnwatchedEpisode,
        private val markShowWatched: MarkShowWatched,
        private val markShowUnwatched: MarkShowUnwatched,
        private val markEpisodeWatched: MarkEpisodeWatched,
        private val addFavorite: AddFavorite,
        private val removeFavorite: RemoveFavorite,
        private val refreshShow: RefreshShow,
        private val refreshEpisodes: RefreshEpisodes,
        private val markAiredWatched: MarkAiredWatched,
        private val traktSyncManager: TraktSyncManager)
    : IPresenter<IShowOverviewView> {

    /**
     * Set only between `attach` and `detach`; every callback goes through `view?.`, so results
     * that arrive after detach are dropped.
     */
    private var view: IShowOverviewView? = null
    /**
     * Null until `attach`. A Kotlin safe call skips evaluating its argument when the receiver is
     * null, so any load started before `attach` never subscribes at all.
     */
    private var subscriptions: CompositeSubscription? = null
    /**
     * Written by `init` through `doOnNext` before any view callback runs; the loaders read it with
     * `!!`.
     */
    private var show: Show? = null

    fun init(showId: Long) {
        // `first()` takes only the first locally stored result. If that result is null, the show
        // is fetched again through `refreshShow` instead, so the view always gets a show object or
        // an error.
        subscriptions?.add(getShow.execute(showId).first()
                .flatMap { if (it == null) refreshShow.execute(showId) else Observable.just(it) }
                .doOnNext { show = it }
                .subscribe(
                        {
                            view?.loadFinished(it)
                            // Runs after `show` has been set, so `checkEpisodes` sees the freshly
                            // loaded show.
                            checkEpisodes()
                        },
                        { view?.loadError(it) })
        )
    }

    private fun checkEpisodes() {
        Timber.d("Loading episodes...")
        val show = this.show

        // A missing `episodesLastUpdated`, or one at time zero, means the episodes were never
        // fetched, so they are refreshed before anything is loaded from them.
        if (show == null
                || show.episodesLastUpdated == null
                || show.episodesLastUpdated!!.time == 0L) {
            Timber.d("Episodes out of date, refreshing episodes...")
            subscriptions?.add(refreshEpisodes.execute(show!!.id).subscribe(
                    {
                        episodesReady()
                        Timber.d("Episodes refreshed.")
                    },
                    {
                        view?.loadError(it)
                    }
            ))
        } else {
            Timber.d("Have episodes, no need to refresh...")
            episodesReady()
        }
    }

    /**
     * The three loads start together and finish in any order. Each one updates its own part of the
     * view, and a failure in any of them is reported through `loadError`.
     */
    private fun episodesReady() {
        loadEpisodeCounts()
        loadNextUnwatchedEpisode()
        loadSeasons()
    }

    private fun loadEpisodeCounts() {
        Timber.d("Loading episode counts...")
        subscriptions?.add(getEpisodeCounts.execute(false, userPreferences.includeSpecials(), show!!.id)
                .subscribe(
                        {
                            // Only the first element of the result is shown; an empty result
                            // passes null to the view.
                            view?.displayShowEpisodeCounts(it.firstOrNull())
                            Timber.d("Episode counts loaded.")
                        },
                        { view?.loadError(it) })
        )
    }

    private fun loadNextUnwatchedEpisode() {
        Timber.d("Loading next unwatched episode...")
        subscriptions?.add(getNextUnwatchedEpisode.execute(true, userPreferences.includeSpecials(), show!!.id)
                .subscribe(
                        {
                            view?.displayNextUnwatchedEpisode(it.firstOrNull())
                            Timber.d("Next unwatched episode loaded.")
                        },
                        { view?.loadError(it) })
        )
    }

    private fun loadSeasons() {
        if (show != null) {
            Timber.d("Loading seasons...")
            // `first()` makes the seasons display once and then completes the subscription, rather
            // than following later updates.
            subscriptions?.add(getSeasons.excute(show!!.id).first()
                    .subscribe(
                            {
                                view?.displaySeasons(it)
                                Timber.d("Seasons loaded.")

                            },
                            { view?.loadError(it) })
            )
        }
    }

    /**
     * Cancels every outstanding load and starts a fresh composite, so stale results cannot reach
     * the view. After the refresh succeeds, `init` reloads the show and the whole episode chain.
     */
    fun refreshShow(showId: Long) {
        view?.refreshStarted()

        unsubscribe()
        subscriptions = CompositeSubscription()

        subscriptions?.add(refreshShow.execute(showId).subscribe({
            init(showId)
        }, {
            view?.refreshError(it)
        }))
    }

    fun markAiredWatched(show: Show) {
        // Not added to `subscriptions`, so it keeps running after `detach`. Its outcome is only
        // logged, and the view is not told.
        markAiredWatched.execute(show.id).first().subscribe(
                { Timber.d("${show.title} aired episodes marked watched.") },
                { Timber.e(it, "An error occurred while marking ${show.title} aired episodes as watched.") }
        )
    }

    fun markShowWatched(show: Show) {
        markShowWatched.execute(show.id).subscribe(
                { Timber.d("${show.title} marked watched.") },
                { Timber.e(it, "An error occurred while marking ${show.title} as watched.") }
        )
    }

    fun markShowUnwatched(show: Show) {
        markShowUnwatched.execute(show.id).subscribe(
                { Timber.d("${show.title} marked unwatched.") },
                { Timber.e(it, "An error occurred while marking ${show.title} as unwatched.") }
        )
    }

    fun markEpisodeWatched(episode: Episode) {
        // Changes the caller's episode object in memory before the store call runs. The flag stays
        // true even if that call fails, because the error handler only logs.
        episode.watched = true

        markEpisodeWatched.execute(episode.id).subscribe(
                { Timber.d("Episode with id ${episode.id} marked watched.") },
                { Timber.e(it, "An error occurred while marking episode with id ${episode.id} watched.") }
        )
    }

    fun syncWatchedProgressFromTrakt(show: Show) {
        // The work runs on the computation scheduler and the results come back on the main thread,
        // where the view callbacks must run.
        traktSyncManager.syncWatchedProgress(show.id, true)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            Timber.d("Successfully synced watched progress from trakt.")
                            view?.progressSyncedWithTrakt()
                        },
                        {
                            Timber.e(it, "An error occured while syncing watched progress from trakt.")
                            view?.progressSyncError()
                        }
                )
    }

    fun addFavorite(show: Show) {
        // Like `markEpisodeWatched`, this changes the in-memory `favorite` flag at once and does
        // not roll it back if the store call fails; `removeFavorite` works the same way.
        show.favorite = true

        addFavorite.execute(show.id).subscribe(
                { Timber.d("${show.title} was added to favorites.") },
                { Timber.e(it, "An error occurred while adding ${show.title} to favorites.") }
        )
    }

    fun removeFavorite(show: Show) {
        show.favorite = false

        removeFavorite.execute(show.id).subscribe(
                { Timber.d("${show.title} was removed from favorites.") },
                { Timber.e(it, "An error occurred while removing ${show.title} from favorites.") }
        )
    }

    /**
     * Navigation only; these three methods do not touch the presenter's state or subscriptions.
     */
    fun displayEpisode(context: Context, episode: Episode) = appNavigator.navigateToEpisode(context, episode, true)
    fun displayAdminOptions(context: Context, show: Show) = appNavigator.navigateToShowAdmin(context, show)
    fun displayShowPreferences(context: Context, show: Show) = appNavigator.navigateToShowPreferences(context, show)

    /**
     * Attaching again cancels everything started for the previous view and gives the new view an
     * empty composite.
     */
    override fun attach(view: IShowOverviewView) {
        this.view = view

        unsubscribe()
        subscriptions = CompositeSubscription()
    }

    override fun detach() {
        // Subscriptions are cancelled before the view is cleared.
        unsubscribe()
        view = null
    }

    private fun unsubscribe() = RxUtils.unsubscribeSafely(subscriptions)
}
