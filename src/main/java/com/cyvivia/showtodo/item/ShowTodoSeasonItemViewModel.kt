/*
 * Season header row. Its label comes from string resources, with the specials text used for season
 * 1000. The watch button passes the season number to the callback.
 */
package com.cyvivia.showtodo.item

import android.content.res.Resources
import com.cyvivia.R

class ShowTodoSeasonItemViewModel(
    val resources: Resources,
    val season: Int,
    val onMarkWatched: (season: Int) -> Unit
) : IShowTodoItem {

    val label = if (season == 1000) {
        resources.getString(R.string.tab_specials)
    } else {
        resources.getString(R.string.tab_season, season)
    }

    fun watchButtonClicked() {
        onMarkWatched(season)
    }
}
