/*
 * Drives one to-do row for a single show. load starts three delayed streams (next unwatched
 * episode, episode counts and show preferences) and writes their results into the given view model
 * or into presenter state, telling the attached view when the model changes. attach stores the
 * view and registers on the event bus, and detach clears the view, cancels the load streams and
 * unregisters. More-menu click events are matched against the loaded showId and routed to mark,
 * hide or unhide handlers, each running a use case and logging analytics on success. Hide and
 * unhide rely on the preferences fetched by the latest load.
 */
package com.cyvivia.todo

import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowEpisodeCounts
import com.cyvivia.data.api.model.ShowPreferences
import com.cyvivia.domain.usecase.GetEpisodeCounts
import com.cyvivia.domain.usecase.GetNextUnwatchedEpisode
import com.cyvivia.domain.usecase.GetPreferencesForShow
import com.cyvivia.domain.usecase.MarkAiredWatched
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.MarkSeasonWatched
import com.cyvivia.domain.usecase.MarkShowWatched
import com.cyvivia.domain.usecase.SavePreferencesForShow
import com.cyvivia.extensions.registerSafely
import com.cyvivia.extensions.unregisterSafely
import com.cyvivia.todo.menu.TodoMoreMenuOption
import com.cyvivia.todo.menu.TodoMoreMenuOptionClickedEvent
import com.cyvivia.user.UserPreferences
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class ToDoItemPresenter @Inject
constructor(private val userPreferences: UserPreferences, private val eventBus: EventBus,
                     private val analytics: AnalyticsManager,
                     private val getNextUnwatchedEpisode: GetNextUnwatchedEpisode,
                     private val markEpisodeWatched: MarkEpisodeWatched,
                     private val markSeasonWatched: MarkSeasonWatched,
                     private val markShowWatched: MarkShowWatched,
                     private val markAiredWatched: MarkAiredWatched,
                     private val getEpisodeCounts: GetEpisodeCounts,
                     private val getPreferencesForShow: GetPreferencesForShow,
                     private val savePreferencesForShow: SavePreferencesForShow) {
    // Null before attach and after detach; every callback reaches the view through a safe call, so
    // updates arriving then are dropped.
    private var view: IToDoItemView? = null
    // Holds only the three load streams; replaced on each load and cancelled through unsubscribe.
    private var subscriptions: CompositeSubscription? = null
    // Reset to null at the start of each load until the preferences stream emits; hide and unhide
    // read and mutate this object.
    private var showPreferences: ShowPreferences? = null

    // The show bound by the latest load, 0 before any load; used to discard stale results and menu
    // events for other shows.
    private var showId = 0L

    fun load(model: ToDoItemViewModel) {
        // Cancels the previous load's streams first, so results for a show this row was showing
        // before cannot land in the new model.
        unsubscribe()

        // These settings are read once per load; later changes take effect only on the next load.
        val includeSpecials = userPreferences.includeSpecials()
        val includeTodayInToDo = userPreferences.includeTodayInToDo()
        val includeUpcomingInToDo = userPreferences.includeUpcomingInToDo()

        // Assigned before the streams start so their filters compare against this load's show.
        showId = model.showId
        showPreferences = null

        subscriptions = CompositeSubscription()
        // Only the first episode of the list is used; an empty list maps to null and is filtered
        // out, leaving model.next unchanged, as is an episode whose seriesId differs from showId.
        // The query starts 500 ms after subscription.
        subscriptions?.add(getNextUnwatchedEpisode
                .execute(includeTodayInToDo, includeUpcomingInToDo, includeSpecials, model.show!!)
                .delaySubscription(500, TimeUnit.MILLISECONDS)
                .map { episodes: List<Episode> -> episodes.firstOrNull() }
                .filter { episode: Episode? -> episode != null && episode.seriesId == showId }
                .subscribe({ episode: Episode? ->
                    model.next = episode
                    view?.nextChanged()
                }) { e: Throwable? -> Timber.e(e, "An error occurred while loading next episode.") })

        // Same shape as the episode stream: first entry only, dropped when the list is empty or
        // its showId differs, so model.counts keeps its previous value in those cases.
        subscriptions?.add(getEpisodeCounts
                .execute(includeTodayInToDo, includeUpcomingInToDo, includeSpecials, model.show!!)
                .delaySubscription(500, TimeUnit.MILLISECONDS)
                .map { counts: List<ShowEpisodeCounts> -> counts.firstOrNull() }
                .filter { counts: ShowEpisodeCounts? -> counts != null && counts.showId == showId }
                .subscribe({ counts: ShowEpisodeCounts? ->
                    model.counts = counts
                    view?.countsChanged()
                }) { e: Throwable? -> Timber.e(e, "An error occurred while loading episode counts.") })

        // Runs on the computation scheduler and only caches the result; the view is not notified.
        subscriptions?.add(getPreferencesForShow
                .execute(showId)
                .delaySubscription(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .subscribe({ preferences -> showPreferences = preferences },
                    {error -> Timber.e(error, "An error occurred while loading show preferences for show $showId.")}))
    }

    fun attach(view: IToDoItemView) {
        this.view = view
        // Registration is what lets onEvent receive menu clicks; detach undoes it.
        eventBus.registerSafely(this)
    }

    fun detach() {
        this.view = null
        unsubscribe()
        eventBus.unregisterSafely(this)
    }

    // Delivered on the main thread. Every registered presenter receives each click, so the showId
    // check keeps only the row whose show was chosen.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TodoMoreMenuOptionClickedEvent) {
        if (event.show.id == showId) {
            when (event.option) {
                TodoMoreMenuOption.MARK_SEASON_WATCHED -> markSeasonWatched(event.show, event.currentSeason)
                TodoMoreMenuOption.MARK_AIRED_WARTCHED -> markAiredWatched(event.show)
                TodoMoreMenuOption.MARK_SHOW_WATCHED -> markShowWatched(event.show)
                TodoMoreMenuOption.HIDE_SHOW -> hideShow(event.show)
                TodoMoreMenuOption.UNHIDE_SHOW -> unhideShow(event.show)
            }
        }
    }

    fun markEpisodeWatched(episode: Episode) {
        // The flag is set on the passed episode right away, whatever the use case's outcome.
        episode.watched = true

        markEpisodeWatched.execute(episode.id)
                .subscribe({ Timber.d("Episode with id ${episode.id} marked watched.") },
                    {error -> Timber.e(error, "An error occurred while marking episode with id ${episode.id} watched.")})
    }

    fun markSeasonWatched(show: Show, season: Int) {
        // first() takes a single emission, so the debug log and analytics run at most once; in
        // RxJava 1 an empty stream makes first() signal an error instead.
        markSeasonWatched.execute(show.id, season)
                .first()
                .subscribe({
                    Timber.d("Season $season of ${show.title} marked watched.")

                    analytics.logToDoMoreMarkSeasonWatched(show.id, season)
                },
                    {error -> Timber.e(error, "An error occurred while marking season $season of ${show.title} watched.") })
    }

    fun markAiredWatched(show: Show) {
        markAiredWatched.execute(show.id)
                .first()
                .subscribe({
                    Timber.d("${show.title} aired episodes marked watched.")

                    analytics.logToDoMoreMarkAiredWatched(show.id)
                },
                    {error -> Timber.e(error, "An error occurred while marking ${show.title} aired episodes as watched.")})
    }

    fun markShowWatched(show: Show) {
        // Unlike the season and aired handlers there is no first(), so the success block runs for
        // every emission.
        markShowWatched.execute(show.id)
                .subscribe({
                    Timber.d("${show.title} marked watched.")

                    analytics.logToDoMoreMarkShowWatched(show.id)
                },
                    {error -> Timber.e(error, "An error occurred while marking ${show.title} as watched.")})
    }

    fun hideShow(show: Show) {
        // The cached preferences object is changed in place and then saved; if preferences have
        // not loaded yet, nothing is saved and the view is not told.
        showPreferences?.apply {
            todoEnabled = false

            // The save runs on the computation scheduler and its result is observed on the main
            // thread, so the view callback runs on the UI thread.
            savePreferencesForShow.execute(this)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view?.showHidden()

                        analytics.logToDoMoreHideShow(show.id)
                    }, {error -> Timber.e(error, "An error occurred while hiding show")})
        }
    }

    fun unhideShow(show: Show) {
        showPreferences?.apply {
            todoEnabled = true

            savePreferencesForShow.execute(this)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view?.showUnhidden()

                        analytics.logToDoMoreUnhideShow(show.id)
                    }, {error -> Timber.e(error, "An error occurred while unhiding show")})
        }
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
