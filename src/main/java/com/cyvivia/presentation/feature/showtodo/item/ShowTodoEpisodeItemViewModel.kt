/*
 * Wraps one Episode as a list row. It exposes read-only fields for data binding and passes the
 * episode to one of the two callbacks supplied by the owner when a click occurs.
 */
package com.cyvivia.presentation.feature.showtodo.item

import android.text.format.DateUtils

import com.cyvivia.data.api.model.Episode

import java.text.DateFormat

class ShowTodoEpisodeItemViewModel(
    private val episode: Episode,
    private val onMarkWatched: (Episode) -> Unit,
    private val onDisplayEpisode: (Episode) -> Unit
) : IShowTodoItem {

    val watched = episode.watched

    val season = episode.seasonNum

    val number = episode.episodeNum.toString()

    val title = episode.title

    /**
     * Computed once at construction. If the adjusted air date falls on the current day, only the
     * short time is shown; otherwise a medium-style date is shown. The text does not update later
     * as days pass.
     */
    val airDate = DateUtils.formatSameDayTime(episode.adjustedAirDate.time, System.currentTimeMillis(), DateFormat.MEDIUM, DateFormat.SHORT)
            .toString()

    fun watchButtonClicked() {
        onMarkWatched(episode)
    }

    fun itemClicked() {
        onDisplayEpisode(episode)
    }
}
