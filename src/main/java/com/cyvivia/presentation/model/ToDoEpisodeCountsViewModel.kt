/*
 * Sums watched, unwatched and total episode counts over all shows and derives a whole-number
 * watched percentage.
 */
package com.cyvivia.presentation.model

import com.cyvivia.data.api.model.ShowEpisodeCounts
import java.math.BigDecimal

class ToDoEpisodeCountsViewModel(episodeCounts: List<ShowEpisodeCounts>) {

    var totalEpisodes: Int = 0
    var totalWatched: Int = 0
    var totalUnwatched: Int = 0
    var watchedPercentage: Int = 0

    init {
        var totalEpisodes = 0
        var totalWatched = 0
        var totalUnwatched = 0

        for (showEpisodeCount in episodeCounts) {
            totalEpisodes += showEpisodeCount.totalEpisodes
            totalWatched += showEpisodeCount.totalWatched
            totalUnwatched += showEpisodeCount.totalUnwatched
        }

        this.totalEpisodes = totalEpisodes
        this.totalWatched = totalWatched
        this.totalUnwatched = totalUnwatched
        // Rounds to two decimals and then toInt drops the fraction, so 2 of 3 gives 66.67 and then
        // 66; with no episodes, including an empty list, the result is 0 instead of a division by
        // zero.
        this.watchedPercentage = if (this.totalEpisodes != 0) BigDecimal(this.totalWatched.toDouble() / this.totalEpisodes.toDouble() * 100).setScale(2, BigDecimal.ROUND_HALF_DOWN).toInt() else 0
    }
}
