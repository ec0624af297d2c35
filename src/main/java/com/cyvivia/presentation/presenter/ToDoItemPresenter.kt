/*
 * Presenter for one to-do row. load asks three use cases for the show's next unwatched episode,
 * its episode counts and its saved preferences. It writes the first two into the given model and
 * tells the attached view, and it keeps the preferences for hideShow and unhideShow. The mark
 * methods pass ids to their use cases and only log the outcome. Call attach before load so view
 * callbacks reach a view; detach drops the view and cancels the load streams.
 */
package com.cyvivia.presentation.presenter

import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowPreferences
import com.cyvivia.domain.usecase.GetEpisodeCounts
import com.cyvivia.domain.usecase.GetNextUnwatchedEpisode
import com.cyvivia.domain.usecase.GetPreferencesForShow
import com.cyvivia.domain.usecase.MarkAiredWatched
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.MarkSeasonWatched
import com.cyvivia.domain.usecase.MarkShowWatched
import com.cyvivia.domain.usecase.SavePreferencesForShow
import com.cyvivia.presentation.model.ToDoItemViewModel
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.IToDoItemView
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class ToDoItemPresenter @Inject constructor(
    private val userPreferences: UserPreferences,
    private val getNextUnwatchedEpisode: GetNextUnwatchedEpisode,
    private val markEpisodeWatched: MarkEpisodeWatched,
    private val markSeasonWatched: MarkSeasonWatched,
    private val markShowWatched: MarkShowWatched,
    private val markAiredWatched: MarkAiredWatched,
    private val getEpisodeCounts: GetEpisodeCounts,
    private val getPreferencesForShow: GetPreferencesForShow,
    private val savePreferencesForShow: SavePreferencesForShow
) {
    /**
     * Nullable so that results arriving after detach reach no view, since every callback uses a
     * safe call.
     */
    private var view: IToDoItemView? = null
    /**
     * Holds only the streams started by load; the mark and save calls are not added here, so
     * detach and a new load leave them running.
     */
    private var subscriptions: CompositeSubscription? = null

    fun attach(view: IToDoItemView) {
        this.view = view
    }

    fun detach() {
        view = null
        unsubscribe()
    }

    fun load(model: ToDoItemViewModel) {
        // Cancels the previous load's streams and clears the stored preferences, so a reused row
        // cannot hide or unhide its previous show with stale preferences.
        unsubscribe()
        showPreferences = null

        val includeSpecials = userPreferences.includeSpecials()
        val includeUpcomingInToDo = userPreferences.includeUpcomingInToDo()
        val showId = model.showId

        subscriptions = CompositeSubscription().apply {
            // Each query waits 500 ms before subscribing, so a second load within that window
            // cancels it before it runs. The filter drops an empty result (firstOrNull gives null)
            // and any first entry whose seriesId is not showId, leaving model.next unchanged.
            add(getNextUnwatchedEpisode.execute(includeUpcomingInToDo, includeSpecials, showId)
                .delaySubscription(500, TimeUnit.MILLISECONDS)
                .map { episodes -> episodes.firstOrNull() }
                .filter { episode -> episode != null && episode.seriesId == showId }
                .subscribe({ episode ->
                    model.next = episode
                    // This chain has no observeOn, so the view is notified on whatever thread the
                    // use case's stream emits on.
                    view?.nextChanged()
                }) { throwable -> Timber.e(throwable, "An error occurred while loading next episode.") }
            )

            // Same pattern as above, matched on counts.showId instead of seriesId.
            add(getEpisodeCounts.execute(includeUpcomingInToDo, includeSpecials, showId)
                .delaySubscription(500, TimeUnit.MILLISECONDS)
                .map { list -> list.firstOrNull() }
                .filter { counts -> counts != null && counts.showId == showId }
                .subscribe({ counts ->
                    model.counts = counts
                    view?.countsChanged()
                }) { throwable -> Timber.e(throwable, "An error occurred while loading episode counts.") }
            )

            // The result is only stored, and the view is not told; until it arrives, hideShow and
            // unhideShow do nothing.
            add(getPreferencesForShow.execute(showId)
                .delaySubscription(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .subscribe({ showPreferences = it }) { throwable -> Timber.e(throwable, "An error occurred while loading show preferences for show $showId.") }
            )
        }
    }

    fun markEpisodeWatched(episode: Episode) {
        // Set on the in-memory episode before the write runs, and not reset if the write fails.
        episode.watched = true

        markEpisodeWatched.execute(episode.id)
            .subscribe({ Timber.d("Episode with id ${episode.id} marked watched.") }) { throwable -> Timber.e(throwable, "An error occurred while marking episode with id ${episode.id} watched.") }
    }

    fun markSeasonWatched(show: Show, season: Int) {
        // first() ends the subscription after one emission, whereas markEpisodeWatched and
        // markShowWatched stay subscribed as long as their use-case streams emit.
        markSeasonWatched.execute(show.id, season)
            .first()
            .subscribe({ Timber.d("Season $season of ${show.title} marked watched.") }) { throwable -> Timber.e(throwable, "An error occurred while marking season $season of ${show.title} watched.") }
    }

    fun markAiredWatched(show: Show) {
        markAiredWatched.execute(show.id)
            .first()
            .subscribe({ Timber.d("${show.title} aired episodes marked watched.") }) { throwable -> Timber.e(throwable, "An error occurred while marking ${show.title} aired episodes as watched.") }
    }

    fun markShowWatched(show: Show) {
        markShowWatched.execute(show.id)
            .subscribe({ Timber.d("${show.title} marked watched.") }) { throwable -> Timber.e(throwable, "An error occurred while marking ${show.title} as watched.") }
    }

    /**
     * Written by the stream started in load and cleared at the start of each load.
     */
    private var showPreferences: ShowPreferences? = null

    fun hideShow(show: Show) {
        showPreferences?.let {
            // Changed on the shared preferences object before saving, so it stays false even if
            // the save fails.
            it.isTodoEnabled = false

            it.let { prefs ->
                savePreferencesForShow.execute(prefs)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // observeOn above moves this callback to the Android main thread.
                        view?.showHidden()
                    }) { throwable -> Timber.e(throwable, "An error occurred while hiding show") }
            }
        }
    }

    fun unhideShow(show: Show) {
        showPreferences?.let {
            // Mirrors hideShow: the flag is set to true before saving, and the view is told only
            // on success.
            it.isTodoEnabled = true

            it.let { prefs ->
                savePreferencesForShow.execute(prefs)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view?.showUnhidden()
                    }) { throwable -> Timber.e(throwable, "An error occurred while unhiding show") }
            }
        }
    }

    private fun unsubscribe() {
        // subscriptions is null until the first load, so this goes through RxUtils rather than
        // calling unsubscribe directly.
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
