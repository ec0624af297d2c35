/*
 * Wraps one Episode for a data-bound row, with display strings computed once at construction and
 * two observable flags whose setters notify bindings. Equality and hash use only the episode,
 * which lets the diff callback match rows across updates. A shared comparator orders rows by show
 * sort title, then episode number.
 */
package com.cyvivia.tagdetails

import android.text.format.DateUtils
import androidx.databinding.Bindable
import androidx.databinding.BaseObservable
import com.cyvivia.BR
import com.cyvivia.data.api.model.Episode
import com.cyvivia.presentation.util.EpisodeDisplayUtils
import java.text.DateFormat

class TaggedEpisodeItemViewModel(
        val episode: Episode,
        episodeFormat: Int) : BaseObservable() {

    /**
     * The setter notifies BR.showTitleVisible, so bound views update without a rebind.
     */
    @get:Bindable var isShowTitleVisible = false
        set(visible) {
            field = visible
            notifyPropertyChanged(BR.showTitleVisible)
        }

    /**
     * Starts from episode.watched, but the setter changes only this field, not the episode.
     */
    @get:Bindable var isWatched = episode.watched
        set(watched) {
            field = watched
            notifyPropertyChanged(BR.watched)
        }

    val showTitle = episode.showTitle
    val showPosterUrl = episode.showPosterUrl
    val episodeTitle = EpisodeDisplayUtils.getFormattedEpisodeTitle(episode, episodeFormat)
    /**
     * Captures the current time once, so the text never refreshes. formatSameDayTime shows a short
     * time if the air date is today; otherwise it shows a medium date.
     */
    val episodeAirDate = DateUtils.formatSameDayTime(episode.adjustedAirDate.time,
            System.currentTimeMillis(),
            DateFormat.MEDIUM,
            DateFormat.SHORT).toString()

    /**
     * Flag values are ignored, so two models for the same episode are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val that = other as TaggedEpisodeItemViewModel?

        return episode == that!!.episode

    }

    override fun hashCode(): Int {
        return episode.hashCode()
    }

    private class ShowTitleTotalEpisodeNumberAsc : Comparator<TaggedEpisodeItemViewModel> {

        override fun compare(lhs: TaggedEpisodeItemViewModel, rhs: TaggedEpisodeItemViewModel): Int {
            // A null sort title sorts before any title, and two nulls are equal.
            val result = compareValues(lhs.episode.showSortTitle, rhs.episode.showSortTitle)

            // The episode-number tiebreak applies when both titles are equal or both null; it is
            // ascending.
            return if (result == 0) lhs.episode.totalEpisodeNum.compareTo(rhs.episode.totalEpisodeNum)
            else result
        }
    }

    companion object {

        /**
         * The comparator keeps no state, so a single instance is shared.
         */
        val SHOW_TITLE_TOTAL_EPISODE_NUM_ASC: Comparator<TaggedEpisodeItemViewModel> = ShowTitleTotalEpisodeNumberAsc()
    }

}
