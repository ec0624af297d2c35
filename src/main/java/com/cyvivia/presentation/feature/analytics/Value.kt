/*
 * Supplies string values grouped by prefix into content type, navigation mode and screen, read as
 * Value.SCREEN_HOME through the companion object.
 */
package com.cyvivia.presentation.feature.analytics

interface Value {

    companion object {
        val CONTENT_TYPE_SHOW = "show"
        val CONTENT_TYPE_EPISODE = "episode"
        val CONTENT_TYPE_ACTOR = "actor"
        val CONTENT_TYPE_TAG = "tag"

        /**
         * Holds the same string as Param.BOTTOM_BAR.
         */
        val NAV_MODE_BOTTOM_BAR = "bottom_bar"
        val NAV_MODE_NAV_MENU = "navigation_menu"
        val NAV_MODE_BOTH = "both"

        val SCREEN_HOME = "home"
        val SCREEN_SHOWS = "shows"
        val SCREEN_SCHEDULE = "schedule"
        val SCREEN_TODO = "todo"
        val SCREEN_TOP_FAVS = "top_favs"
    }
}
