/*
 * Sums episode totals across all shows and derives a whole-number watched percentage.
 */
package com.cyvivia.todo

import com.cyvivia.data.api.model.ShowEpisodeCounts

import java.math.BigDecimal

class ToDoEpisodeCountsViewModel(episodeCounts: List<ShowEpisodeCounts>) {

    var totalEpisodes = episodeCounts.sumBy { it.totalEpisodes }
    var totalWatched = episodeCounts.sumBy { it.totalWatched }
    var totalUnwatched = episodeCounts.sumBy { it.totalUnwatched }
    /**
     * For example, 1 of 3 watched scales to 33.33 and toInt truncates that to 33; zero total
     * episodes gives 0 instead of dividing.
     */
    var watchedPercentage = if (totalEpisodes != 0) BigDecimal((totalWatched / totalEpisodes.toDouble()) * 100).setScale(2, BigDecimal.ROUND_HALF_DOWN).toInt() else 0
}
