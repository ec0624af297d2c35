/*
 * Counts one season's episodes by watch state, with totals set by the caller.
 */
package com.cyvivia.presentation.model

import com.cyvivia.data.api.model.Episode
import java.math.BigDecimal

class SeasonEpisodesViewModel(val showId: Long, val season: Int) {
    val episodes: MutableList<Episode> = mutableListOf()

    var totalEpisodes = 0
    var totalUnwatched = 0
    var totalWatched = 0
    var totalUpcoming = 0

    /**
     * Rounds half up, so 2 of 3 watched gives 66.67, which becomes 67, and no episodes gives 0.
     */
    fun getWatchedPercentage() = if (totalEpisodes == 0) 0
    else BigDecimal(totalWatched.toDouble() / totalEpisodes * 100).setScale(0, BigDecimal.ROUND_HALF_UP).toInt()

    /**
     * Uses the rounded value, so 199 of 200 (99.5) already counts as watched.
     */
    val isWatched: Boolean get() = getWatchedPercentage() == 100
}
