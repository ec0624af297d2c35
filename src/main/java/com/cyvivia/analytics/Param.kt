/*
 * Holds parameter key strings grouped by topic: value changes, tags, show and episode identifiers,
 * sign-in, totals and settings. All of them live in the companion of an interface with no members
 * of its own, so callers read them as Param.NAME. As plain val they are companion properties, not
 * compile-time constants.
 */
package com.cyvivia.analytics

interface Param {
    companion object {
        val OLD_VALUE = "old_value"
        val NEW_VALUE = "new_value"

        val TAG = "tag"
        val COLOR = "color"

        val SHOW_ID = "show_id"
        val SEASON = "season"
        val EPISODE_IDS = "episode_ids"
        val EPISODE_ID = "episode_id"
        val POSITION = "position"

        val FEATURED_TITLE = "featured_title"
        val USER_ID = "user_id"

        val USED_CREDENTIAL = "used_credential"
        val MODE = "mode"

        val TOTAL_EVENTS = "total_events"
        val TOTAL_PAGES = "total_pages"
        val TOTAL_WATCHED_DOWNLOADED = "total_watched_downloaded"
        val TOTAL_WATCHED_UPLOADED = "total_watched_uploaded"
        val TOTAL_FAVORITES_ADDED = "total_favorites_added"
        val TOTAL_FAVORITES_DELETED = "total_favorites_deleted"
        val TOTAL_ADDED_TO_WATCHLIST = "total_added_to_watchlist"
        val DURATION = "duration"

        val TOTAL_TAGS_CREATED = "total_tags_created"
        val TOTAL_TAGS_DELETED = "total_tags_deleted"

        val TOTAL_LISTS_CREATED = "total_lists_created"

        val INITIAL_SYNC = "initial_sync"
        /**
         * BOTTOM_BAR holds the same string as Value.NAV_MODE_BOTTOM_BAR, so the two compare equal.
         */
        val BOTTOM_BAR = "bottom_bar"

        val SCREEN = "screen"
        val THEME = "theme"
        val VERSION = "version"
    }
}
