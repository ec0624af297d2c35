package com.cyvivia.analytics

/**
 * Holds analytics event names as shared values on the companion, read as Event.NAME from any
 * caller. The interface itself declares no members for implementers to supply.
 */
interface Event {

    /**
     * Every name is a lateinit String, so reading one before it has been assigned throws
     * UninitializedPropertyAccessException instead of giving null or an empty string. Code that
     * reports an event must run only after these names are set. Nothing here checks that the
     * values are distinct. Two names given the same string could not be told apart once reported.
     */
    companion object {
        // Shows - Filters
        lateinit var FILTER_SHOWS_WATCHED_DISABLED: String
            /**
             * The private setter limits assignment to code inside this companion object. Callers
             * outside can read each name but never replace it, and the same rule applies to every
             * setter below.
             */
            private set
        lateinit var FILTER_SHOWS_TAG_ADDED: String
            private set
        lateinit var FILTER_SHOWS_TAG_REMOVED: String
            private set
        lateinit var FILTER_SHOWS_STATUS_DIALOG_SHOWN: String
            private set
        lateinit var FILTER_SHOWS_GENRE_DIALOG_SHOWN: String
            private set
        lateinit var FILTER_SHOWS_HIDDEN_EPISODES_ENABLED: String
            private set
        lateinit var FILTER_SHOWS_HIDDEN_EPISODES_DISABLED: String
            private set

        // Schedule
        lateinit var SCHEDULE: String
            private set
        lateinit var SCHEDULE_SCROLL_TO_TODAY_SELECTED: String
            private set
        lateinit var SCHEDULE_EPISODE_WATCHED: String
            private set
        lateinit var SCHEDULE_EPISODE_UNWATCHED: String
            private set
        lateinit var SCHEDULE_POSTER_SELECTED: String
            private set
        lateinit var SCHEDULE_ROW_SELECTED: String
            private set
        lateinit var SCHEDULE_MORE_HIDE_SHOW: String
            private set
        lateinit var SCHEDULE_MORE_UNHIDE_SHOW: String
            private set

        // Schedule - Filter
        lateinit var FILTER_SCHEDULE: String
            private set
        lateinit var FILTER_SCHEDULE_TAG_ADDED: String
            private set
        lateinit var FILTER_SCHEDULE_TAG_REMOVED: String
            private set
        lateinit var FILTER_SCHEDULE_WATCHED_EPISODES_ENABLED: String
            private set
        lateinit var FILTER_SCHEDULE_WATCHED_EPISODES_DISABLED: String
            private set
        lateinit var FILTER_SCHEDULE_PAST_DAYS_CHANGED: String
            private set
        lateinit var FILTER_SCHEDULE_FUTURE_DAYS_CHANGED: String
            private set
        lateinit var FILTER_SCHEDULE_HIDDEN_EPISODES_ENABLED: String
            private set
        lateinit var FILTER_SCHEDULE_HIDDEN_EPISODES_DISABLED: String
            private set

        // To-do
        lateinit var TO_DO: String
            private set
        lateinit var TO_DO_SORT_CHANGED: String
            private set
        lateinit var TO_DO_EPISODE_WATCHED: String
            private set
        lateinit var TO_DO_MORE_BUTTON_SELECTED: String
            private set
        lateinit var TO_DO_MORE_MARK_SEASON_WATCHED: String
            private set
        lateinit var TO_DO_MORE_MARK_AIRED_WATCHED: String
            private set
        lateinit var TO_DO_MORE_MARK_SHOW_WATCHED: String
            private set
        lateinit var TO_DO_MORE_HIDE_SHOW: String
            private set
        lateinit var TO_DO_MORE_UNHIDE_SHOW: String
            private set
        lateinit var TO_DO_POSTER_SELECTED: String
            private set
        lateinit var TO_DO_ROW_SELECTED: String
            private set
        lateinit var TO_DO_EPISODE_SELECTED: String
            private set

        // Show to-do
        lateinit var SHOW_TO_DO: String
            private set
        lateinit var SHOW_TO_DO_EPISODE_WATCHED: String
            private set
        lateinit var SHOW_TO_DO_SEASON_WATCHED: String
            private set
        lateinit var SHOW_TO_DO_EPISODE_SELECTED: String
            private set
        lateinit var SHOW_TO_DO_SHOW_WATCHED: String
            private set
        lateinit var SHOW_TO_DO_ALL_WATCHED: String
            private set
        lateinit var SHOW_TO_DO_AIRED_WATCHED: String
            private set

        // To-do - Filter
        lateinit var FILTER_TO_DO: String
            private set
        lateinit var FILTER_TO_DO_TODAY_EPISODES_ENABLED: String
            private set
        lateinit var FILTER_TO_DO_UPCOMING_EPISODES_ENABLED: String
            private set
        lateinit var FILTER_TO_DO_TODAY_EPISODES_DISABLED: String
            private set
        lateinit var FILTER_TO_DO_UPCOMING_EPISODES_DISABLED: String
            private set
        lateinit var FILTER_TO_DO_HIDDEN_EPISODES_ENABLED: String
            private set
        lateinit var FILTER_TO_DO_HIDDEN_EPISODES_DISABLED: String
            private set
        lateinit var FILTER_TO_DO_TAG_ADDED: String
            private set
        lateinit var FILTER_TO_DO_TAG_REMOVED: String
            private set

        // Top favs
        lateinit var TOP_FAVS: String
            private set
        lateinit var TOP_FAVS_MORE_BUTTON_SELECTED: String
            private set
        lateinit var TOP_FAVS_MORE_ADD_FAVORITE_SELECTED: String
            private set
        lateinit var TOP_FAVS_MORE_REMOVE_FAVORITE_SELECTED: String
            private set
        lateinit var TOP_FAVS_MORE_TAGS_SELECTED: String
            private set
        lateinit var TOP_FAVS_ROW_SELECTED: String
            private set
        lateinit var TOP_FAVS_ADD_FAV_SELECTED: String
            private set
        lateinit var TOP_FAVS_REMOVE_FAV_SELECTED: String
            private set

        // Top favs - Filters
        lateinit var FILTER_TOP_FAVS: String
            private set
        lateinit var FILTER_TOP_FAVS_STATUS_DIALOG_SHOWN: String
            private set
        lateinit var FILTER_TOP_FAVS_GENRE_DIALOG_SHOWN: String
            private set
        lateinit var FILTER_TOP_FAVS_TIME_FRAME_DIALOG_SHOWN: String
            private set

        // Tags
        lateinit var SHOW_TAG_BOTTOM_SHEET_SHOWN: String
            private set
        lateinit var EPISODE_TAG_BOTTOM_SHEET_SHOWN: String
            private set
        lateinit var TAG_CREATED: String
            private set
        lateinit var TAG_EDITED: String
            private set
        lateinit var TAG_DELETED: String
            private set
        lateinit var SHOW_TAG_ADDED: String
            private set
        lateinit var SHOW_TAG_REMOVED: String
            private set
        lateinit var EPISODE_TAG_ADDED: String
            private set
        lateinit var EPISODE_TAG_REMOVED: String
            private set
    }
}
