/*
 * View model for a show's to-do screen. Construction starts two background loads, one for episode
 * counts and one for the show's episodes, and both land on the main thread in observable fields.
 * buildItemViewModels turns the episodes into season headers and episode rows, sets which of the
 * list or the empty view is shown, and tells menuListener whether marking the show watched is
 * allowed. Row callbacks and menu clicks run the mark use cases on the io scheduler and log
 * analytics. displayEpisode can only navigate between attach and detach, and destroy clears the
 * two load subscriptions.
 */
package com.cyvivia.presentation.feature.showtodo

import android.app.Activity
import android.content.res.Resources
import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.view.MenuItem

import com.cyvivia.R
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowEpisodeCounts
import com.cyvivia.domain.usecase.GetEpisodeCounts
import com.cyvivia.domain.usecase.GetEpisodesOfShow
import com.cyvivia.domain.usecase.MarkAiredWatched
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.MarkSeasonWatched
import com.cyvivia.domain.usecase.MarkShowWatched
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.feature.showtodo.item.IShowTodoItem
import com.cyvivia.presentation.feature.showtodo.item.ShowTodoEpisodeItemViewModel
import com.cyvivia.presentation.feature.showtodo.item.ShowTodoSeasonItemViewModel
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.prefs.UserPreferences

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class ShowTodoViewModel(
    private val show: Show,
    userPreferences: UserPreferences,
    private val appNavigator: AppNavigator,
    private val resources: Resources,
    private val analytics: AnalyticsManager,
    getEpisodesOfShow: GetEpisodesOfShow,
    getEpisodeCounts: GetEpisodeCounts,
    private val markEpisodeWatched: MarkEpisodeWatched,
    private val markSeasonWatched: MarkSeasonWatched,
    private val markAiredWatched: MarkAiredWatched,
    private val markShowWatched: MarkShowWatched
) {

    /**
     * Lets the host enable or disable a menu item. buildItemViewModels passes true when there are
     * rows and false when the list is empty, and the call is skipped while no listener is set.
     */
    interface MenuListener {
        fun setMarkShowWatchedEnabled(enabled: Boolean)
    }

    /**
     * Set only between attach and detach; while it is null, displayEpisode skips navigation but
     * still logs analytics.
     */
    private var activity: Activity? = null
    var menuListener: MenuListener? = null

    val title = ObservableField(show.title)
    val counts = ObservableField<ShowEpisodeCounts>()
    val items = ObservableField<List<IShowTodoItem>>(emptyList())
    val itemsVisible = ObservableBoolean(false)
    val emptyVisible = ObservableBoolean(false)

    private val subscriptions = CompositeSubscription()

    /**
     * Both preferences are read once, so a later change does not affect an existing instance.
     */
    private val includeSpecials = userPreferences.includeSpecials()
    private val includeUpcoming = userPreferences.includeUpcomingInToDo()

    init {
        // Only the first entry of each emitted list is kept as the counts.
        subscriptions.add(
            getEpisodeCounts.execute(includeUpcoming, includeSpecials, show.id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { counts.set(it.first()) },
                    { error ->
                        Timber.e(
                            error,
                            "An error occurred while loading episode counts " + "for ${show.title}."
                        )
                    })
        )

        // Each emission rebuilds and replaces the whole item list.
        subscriptions.add(
            getEpisodesOfShow.execute(show.id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { buildItemViewModels(it) },
                    { error -> Timber.e(error, "An error occurred while loading episodes for ${show.title}.") })
        )
    }

    fun attach(activity: Activity) {
        this.activity = activity
    }

    fun detach(activity: Activity) {
        this.activity = null
    }

    fun destroy() {
        subscriptions.clear()
    }

    /**
     * Returns true when the click is handled here. The show-watched item only logs analytics and
     * returns false, so the click is not consumed.
     */
    fun onMenuItemClick(item: MenuItem) = when (item.itemId) {
        R.id.menu_mark_all_watched -> {
            markAllWatched(); true
        }
        R.id.menu_mark_aired_watched -> {
            markAiredWatched(); true
        }
        R.id.menu_mark_show_watched -> {
            analytics.logShowToDoShowWatched(show.id); false
        }
        else -> false
    }

    private fun buildItemViewModels(episodes: List<Episode>) {
        val itemViewModels = mutableListOf<IShowTodoItem>()

        // The fold carries the season of the last header added. It starts at -1, so the first kept
        // episode adds a header for its season. For example, unwatched episodes in seasons 1, 1, 2
        // give header 1, two rows, header 2, one row.
        episodes.filter { !it.watched }.sortedBy { it.totalEpisodeNum }
            .fold(-1) { currentSeason, episode ->
                if (!includeSpecials && episode.isSpecial) {
                    // A skipped special returns the carried season unchanged, so it never adds a
                    // header.
                    return@fold currentSeason
                }

                // A header is added only when the season rises. Because episodes are sorted by
                // totalEpisodeNum, a lower season after a higher one gets no header of its own.
                if (episode.seasonNum > currentSeason) {
                    itemViewModels.add(
                        ShowTodoSeasonItemViewModel(resources, episode.seasonNum, ::markSeasonWatched)
                    )
                    episode.seasonNum
                } else {
                    currentSeason
                }.also {
                    if (!episode.watched) {
                        // Upcoming episodes get no row unless includeUpcoming is set, but their
                        // season header may already have been added above.
                        if ((includeSpecials || !episode.isSpecial) &&
                            (includeUpcoming ||
                            !episode.isUpcoming)
                        ) {
                            itemViewModels.add(
                                ShowTodoEpisodeItemViewModel(
                                    episode,
                                    ::markEpisodeWatched,
                                    ::displayEpisode
                                )
                            )
                        }
                    }
                }
            }

        // Removes headers that have no episode row of the same season. For example, with
        // includeUpcoming false, a season whose unwatched episodes are all upcoming keeps no
        // header. This checks the whole list once per header.
        itemViewModels.removeAll { s ->
            s is ShowTodoSeasonItemViewModel &&
                itemViewModels.none {
                    it is ShowTodoEpisodeItemViewModel &&
                        it.season == s.season
                }
        }
        items.set(itemViewModels)

        // The two visibility flags are always set to opposite values.
        if (itemViewModels.isEmpty()) {
            emptyVisible.set(true)
            itemsVisible.set(false)
            menuListener?.setMarkShowWatchedEnabled(false)
        } else {
            itemsVisible.set(true)
            emptyVisible.set(false)
            menuListener?.setMarkShowWatchedEnabled(true)
        }
    }

    /**
     * Passed to each episode row as its watched callback.
     */
    private fun markEpisodeWatched(episode: Episode) {
        markEpisodeWatched.execute(episode.id)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { Timber.i("Marked episode ${episode.id} watched.") },
                { error -> Timber.w(error, "An error occurred while marking episode ${episode.id} as watched.") }
            )
        // Analytics is logged as soon as the use case is subscribed, before it finishes and
        // whether or not it succeeds. The three mark methods below do the same.
        analytics.logShowToDoEpisodeWatched(episode.id)
    }

    /**
     * Passed to each season header as its callback with the header's season number.
     */
    private fun markSeasonWatched(season: Int) {
        markSeasonWatched.execute(show.id, season)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { Timber.i("Marked season $season of show ${show.id} watched.") },
                { error -> Timber.w(error, "An error occurred while marking season $season of show ${show.id} watched.") }
            )
        analytics.logShowToDoSeasonWatched(show.id, season)
    }

    private fun markAiredWatched() {
        markAiredWatched.execute(show.id)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { Timber.i("Marked aired episodes of ${show.id} watched.") },
                { error -> Timber.w(error, "An error occurred while marking aired episodes of ${show.id} as watched.") }
            )
        analytics.logShowToDoAiredWatched(show.id)
    }

    /**
     * Runs markShowWatched for the menu's mark-all item.
     */
    private fun markAllWatched() {
        markShowWatched.execute(show.id)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { Timber.i("Marked all episodes of ${show.id} watched.") },
                { error -> Timber.w(error, "An error occurred while marking all episodes of ${show.id} as watched.") }
            )
        analytics.logShowToDoAllWatched(show.id)
    }

    /**
     * Passed to each episode row as its selection callback.
     */
    private fun displayEpisode(episode: Episode) {
        activity?.let {
            appNavigator.navigateToEpisode(it, episode, false, null)
        }
        analytics.logShowToDoEpisodeSelected(episode.id)
    }

}
