/*
 * Wraps one show row of a to-do list for data binding, exposing its next episode, its episode
 * counts and a section label for list headers, and passes to AdViewModel whether the show is
 * missing. The next episode and counts are bindable properties, and their setters notify only when
 * the value really changes. The title, air date and watched getters all derive from next, so
 * notifyNextChanged refreshes them together. An optional preference stream feeds the episode
 * number format, and that subscription stays open until unsubscribe is called. The companion
 * comparators order rows by title, sort title, progress or unwatched count.
 */
package com.cyvivia.presentation.model

import android.databinding.Bindable

import com.f2prateek.rx.preferences.Preference
import com.cyvivia.BR
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowEpisodeCounts
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.EpisodeUtils

import java.util.Comparator

import rx.Subscription

class ToDoItemViewModel(val show: Show?,
                        var showEpisodeCounts: ShowEpisodeCounts? = null,
                        nextEpisode: Episode? = null,
                        episodeNumberFormatObservable: Preference<String>? = null,
                        private val sort: Int = 0,
                        private val sortByFirstLeter: Boolean = false) : AdViewModel(show == null) {

    /**
     * Held only so unsubscribe can release the preference stream; the subscriber lambda captures
     * this view model, so the stream keeps a reference to it until then.
     */
    private var episodeNumberFormatSubscription: Subscription? = null
    /**
     * Parsed integer form of the preference, passed to EpisodeUtils when the title is built; it
     * stays 0 when no preference is given.
     */
    private var episodeNumberFormat: Int = 0

    init {
        episodeNumberFormatObservable?.let {
            // Each new preference string is parsed with Integer.valueOf, which throws
            // NumberFormatException on non-numeric text, and then the episode bindings are
            // refreshed.
            episodeNumberFormatSubscription = it.asObservable()
                    .map({ Integer.valueOf(it) })
                    .subscribe({ format ->
                        this@ToDoItemViewModel.episodeNumberFormat = format
                        notifyNextChanged()
                    })

            // Also reads the current value directly, so the format is set by the time construction
            // ends.
            episodeNumberFormat = Integer.valueOf(it.get())
        }
    }

    /**
     * Equal values are ignored so bound views are not notified needlessly; counts starts from
     * showEpisodeCounts, but later assignments to either one leave the other unchanged.
     */
    @get:Bindable
    var counts: ShowEpisodeCounts? = showEpisodeCounts
        set (value) {
            if (field != value) {
                field = value
                notifyCountsChanged()
            }
        }

    /**
     * Uses the same change guard as counts; a new episode also refreshes the title, air date and
     * watched bindings.
     */
    @get:Bindable
    var next: Episode? = nextEpisode
        set (value) {
            if (field != value) {
                field = value
                notifyNextChanged()
            }
        }

    @Bindable
    fun getEpisodeTitle(): String {
        // Gives the formatted episode number, then a space, then the title; it is empty when there
        // is no next episode.
        next?.let {
            return EpisodeUtils.getFormattedEpisodeNumber(it, episodeNumberFormat) + " " + it.title
        }
        return ""
    }

    @Bindable
    fun getEpisodeAirDate(): String {
        return next?.let { EpisodeUtils.getEpisodeRelativeTime(it) } ?: ""
    }

    @Bindable
    fun isWatched(): Boolean {
        // The !! is needed because next is a mutable property, so the null check does not
        // smart-cast it.
        return next != null && next!!.watched
    }

    val showId: Long
        get() = show?.id ?: 0

    /**
     * Returns the header label for the row's section, chosen by the sort mode given at
     * construction; it is null when show is null or when the counts a mode needs are missing.
     */
    fun getSection(): String? {
        show?.let {
            // Sort 0 groups by title letter, sorts 3 and 4 by unwatched count, all others by progress
            return when (sort) {
                UserPreferences.TO_DO_SORT_BY_TITLE -> sectionByShowTitle(it)
                UserPreferences.TO_DO_SORT_BY_TOTAL_UNWATCHED_ASC, UserPreferences.TO_DO_SORT_BY_TOTAL_UNWATCHED_DESC -> sectionByTotalUnwatched()
                else -> sectionByProgress()
            }
        }

        return null
    }

    private fun sectionByShowTitle(show: Show): String {
        // Takes title when sortByFirstLeter is set and sortTitle otherwise; substring throws on an
        // empty string, and a leading digit, as in 24, maps to #.
        val title = (if (sortByFirstLeter) show.title else show.sortTitle).substring(0, 1)
        return if (Character.isDigit(title[0])) "#" else title
    }

    private fun sectionByTotalUnwatched(): String? {
        return counts?.let { it.totalUnwatched.toString() }
    }

    private fun sectionByProgress(): String? {
        // Truncates to the multiple of ten at or below, so 57 percent lands in the 50 section and
        // 100 stays 100.
        return counts?.let {
            val watchedPercentage = it.watchedPercentage
            (watchedPercentage - watchedPercentage % 10).toString()
        }
    }

    /**
     * Also invoked from the format subscription, since the title text depends on
     * episodeNumberFormat as well as on next.
     */
    fun notifyNextChanged() {
        notifyPropertyChanged(BR.next)
        notifyPropertyChanged(BR.episodeTitle)
        notifyPropertyChanged(BR.episodeAirDate)
        notifyPropertyChanged(BR.watched)
    }

    fun notifyCountsChanged() {
        notifyPropertyChanged(BR.counts)
    }

    fun unsubscribe() {
        episodeNumberFormatSubscription?.unsubscribe()
    }

    /**
     * Identity rests on show alone, so rows for the same show are equal whatever their counts or
     * next episode, and any two rows without a show are equal; hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val model = other as ToDoItemViewModel
        return show == model.show
    }

    override fun hashCode(): Int {
        return show?.hashCode() ?: 0
    }

    /**
     * In both title comparators, rows without a show sort before all the others.
     */
    private class TitleAscending : Comparator<ToDoItemViewModel> {
        override fun compare(lhs: ToDoItemViewModel, rhs: ToDoItemViewModel): Int {
            return if (lhs.show == null || rhs.show == null) {
                if (lhs.show == rhs.show) 0 else if (lhs.show == null) -1 else 1
            } else {
                lhs.show.title.compareTo(rhs.show.title)
            }
        }
    }

    private class SortTitleAscending : Comparator<ToDoItemViewModel> {
        override fun compare(lhs: ToDoItemViewModel, rhs: ToDoItemViewModel): Int {
            return if (lhs.show == null || rhs.show == null) {
                if (lhs.show == rhs.show) 0 else if (lhs.show == null) -1 else 1
            } else {
                lhs.show.sortTitle.compareTo(rhs.show.sortTitle)
            }
        }
    }

    /**
     * Rows with equal shows, including two rows without a show, compare as 0 first; missing counts
     * count as 0 percent, and ties fall back to sortTitle ascending with a showless row first.
     */
    private class ProgressAscending : Comparator<ToDoItemViewModel> {
        override fun compare(lhs: ToDoItemViewModel, rhs: ToDoItemViewModel): Int {
            if (lhs.show == rhs.show) {
                return 0
            }

            val compare = (lhs.counts?.watchedPercentage ?: 0).compareTo(rhs.counts?.watchedPercentage ?: 0)
            return if (compare == 0) {
                if (lhs.show == null || rhs.show == null) {
                    if (lhs.show == null) -1 else 1
                } else lhs.show.sortTitle.compareTo(rhs.show.sortTitle)

            } else compare
        }
    }

    /**
     * Swaps the operands only for the percentage, so 70 percent comes before 40 percent while ties
     * still order by sortTitle ascending.
     */
    private class ProgressDescending : Comparator<ToDoItemViewModel> {
        override fun compare(lhs: ToDoItemViewModel, rhs: ToDoItemViewModel): Int {
            if (rhs.show == lhs.show) {
                return 0
            }

            val compare = (rhs.counts?.watchedPercentage ?: 0).compareTo(lhs.counts?.watchedPercentage ?: 0)
            return if (compare == 0) {
                if (lhs.show == null || rhs.show == null) {
                    if (lhs.show == null) -1 else 1
                } else lhs.show.sortTitle.compareTo(rhs.show.sortTitle)

            } else compare
        }
    }

    /**
     * Follows the same scheme as the progress comparators, with totalUnwatched as the key.
     */
    private class TotalUnwatchedAscending : Comparator<ToDoItemViewModel> {
        override fun compare(lhs: ToDoItemViewModel, rhs: ToDoItemViewModel): Int {
            if (lhs.show == rhs.show) {
                return 0
            }

            val compare = (lhs.counts?.totalUnwatched ?: 0).compareTo(rhs.counts?.totalUnwatched ?: 0)
            return if (compare == 0) {
                if (lhs.show == null || rhs.show == null) {
                    if (lhs.show == null) -1 else 1
                } else lhs.show.sortTitle.compareTo(rhs.show.sortTitle)

            } else compare
        }
    }

    /**
     * Sorts descending on unwatched count, so 12 comes before 3, and keeps the same ascending
     * tie-break.
     */
    private class TotalUnwatchedDescending : Comparator<ToDoItemViewModel> {
        override fun compare(lhs: ToDoItemViewModel, rhs: ToDoItemViewModel): Int {
            if (rhs.show == lhs.show) {
                return 0
            }

            val compare = (rhs.counts?.totalUnwatched ?: 0).compareTo(lhs.counts?.totalUnwatched ?: 0)
            return if (compare == 0) {
                if (lhs.show == null || rhs.show == null) {
                    if (lhs.show == null) -1 else 1
                } else lhs.show.sortTitle.compareTo(rhs.show.sortTitle)

            } else compare
        }
    }

    /**
     * These are shared instances; the comparators hold no state, so one of each serves every list.
     */
    companion object {
        val TITLE_ASC: Comparator<ToDoItemViewModel> = TitleAscending()
        val SORT_TITLE_ASC: Comparator<ToDoItemViewModel> = SortTitleAscending()
        val PROGRESS_ASC: Comparator<ToDoItemViewModel> = ProgressAscending()
        val PROGRESS_DESC: Comparator<ToDoItemViewModel> = ProgressDescending()
        val TOTAL_UNWATCHED_ASC: Comparator<ToDoItemViewModel> = TotalUnwatchedAscending()
        val TOTAL_UNWATCHED_DESC: Comparator<ToDoItemViewModel> = TotalUnwatchedDescending()
    }
}
