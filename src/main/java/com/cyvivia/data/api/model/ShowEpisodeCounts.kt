/*
 * Holds per-show episode tallies split by watched/unwatched, upcoming and specials, plus the
 * column names for each tally. `adjust` rewrites the totals in place to drop upcoming episodes,
 * specials or both. Call it once on freshly loaded counts, and before `getWatchedPercentage` if
 * the percentage should reflect those filters. Equality and hashing cover every field.
 */
package com.cyvivia.data.api.model

import java.io.Serializable
import java.math.BigDecimal

class ShowEpisodeCounts : Serializable {
    
    var showId: Long = 0
    
    var totalEpisodes: Int = 0
    
    var totalWatched: Int = 0
    
    var totalUnwatched: Int = 0
    
    var totalUpcoming: Int = 0
    
    var totalWatchedUpcoming: Int = 0
    
    var totalUnwatchedUpcoming: Int = 0
    
    var totalSpecials: Int = 0
    
    var totalWatchedSpecials: Int = 0
    
    var totalUnwatchedSpecials: Int = 0
    
    var totalUpcomingSpecials: Int = 0
    
    var totalWatchedUpcomingSpecials: Int = 0
    
    var totalUnwatchedUpcomingSpecials: Int = 0
    
    /**
     * Returns watched as a whole-number share of all episodes. For 2 of 3 watched, 66.666… is
     * scaled to 66.67 and `toInt` truncates it to 66.
     */
    fun getWatchedPercentage(): Int {
        // Guards the division: 0/0 in doubles gives NaN, and `BigDecimal(NaN)` throws
        // `NumberFormatException`.
        if (totalEpisodes == 0) return 0
        
        return BigDecimal(totalWatched.toDouble() / totalEpisodes * 100)
            .setScale(2, BigDecimal.ROUND_HALF_DOWN)
            .toInt()
    }
    
    /**
     * Mutates the totals, so a second call subtracts again. Upcoming totals include upcoming
     * specials, which is why the nested branch adds those back. `totalUpcoming` itself is reduced
     * only in the specials-only branch.
     */
    fun adjust(includeUpcoming: Boolean, includeSpecials: Boolean) {
        if (!includeUpcoming) {
            // Worked example with both flags false: totalEpisodes 20, totalUpcoming 3 (1 of them a
            // special) and totalSpecials 4. First 20 − 3 = 17, then 17 − 4 + 1 = 14. That removes
            // the 3 upcoming episodes and the 3 remaining specials exactly once.
            totalUnwatched -= totalUnwatchedUpcoming
            totalWatched -= totalWatchedUpcoming
            totalEpisodes -= totalUpcoming
            
            // Upcoming specials were already removed above, so add them back before removing all specials
            if (!includeSpecials) {
                totalUnwatched = totalUnwatched - totalUnwatchedSpecials + totalUnwatchedUpcomingSpecials
                totalWatched = totalWatched - totalWatchedSpecials + totalWatchedUpcomingSpecials
                totalEpisodes = totalEpisodes - totalSpecials + totalUpcomingSpecials
            }
        } else if (!includeSpecials) {
            // With only specials excluded, `totalUpcoming` also loses its specials, so it then
            // counts regular upcoming episodes only.
            totalUnwatched -= totalUnwatchedSpecials
            totalWatched -= totalWatchedSpecials
            totalEpisodes -= totalSpecials
            totalUpcoming -= totalUpcomingSpecials
        }
    }
    
    /**
     * Compares all thirteen fields, `showId` and every total.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        
        val that = other as ShowEpisodeCounts
        
        if (showId != that.showId) return false
        if (totalEpisodes != that.totalEpisodes) return false
        if (totalWatched != that.totalWatched) return false
        if (totalUnwatched != that.totalUnwatched) return false
        if (totalUpcoming != that.totalUpcoming) return false
        if (totalWatchedUpcoming != that.totalWatchedUpcoming) return false
        if (totalUnwatchedUpcoming != that.totalUnwatchedUpcoming) return false
        if (totalSpecials != that.totalSpecials) return false
        if (totalWatchedSpecials != that.totalWatchedSpecials) return false
        if (totalUnwatchedSpecials != that.totalUnwatchedSpecials) return false
        if (totalUpcomingSpecials != that.totalUpcomingSpecials) return false
        if (totalWatchedUpcomingSpecials != that.totalWatchedUpcomingSpecials) return false
        return totalUnwatchedUpcomingSpecials == that.totalUnwatchedUpcomingSpecials
    }
    
    override fun hashCode(): Int {
        // Uses the 31-multiplier scheme over the same fields as `equals`. Int arithmetic may wrap
        // on overflow, which only changes the hash value.
        var result = (showId xor (showId ushr 32)).toInt()
        result = 31 * result + totalEpisodes
        result = 31 * result + totalWatched
        result = 31 * result + totalUnwatched
        result = 31 * result + totalUpcoming
        result = 31 * result + totalWatchedUpcoming
        result = 31 * result + totalUnwatchedUpcoming
        result = 31 * result + totalSpecials
        result = 31 * result + totalWatchedSpecials
        result = 31 * result + totalUnwatchedSpecials
        result = 31 * result + totalUpcomingSpecials
        result = 31 * result + totalWatchedUpcomingSpecials
        result = 31 * result + totalUnwatchedUpcomingSpecials
        return result
    }
    
    override fun toString(): String {
        return "ShowEpisodeCounts(showId=$showId, totalEpisodes=$totalEpisodes, " +
                "totalWatched=$totalWatched, totalUnwatched=$totalUnwatched, " +
                "totalUpcoming=$totalUpcoming, totalWatchedUpcoming=$totalWatchedUpcoming, " +
                "totalUnwatchedUpcoming=$totalUnwatchedUpcoming, totalSpecials=$totalSpecials, " +
                "totalWatchedSpecials=$totalWatchedSpecials, totalUnwatchedSpecials=$totalUnwatchedSpecials, " +
                "totalUpcomingSpecials=$totalUpcomingSpecials, " +
                "totalWatchedUpcomingSpecials=$totalWatchedUpcomingSpecials, " +
                "totalUnwatchedUpcomingSpecials=$totalUnwatchedUpcomingSpecials)"
    }
    
    companion object {
        /**
         * Column names, one for each property above.
         */
        const val SHOW_ID = "show_id"
        const val TOTAL_EPISODES = "total_episodes"
        const val TOTAL_WATCHED = "total_watched"
        const val TOTAL_UNWATCHED = "total_unwatched"
        const val TOTAL_UPCOMING = "total_upcoming"
        const val TOTAL_WATCHED_UPCOMING = "total_watched_upcoming"
        const val TOTAL_UNWATCHED_UPCOMING = "total_unwatched_upcoming"
        const val TOTAL_SPECIALS = "total_specials"
        const val TOTAL_WATCHED_SPECIALS = "total_watched_specials"
        const val TOTAL_UNWATCHED_SPECIALS = "total_unwatched_specials"
        const val TOTAL_UPCOMING_SPECIALS = "total_upcoming_specials"
        const val TOTAL_WATCHED_UPCOMING_SPECIALS = "total_watched_upcoming_specials"
        const val TOTAL_UNWATCHED_UPCOMING_SPECIALS = "total_unwatched_upcoming_specials"
    }
}
