/*
 * Holds one tagged episode for a data-bound list, turning the episode into display strings once at
 * construction and keeping two bindable flags, show-title visibility and watched, that notify
 * bound views when set. Items are equal when their episodes are equal, whatever the flags.
 * SHOW_TITLE_TOTAL_EPISODE_NUM_ASC groups items by show and orders each show's episodes.
 */
package com.cyvivia.presentation.model

import android.databinding.BaseObservable
import android.databinding.Bindable
import android.text.format.DateUtils
import com.cyvivia.data.api.model.Episode
import com.cyvivia.presentation.util.EpisodeUtils
import java.text.DateFormat
import java.util.Comparator

class TaggedEpisodeItemViewModel(val episode: Episode, episodeFormat: Int) : BaseObservable() {

    val showTitle: String? = episode.showTitle
    val showPosterUrl: String? = episode.showPosterUrl
    val episodeTitle = EpisodeUtils.getFormattedEpisodeTitle(episode, episodeFormat)
    /**
     * Judged against the moment of construction: an air date on that same day shows only the short
     * time, any other day a medium date, and the string is not refreshed later.
     */
    val episodeAirDate: String = DateUtils.formatSameDayTime(
            episode.adjustedAirDate.time, System.currentTimeMillis(), DateFormat.MEDIUM, DateFormat.SHORT).toString()

    private var showTitleVisible: Boolean = false
    /**
     * Starts from the episode's own flag; setWatched changes only this field, not the episode.
     */
    private var watched: Boolean = episode.watched

    @get:Bindable
    val isShowTitleVisible: Boolean
        get() = showTitleVisible

    fun setShowTitleVisible(showTitleVisible: Boolean) {
        this.showTitleVisible = showTitleVisible
        // data binding id of showTitleVisible
        notifyPropertyChanged(27)
    }

    @get:Bindable
    val isWatched: Boolean
        get() = watched

    fun setWatched(watched: Boolean) {
        this.watched = watched
        // data binding id of watched
        notifyPropertyChanged(31)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val that = other as TaggedEpisodeItemViewModel

        return episode == that.episode
    }

    override fun hashCode(): Int {
        return episode.hashCode()
    }

    /**
     * Orders by show sort title, a null one first, then by total episode number ascending within
     * the same show.
     */
    private class ShowTitleTotalEpisodeNumberAsc : Comparator<TaggedEpisodeItemViewModel> {
        /**
         * Example: two episodes of the same show with total numbers 12 and 3 tie on title, so 3
         * sorts before 12.
         */
        override fun compare(lhs: TaggedEpisodeItemViewModel, rhs: TaggedEpisodeItemViewModel): Int {
            val showTitleResult = compareValues(lhs.episode.showSortTitle, rhs.episode.showSortTitle)
            return if (showTitleResult == 0) lhs.episode.totalEpisodeNum.compareTo(rhs.episode.totalEpisodeNum) else showTitleResult
        }
    }

    companion object {

        val SHOW_TITLE_TOTAL_EPISODE_NUM_ASC: Comparator<TaggedEpisodeItemViewModel> = ShowTitleTotalEpisodeNumberAsc()
    }
}
