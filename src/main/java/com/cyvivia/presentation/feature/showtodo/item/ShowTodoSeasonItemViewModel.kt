/*
 * Header row for one season. It provides a localized label for binding and passes the season
 * number to the owner's callback when its watch button is clicked.
 */
package com.cyvivia.presentation.feature.showtodo.item

import android.content.res.Resources

import com.cyvivia.R

class ShowTodoSeasonItemViewModel(
    val resources: Resources,
    val season: Int,
    val onMarkWatched: (Int) -> Unit
) : IShowTodoItem {

    // Season 1000 holds the specials.
    val label = if (season == 1000) resources.getString(R.string.tab_specials) else resources.getString(R.string.tab_season, season)

    /**
     * Hands the owner only the season number; for the specials, 1000 reaches it unchanged.
     */
    fun watchButtonClicked() {
        onMarkWatched(season)
    }
}
