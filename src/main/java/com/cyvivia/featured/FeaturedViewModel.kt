/*
 * Holds one featured row: its show and episode pairs, its title, and whether it is shown as fanart
 * or poster pages. Equality and hash use only the title and page type, so the diff callback
 * matches rows by these two values. The pairs are compared separately as the row's content.
 */
package com.cyvivia.featured

import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show

class FeaturedViewModel(val pairs: List<Pair<Show, Episode>>, val title: String, val pageType: PageType) : IFeaturedItem {
    enum class PageType {
        FANART, POSTER
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as FeaturedViewModel

        if (title != other.title) return false
        if (pageType != other.pageType) return false

        return true
    }


    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + pageType.hashCode()
        return result
    }

    companion object {
        /**
         * Orders pairs by the episode's adjusted air date, earliest first.
         */
        val EPISODE_AIR_DATE_TIME_ASC: Comparator<Pair<Show, Episode>> = EpisodeAirDateTimeAsc()
    }

    private class EpisodeAirDateTimeAsc : Comparator<Pair<Show, Episode>> {
        override fun compare(lhs: Pair<Show, Episode>, rhs: Pair<Show, Episode>): Int {
            var comparison = 0

            // If either episode is null, the comparison stays 0 and that pair is left unordered.
            if (lhs.second != null && rhs.second != null) {
                val leftDate = lhs.second.adjustedAirDate
                val rightDate = rhs.second.adjustedAirDate
                comparison = leftDate.compareTo(rightDate)
            }

            return comparison
        }
    }
}
