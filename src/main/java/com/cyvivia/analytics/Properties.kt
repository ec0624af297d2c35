/*
 * Holds analytics key strings in the companion of an interface with no members, read as
 * Properties.NAME. As plain val they are not compile-time constants.
 */
package com.cyvivia.analytics

// Analytics key strings.
interface Properties {
    companion object {
        val PREMIUM = "premium"

        val NOTIFICATIONS = "notifications"

        val CALENDAR_SYNC = "calendar_sync"
        /**
         * Its string is trakt_history_sync, which is shorter than the constant's name.
         */
        val TRAKT_WATCHED_HISTORY_SYNC = "trakt_history_sync"

        val TRAKT_WATCHLIST_SYNC = "trakt_watchlist_sync"
        val TRAKT_WATCHLIST_REMOVE_FAVORITES = "trakt_remove_favorites"

        val TRAKT_LIST_SYNC = "trakt_list_sync"

        // Themes
        val DARK_THEME = "dark_theme"
        val LIGHT_THEME = "light_theme"
        val DAY_NIGHT_THEME = "day_night_theme"

        val SPECIALS = "specials"
    }
}
