/*
 * A data-binding view model for one row of a to-do list of shows. It holds a show, its episode
 * counts and its next episode, and derives bindable display values from the next episode: a
 * formatted title, a relative air date and a watched flag. Setting next or counts, or a new value
 * from the episode number format preference subscribed in init, fires property-change
 * notifications so bound views refresh. The section property gives a header key that matches the
 * sort option passed in, and the companion comparators order rows by title, sort title, watched
 * percentage or unwatched total. Call unsubscribe when the row is dropped to end the preference
 * subscription.
 */
package com.cyvivia.todo

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.f2prateek.rx.preferences.Preference
import com.cyvivia.BR
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowEpisodeCounts
import com.cyvivia.presentation.util.EpisodeDisplayUtils
import com.cyvivia.user.UserPreferences
import java.util.Comparator
import rx.Subscription
import rx.functions.Action1

/**
 * Equality and hashing use only show, so two view models for the same show are equal even when
 * their counts or next episode differ.
 */
class ToDoItemViewModel constructor(val show: Show?,
                                    showEpisodeCounts: ShowEpisodeCounts? = null,
                                    nextEpisode: Episode? = null,
                                    episodeNumberFormatObservable: Preference<String>? = null,
                                    private val sort: Int = 0,
                                    private val sortByFirstLeter: Boolean = false)
    : BaseObservable(), IToDoItem {

    /**
     * Only seeds counts at construction; writing it later neither changes counts nor notifies.
     */
    var showEpisodeCounts = showEpisodeCounts

    @get:Bindable
    var next: Episode? = nextEpisode
        set(next) {
            // Notifies only when the new episode differs by equals, so assigning the same episode
            // causes no rebinding.
            if (field != next) {
                field = next
                notifyNextChanged()
            }
        }
    private var episodeNumberFormatSubscription: Subscription? = null
    /**
     * Last parsed preference value; it stays 0 when no preference is supplied.
     */
    private var episodeNumberFormat: Int = 0

    val episodeTitle: String
        @Bindable
        get() {
            val next = this.next
            // For an episode titled "Pilot" the result is the formatted number, a space, then
            // "Pilot"; without a next episode it is empty.
            return next?.let { "${EpisodeDisplayUtils.getFormattedEpisodeNumber(it, episodeNumberFormat)} ${it.title}" } ?: ""
        }

    val episodeAirDate: String
        @Bindable
        get() {
            val next = this.next
            return next?.let { EpisodeDisplayUtils.getEpisodeRelativeTime(next) } ?: ""
        }

    val isWatched: Boolean
        @Bindable
        get() = next?.watched ?: false

    @get:Bindable
    var counts: ShowEpisodeCounts? = this.showEpisodeCounts
        set(value) {
            if (field != value) {
                field = value
                notifyCountsChanged()
            }
        }

    val showId: Long
        get() = show?.id ?: 0L

    /**
     * Returns null without a show, and also when counts is missing under a percentage-based sort.
     */
    val section: String?
        get() {

            if (show == null) {
                return null
            }

            return when (sort) {
                UserPreferences.TO_DO_SORT_BY_TITLE -> {
                    // A true flag selects the display title, and false selects sortTitle.
                    val title = if (sortByFirstLeter) show.title else show.sortTitle
                    val startingLetter = title.substring(0, 1)

                    // Any leading digit collapses into a single "#" section, so "24" and "7th
                    // Heaven" share one header.
                    if (Character.isDigit(startingLetter[0])) {
                        return "#"
                    }

                    startingLetter
                }
                UserPreferences.TO_DO_SORT_BY_TOTAL_UNWATCHED_ASC, UserPreferences.TO_DO_SORT_BY_TOTAL_UNWATCHED_DESC -> counts?.totalUnwatched?.toString()
                else -> {
                    // Buckets down to tens: 47 percent gives 47 - 7 = 40, so the header is "40".
                    val percentage = counts?.getWatchedPercentage() ?: return null
                    (percentage - percentage % 10).toString()
                }
            }
        }

    init {

        if (episodeNumberFormatObservable != null) {
            episodeNumberFormatSubscription = episodeNumberFormatObservable
                    .asObservable()
                    .map { Integer.valueOf(it) }
                    .subscribe(Action1 { integer ->
                        episodeNumberFormat = integer
                        notifyNextChanged()
                    })
            // Sets the format from the current preference value in init, so the first binding does
            // not depend on when the subscription emits.
            episodeNumberFormat = Integer.valueOf(episodeNumberFormatObservable.get()!!)
        }
    }

    /**
     * The data-binding id BR.watched belongs to the isWatched getter.
     */
    fun notifyNextChanged() {
        // The properties that depend on the next episode
        notifyPropertyChanged(BR.next)
        notifyPropertyChanged(BR.episodeTitle)
        notifyPropertyChanged(BR.episodeAirDate)
        notifyPropertyChanged(BR.watched)
    }

    fun notifyCountsChanged() {
        notifyPropertyChanged(BR.counts)
    }

    /**
     * Does nothing when no preference was given, because the subscription is null.
     */
    fun unsubscribe() {
        episodeNumberFormatSubscription?.unsubscribe()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class check makes instances of subclasses unequal to this class.
        if (other == null || javaClass != other.javaClass) return false

        val model = other as ToDoItemViewModel?

        return show == model?.show
    }

    override fun hashCode(): Int {
        return show?.hashCode() ?: 0
    }

    private class TitleAscending : Comparator<ToDoItemViewModel> {
        override fun compare(lhs: ToDoItemViewModel, rhs: ToDoItemViewModel): Int {
            // Null shows sort first, and two null shows tie; for example, (null, "Lost") gives -1.
            return if (lhs.show != null && rhs.show != null) lhs.show.title.compareTo(rhs.show.title) else if (lhs.show == rhs.show) 0 else if (lhs.show == null) -1 else 1
        }
    }

    private class SortTitleAscending : Comparator<ToDoItemViewModel> {
        override fun compare(lhs: ToDoItemViewModel, rhs: ToDoItemViewModel): Int {
            return if (lhs.show != null && rhs.show != null) lhs.show.sortTitle.compareTo(rhs.show.sortTitle) else if (lhs.show == rhs.show) 0 else if (lhs.show == null) -1 else 1
        }
    }

    private class ProgressAscending : Comparator<ToDoItemViewModel> {
        override fun compare(lhs: ToDoItemViewModel, rhs: ToDoItemViewModel): Int {
            // Rows for the same show tie right away, before their counts are compared.
            if (lhs.show == rhs.show) {
                return 0
            } else {
                // Missing counts count as 0 percent, so they sort with unstarted shows.
                val compare = (lhs.counts?.getWatchedPercentage() ?: 0).compareTo(rhs.counts?.getWatchedPercentage() ?: 0)
                if (compare == 0) {
                    // Equal percentages fall back to sortTitle ascending, with a null show first.
                    return if (lhs.show != null && rhs.show != null) lhs.show.sortTitle.compareTo(rhs.show.sortTitle) else if (lhs.show == null) -1 else 1
                }
                return compare
            }
        }
    }

    private class ProgressDescending : Comparator<ToDoItemViewModel> {
        override fun compare(lhs: ToDoItemViewModel, rhs: ToDoItemViewModel): Int {
            if (rhs.show == lhs.show) {
                return 0
            } else {
                // Only the main key is reversed; the tie-break below keeps lhs first, so equal
                // percentages still list shows A to Z by sortTitle.
                val compare = (rhs.counts?.getWatchedPercentage() ?: 0).compareTo(lhs.counts?.getWatchedPercentage() ?: 0)
                if (compare == 0) {
                    return if (lhs.show != null && rhs.show != null) lhs.show.sortTitle.compareTo(rhs.show.sortTitle) else if (lhs.show == null) -1 else 1
                }
                return compare
            }
        }
    }

    private class TotalUnwatchedAscending : Comparator<ToDoItemViewModel> {
        override fun compare(lhs: ToDoItemViewModel, rhs: ToDoItemViewModel): Int {
            if (lhs.show == rhs.show) {
                return 0
            } else {
                // Missing counts count as 0 unwatched episodes.
                val compare = (lhs.counts?.totalUnwatched ?: 0).compareTo(rhs.counts?.totalUnwatched ?: 0)
                if (compare == 0) {
                    return if (lhs.show != null && rhs.show != null) lhs.show.sortTitle.compareTo(rhs.show.sortTitle) else if (lhs.show == null) -1 else 1
                }
                return compare
            }
        }
    }

    private class TotalUnwatchedDescending : Comparator<ToDoItemViewModel> {
        override fun compare(lhs: ToDoItemViewModel, rhs: ToDoItemViewModel): Int {
            if (rhs.show == lhs.show) {
                return 0
            } else {
                // Descending by unwatched total, but ties still break by ascending sortTitle.
                val compare = (rhs.counts?.totalUnwatched ?: 0).compareTo(lhs.counts?.totalUnwatched ?: 0)
                if (compare == 0) {
                    return if (lhs.show != null && rhs.show != null) lhs.show.sortTitle.compareTo(rhs.show.sortTitle) else if (lhs.show == null) -1 else 1
                }

                return compare
            }
        }
    }

    companion object {

        /**
         * Shared comparator instances, which keep no per-call state.
         */
        val TITLE_ASC: Comparator<ToDoItemViewModel> = TitleAscending()
        val SORT_TITLE_ASC: Comparator<ToDoItemViewModel> = SortTitleAscending()
        val PROGRESS_ASC: Comparator<ToDoItemViewModel> = ProgressAscending()
        val PROGRESS_DESC: Comparator<ToDoItemViewModel> = ProgressDescending()
        val TOTAL_UNWATCHED_ASC: Comparator<ToDoItemViewModel> = TotalUnwatchedAscending()
        val TOTAL_UNWATCHED_DESC: Comparator<ToDoItemViewModel> = TotalUnwatchedDescending()
    }
}
