/*
 * Holds parameter value strings for content types, navigation modes and screen destinations, kept
 * as plain val in a companion object.
 */
package com.cyvivia.analytics

interface Value {
    companion object {
        val CONTENT_TYPE_SHOW = "show"
        val CONTENT_TYPE_EPISODE = "episode"
        val CONTENT_TYPE_ACTOR = "actor"
        val CONTENT_TYPE_TAG = "tag"

        // Main nav modes
        val NAV_MODE_BOTTOM_BAR = "bottom_bar"
        val NAV_MODE_NAV_MENU = "navigation_menu"
        val NAV_MODE_BOTH = "both"

        // Navigation destination param values.
        val SCREEN_HOME = "home"
        val SCREEN_SHOWS = "shows"
        val SCREEN_SCHEDULE = "schedule"
        val SCREEN_TODO = "todo"
        val SCREEN_TOP_FAVS = "top_favs"
    }
}
