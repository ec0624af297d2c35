/*
 * Drives the show overview screen: attach creates a fresh CompositeSubscription, then init loads
 * the show, falling back to refreshShow when the local lookup emits null, and stores it in the
 * show field. It then refreshes episodes if needed and starts three loads one after another:
 * episode counts, next unwatched episode and seasons. Every result or error from that chain goes
 * to the attached view through safe calls, so output arriving after detach is dropped. The
 * watched, favorite and sync actions subscribe on their own, and the navigation methods hand off
 * to AppNavigator.
 */
package com.cyvivia.showoverview

import android.content.Context

import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.RxUtils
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
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.user.UserPreferences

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
        private val traktSyncManager: TraktSyncManager
) : IPresenter<IShowOverviewView> {

    /**
     * Null before attach and after detach; every callback uses a safe call, so late results are
     * silently discarded.
     */
    private var view: IShowOverviewView? = null
    /**
     * Null until attach. Because subscriptions?.add skips evaluating its argument when the
     * receiver is null, calling init or any loader before attach subscribes to nothing at all.
     */
    private var subscriptions: CompositeSubscription? = null
    /**
     * Set only by init's doOnNext. checkEpisodes and the count loaders dereference it with !!, so
     * they must only run after init has emitted a show.
     */
    private var show: Show? = null

    fun init(showId: Long) {
        subscriptions?.add(
                getShow.execute(showId)
                        .flatMap {
                            // A null from the local lookup is replaced by whatever refreshShow
                            // emits, so downstream code sees a show from either source.
                            if (it == null) {
                                refreshShow.execute(showId)
                            } else {
                                Observable.just(it)
                            }
                        }
                        .doOnNext { show = it }
                        .subscribe({
                            // The view receives the show before episode data. checkEpisodes runs
                            // on every emission, so each further show emission from getShow
                            // repeats the episode loading.
                            view?.loadFinished(it)
                            checkEpisodes()
                        }, {
                            view?.loadError(it)
                        })
        )
    }

    /**
     * Decides between reusing stored episodes and refreshing them. For example, a show whose
     * episodesLastUpdated has time 0 triggers refreshEpisodes, and the three loads start only
     * after that refresh succeeds.
     */
    private fun checkEpisodes() {
        Timber.d("Loading episodes...")
        // Episodes are only considered present once they have a non-zero last update time
        if (show?.episodesLastUpdated != null && show!!.episodesLastUpdated!!.time != 0L) {
            Timber.d("Have episodes, no need to refresh...")
            episodesReady()
        } else {
            Timber.d("Episodes out of date, refreshing episodes...")
            subscriptions?.add(
                    refreshEpisodes.execute(show!!.id)
                            .subscribe({
                                episodesReady()
                                Timber.d("Episodes refreshed.")
                            }, {
                                view?.loadError(it)
                            })
            )
        }
    }

    /**
     * Each loader adds its own subscription, so a failure in one reports loadError without
     * cancelling the others.
     */
    private fun episodesReady() {
        loadEpisodeCounts()
        loadNextUnwatchedEpisode()
        loadSeasons()
    }

    /**
     * Counts include today but exclude upcoming episodes, unlike the next-unwatched query below.
     * Only one show is passed in, so the first list element is its count, and an empty result
     * reaches the view as null.
     */
    private fun loadEpisodeCounts() {
        Timber.d("Loading episode counts...")
        subscriptions?.add(
                getEpisodeCounts.execute(includeToday = true,
                        includeUpcoming = false,
                        includeSpecials = userPreferences.includeSpecials(),
                        shows = *arrayOf(show!!))
                        .subscribe({
                            view?.displayShowEpisodeCounts(it.firstOrNull())
                            Timber.d("Episode counts loaded.")
                        }, {
                            view?.loadError(it)
                        })
        )
    }

    /**
     * Upcoming episodes are included here, so the next unwatched episode may be one that has not
     * aired yet.
     */
    private fun loadNextUnwatchedEpisode() {
        Timber.d("Loading next unwatched episode...")
        subscriptions?.add(
                getNextUnwatchedEpisode.execute(includeToday = true,
                        includeUpcoming = true,
                        includeSpecials = userPreferences.includeSpecials(),
                        shows = *arrayOf(show!!))
                        .subscribe({
                            view?.displayNextUnwatchedEpisode(it.firstOrNull())
                            Timber.d("Next unwatched episode loaded.")
                        }, {
                            view?.loadError(it)
                        })
        )
    }

    /**
     * Unlike the other loaders, this one skips quietly when show is null. first() delivers only
     * the initial seasons emission and then completes, so later changes to seasons are not pushed
     * to the view.
     */
    private fun loadSeasons() {
        show?.let {
            Timber.d("Loading seasons...")
            subscriptions?.add(
                    getSeasons.excute(it.id)
                            .first()
                            .subscribe({
                                view?.displaySeasons(it)
                                Timber.d("Seasons loaded.")
                            }, {
                                view?.loadError(it)
                            })
            )
        }
    }

    /**
     * Cancels everything in flight, including an earlier init chain, before refetching. On success
     * init reruns and its subscription goes into the new CompositeSubscription, so the show and
     * all episode data are reloaded.
     */
    fun refreshShow(showId: Long) {
        view?.refreshStarted()
        unsubscribe()
        subscriptions = CompositeSubscription()

        subscriptions?.add(
                refreshShow.execute(showId)
                        .subscribe({
                            init(showId)
                        }, {
                            view?.refreshError(it)
                        })
        )
    }

    /**
     * Like the other mark and favorite actions, this subscription is not added to subscriptions,
     * so detach does not cancel it. first() ends it after one emission.
     */
    fun markAiredWatched(show: Show) {
        markAiredWatched.execute(show.id)
                .first()
                .subscribe({
                    Timber.d("${show.title} aired episodes marked watched.")
                }, {
                    Timber.e(it, "An error occurred while marking ${show.title} aired episodes as watched.")
                })
    }

    fun markShowWatched(show: Show) {
        markShowWatched.execute(show.id)
                .subscribe({
                    Timber.d("${show.title} marked watched.")
                }, {
                    Timber.e(it, "An error occurred while marking ${show.title} as watched.")
                })
    }

    fun markShowUnwatched(show: Show) {
        markShowUnwatched.execute(show.id)
                .subscribe({
                    Timber.d("${show.title} marked unwatched.")
                }, {
                    Timber.e(it, "An error occurred while marking ${show.title} as unwatched.")
                })
    }

    /**
     * The episode object is flagged watched before the use case runs. The flag is not reverted if
     * the call fails; the error is only logged.
     */
    fun markEpisodeWatched(episode: Episode) {
        episode.watched = true
        markEpisodeWatched.execute(episode.id)
                .subscribe({
                    Timber.d("Episode with id ${episode.id} marked watched.")
                }, {
                    Timber.e(it, "An error occurred while marking episode with id ${episode.id} watched.")
                })
    }

    /**
     * This is the only action that sets schedulers: the sync runs on the computation scheduler,
     * and results are observed on the Android main thread, so the view callbacks touch UI on that
     * thread.
     */
    fun syncWatchedProgressFromTrakt(show: Show) {
        traktSyncManager.syncWatchedProgress(show.id, true)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.d("Successfully synced watched progress from trakt.")
                    view?.progressSyncedWithTrakt()
                }, {
                    Timber.e(it, "An error occured while syncing watched progress from trakt.")
                    view?.progressSyncError()
                })
    }

    /**
     * Sets the flag on the passed show right away, without waiting for the use case. An error is
     * only logged and leaves the flag set; removeFavorite mirrors this with false.
     */
    fun addFavorite(show: Show) {
        show.favorite = true
        addFavorite.execute(show.id)
                .subscribe({
                    Timber.d("${show.title} was added to favorites.")
                }, {
                    Timber.e(it, "An error occurred while adding ${show.title} to favorites.")
                })
    }

    fun removeFavorite(show: Show) {
        show.favorite = false
        removeFavorite.execute(show.id)
                .subscribe({
                    Timber.d("${show.title} was removed from favorites.")
                }, {
                    Timber.e(it, "An error occurred while removing ${show.title} from favorites.")
                })
    }

    /**
     * Navigation methods only forward the caller's context to AppNavigator and hold no state.
     */
    fun displayEpisode(context: Context, episode: Episode) {
        appNavigator.navigateToEpisode(context, episode)
    }

    fun displayAdminOptions(context: Context, show: Show) {
        appNavigator.navigateToShowAdmin(context, show)
    }

    fun displayShowPreferences(context: Context, show: Show) {
        appNavigator.navigateToShowPreferences(context, show)
    }

    /**
     * The subject embeds the show's title and id so the report identifies the series. trimIndent
     * strips the common indentation of the body template.
     */
    fun reportDataError(context: Context, show: Show) {
        appNavigator.navigateToContactUs(
                context,
                "data@app.example",
                "Data Error with ${show.title} (${show.id})",
                """
                    <enter data error here>



                    https://app.example/series/${show.id}
                """.trimIndent())
    }

    /**
     * Any subscriptions left from a previous attachment are cancelled before the new composite
     * replaces them.
     */
    override fun attach(view: IShowOverviewView) {
        this.view = view
        unsubscribe()
        subscriptions = CompositeSubscription()
    }

    /**
     * Unsubscribing happens before the view is cleared, which stops pending callbacks, although
     * the safe calls would drop them anyway.
     */
    override fun detach() {
        unsubscribe()
        view = null
    }

    /**
     * subscriptions is passed as it stands and can still be null if detach or refreshShow runs
     * before the first attach.
     */
    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
