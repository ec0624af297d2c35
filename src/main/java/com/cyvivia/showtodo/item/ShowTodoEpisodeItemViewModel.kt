/*
 * Wraps one episode for a list row, exposing its display fields and forwarding row taps and
 * watch-button taps to the callbacks given at construction.
 */
package com.cyvivia.showtodo.item

import android.text.format.DateUtils
import com.cyvivia.data.api.model.Episode
import java.text.DateFormat

class ShowTodoEpisodeItemViewModel(
    private val episode: Episode,
    private val onMarkWatched: (episode: Episode) -> Unit,
    private val onDisplayEpisode: (episode: Episode) -> Unit
) : IShowTodoItem {

    val watched = episode.watched
    val season = episode.seasonNum
    val number = episode.episodeNum.toString()
    val title = episode.title
    /**
     * Formatted once, when the object is built, against the time at that moment: an air date on
     * the same day shows as a short time, and any other shows as a medium date.
     */
    val airDate = DateUtils.formatSameDayTime(
        episode.adjustedAirDate.time,
        System.currentTimeMillis(),
        DateFormat.MEDIUM,
        DateFormat.SHORT
    ).toString()

    fun watchButtonClicked() {
        onMarkWatched(episode)
    }

    fun itemClicked() {
        onDisplayEpisode(episode)
    }
}
