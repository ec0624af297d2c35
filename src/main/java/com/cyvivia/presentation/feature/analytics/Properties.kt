/*
 * Keeps string names, read as Properties.PREMIUM and so on through the companion object; the
 * interface has no members to implement.
 */
package com.cyvivia.presentation.feature.analytics

interface Properties {

    companion object {
        val PREMIUM = "premium"
        val NOTIFICATIONS = "notifications"
        val CALENDAR_SYNC = "calendar_sync"
        val TRAKT_WATCHED_HISTORY_SYNC = "trakt_history_sync"
        val TRAKT_WATCHLIST_SYNC = "trakt_watchlist_sync"
        val TRAKT_WATCHLIST_REMOVE_FAVORITES = "trakt_remove_favorites"
        val TRAKT_LIST_SYNC = "trakt_list_sync"
        val DARK_THEME = "dark_theme"
        val LIGHT_THEME = "light_theme"
        val DAY_NIGHT_THEME = "day_night_theme"
        val SPECIALS = "specials"
    }
}
