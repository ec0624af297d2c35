/*
 * An observable wrapper that turns an Episode into the strings the episode row layout displays.
 * Equality and the hash code depend only on the wrapped episode, and the diff callback relies on
 * this to match rows across lists.
 */
package com.cyvivia.showoverview

import android.text.format.DateUtils

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.cyvivia.data.api.model.Episode
import com.cyvivia.presentation.util.EpisodeDisplayUtils

import java.text.DateFormat

class EpisodeItemViewModel constructor(val episode: Episode,
                                       val episodeFormat: Int = EpisodeDisplayUtils.EPISODE_FORMAT_X)
    : BaseObservable() {

    /**
     * The watched flag is captured once at construction, while the other properties are recomputed
     * from the episode on every read.
     */
    val isWatched: Boolean = episode.watched

    @get:Bindable
    val episodeNumber: String
        get() = episode.episodeNum.toString()

    @get:Bindable
    val episodeTitle: String
        get() = episode.title

    @get:Bindable
    val episodeAirDate: String
        get() = DateUtils.formatSameDayTime(
                episode.adjustedAirDate.time, System.currentTimeMillis(),
                DateFormat.MEDIUM, DateFormat.SHORT
        ).toString()

    @get:Bindable
    val formattedEpisodeTitle: String
        get() {
            return EpisodeDisplayUtils.getFormattedEpisodeTitle(episode, episodeFormat)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other.javaClass != javaClass) {
            return false
        }
        val that = other as EpisodeItemViewModel
        return episode == that.episode
    }

    override fun hashCode(): Int {
        return episode.hashCode()
    }
}
