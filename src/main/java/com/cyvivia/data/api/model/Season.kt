/*
 * Identifies a season of a show by show id and season number. Season number 1000 is flagged as
 * specials.
 */
package com.cyvivia.data.api.model

class Season {
    var showId = 0
    var season = 0

    val isSpecials: Boolean
        get() = season == 1000

    override fun toString(): String {
        return "Season(showId=$showId, season=$season, isSpecials=$isSpecials)"
    }

    companion object {
        const val SHOW_ID = "series_id"
        const val SEASON_NUM = "season_num"
    }
}
