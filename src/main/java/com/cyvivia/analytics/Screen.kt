package com.cyvivia.analytics

/**
 * Title-case names, which differ from the lowercase Value.SCREEN_* strings for the same screens.
 */
interface Screen {
    companion object {
        const val HOME = "Home"
        const val SCHEDULE = "Schedule"
        const val SHOWS = "Shows"
        const val TODO = "To Do"
        const val TOP_FAVS = "Top Favs"
    }
}
