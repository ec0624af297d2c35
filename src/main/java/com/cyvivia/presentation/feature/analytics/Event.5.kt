package com.cyvivia.presentation.feature.analytics

/**
 * Each event is identified only by its eventName string. Two events with equal names cannot be
 * told apart once reported.
 */
interface Event {

    /**
     * Callers should supply one of the companion strings below so that names stay consistent
     * across screens.
     */
    val eventName: String

    companion object {

        /**
         * Entries declared as var with a private setter can be reassigned only from inside this
         * companion, and nothing here reassigns them, so they behave as constants to every other
         * caller. Entries declared as val cannot change at all. Either kind may appear wherever a
         * fixed event name is expected.
         */
        var USER_SHOWS_VIEW_AS_LIST_SELECTED: String = "User Shows - View as list selected"
            private set
        var USER_SHOWS_VIEW_AS_GRID_SELECTED: String = "User Shows - View as grid selected"
            private set
        var USER_SHOWS_SORT_CHANGED: String = "User Shows - Sort changed"
            private set
        /**
         * This value ends in "shown", unlike the FILTER_SHOWS entries that end in "_SHOWN".
         * Renaming either one changes the text that gets reported.
         */
        val USER_SHOWS_STATUS_DIALOG: String = "User Shows - Status dialog shown"
        var USER_SHOWS_STATUS_DIALOG_DONE_BUTTON_SELECTED: String = "User Shows - Status dialog done button selected"
            private set
        var USER_SHOWS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED: String = "User Shows - Status dialog clear button selected"
            private set
        val USER_SHOWS_GENRE_DIALOG: String = "User Shows - Genre dialog shown"
        var USER_SHOWS_GENRE_DIALOG_DONE_BUTTON_SELECTED: String = "User Shows - Genre dialog done button selected"
            private set
        var USER_SHOWS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED: String = "User Shows - Genre dialog clear button selected"
            private set
        var USER_SHOWS_SWIPED_TO_REFRESH: String = "User Shows - Swiped to refresh"
            private set

        /**
         * The text joins the words as "FilterShows", with no space, unlike "User Shows" above.
         * Grouping by prefix has to use the exact spelling of each group.
         */
        val FILTER_SHOWS: String = "FilterShows"
        var FILTER_SHOWS_WATCHED_ENABLED: String = "FilterShows - Watched enabled"
            private set
        var FILTER_SHOWS_WATCHED_DISABLED: String = "FilterShows - Watched disabled"
            private set
        var FILTER_SHOWS_TAG_ADDED: String = "FilterShows - Tag added"
            private set
        var FILTER_SHOWS_TAG_REMOVED: String = "FilterShows - Tag removed"
            private set
        var FILTER_SHOWS_STATUS_DIALOG_SHOWN: String = "FilterShows - Status dialog shown"
            private set
        var FILTER_SHOWS_GENRE_DIALOG_SHOWN: String = "FilterShows - Genre dialog shown"
            private set
        var FILTER_SHOWS_HIDDEN_EPISODES_ENABLED: String = "FilterShows - Hidden episodes enabled"
            private set
        var FILTER_SHOWS_HIDDEN_EPISODES_DISABLED: String = "FilterShows - Hidden episodes disabled"
            private set

        /**
         * Each screen-level value, such as this one, is only the leading text of the entries after
         * it. Those entries repeat the prefix as a literal rather than building it from this
         * value, so changing it leaves them unchanged. Edit both together to keep reported names
         * grouped.
         */
        val SCHEDULE: String = "Schedule"
        var SCHEDULE_SCROLL_TO_TODAY_SELECTED: String = "Schedule - Scroll to today selected"
            private set
        var SCHEDULE_EPISODE_WATCHED: String = "Schedule - Episode watched"
            private set
        var SCHEDULE_EPISODE_UNWATCHED: String = "Schedule - Episode unwatched"
            private set
        var SCHEDULE_POSTER_SELECTED: String = "Schedule - Poster selected"
            private set
        var SCHEDULE_ROW_SELECTED: String = "Schedule - Row selected"
            private set
        var SCHEDULE_MORE_HIDE_SHOW: String = "Schedule - More option - Hide show selected"
            private set
        var SCHEDULE_MORE_UNHIDE_SHOW: String = "Schedule - More option - Unhide show selected"
            private set

        val FILTER_SCHEDULE: String = "FilterSchedule"
        var FILTER_SCHEDULE_TAG_ADDED: String = "FilterSchedule - Tag added"
            private set
        var FILTER_SCHEDULE_TAG_REMOVED: String = "FilterSchedule - Tag removed"
            private set
        var FILTER_SCHEDULE_WATCHED_EPISODES_ENABLED: String = "FilterSchedule - Watched episodes enabled"
            private set
        var FILTER_SCHEDULE_WATCHED_EPISODES_DISABLED: String = "FilterSchedule - Watched episodes disabled"
            private set
        var FILTER_SCHEDULE_PAST_DAYS_CHANGED: String = "FilterSchedule - Past days changed"
            private set
        var FILTER_SCHEDULE_FUTURE_DAYS_CHANGED: String = "FilterSchedule - Future days changed"
            private set
        var FILTER_SCHEDULE_HIDDEN_EPISODES_ENABLED: String = "FilterSchedule - Hidden episodes enabled"
            private set
        var FILTER_SCHEDULE_HIDDEN_EPISODES_DISABLED: String = "FilterSchedule - Hidden episodes disabled"
            private set

        val TO_DO: String = "TO DO"
        var TO_DO_SORT_CHANGED: String = "TO DO - Sort changed"
            private set
        var TO_DO_EPISODE_WATCHED: String = "TO DO - Episode watched"
            private set
        var TO_DO_MORE_BUTTON_SELECTED: String = "TO DO - More option - Button selected"
            private set
        var TO_DO_MORE_MARK_SEASON_WATCHED: String = "TO DO - More option - Mark season watched selected"
            private set
        var TO_DO_MORE_MARK_AIRED_WATCHED: String = "TO DO - More option - Mark aired watched selected"
            private set
        var TO_DO_MORE_MARK_SHOW_WATCHED: String = "TO DO - More option - Mark show watched selected"
            private set
        var TO_DO_MORE_HIDE_SHOW: String = "TO DO - More option - Hide show selected"
            private set
        var TO_DO_MORE_UNHIDE_SHOW: String = "TO DO - More option - Unhide show selected"
            private set
        var TO_DO_POSTER_SELECTED: String = "TO DO - Poster selected"
            private set
        var TO_DO_ROW_SELECTED: String = "TO DO - Row selected"
            private set
        var TO_DO_EPISODE_SELECTED: String = "TO DO - Episode selected"
            private set

        val SHOW_TO_DO: String = "Show TO DO"
        var SHOW_TO_DO_EPISODE_WATCHED: String = "Show TO DO - Episode watched"
            private set
        var SHOW_TO_DO_SEASON_WATCHED: String = "Show TO DO - Season watched"
            private set
        var SHOW_TO_DO_EPISODE_SELECTED: String = "Show TO DO - Episode selected"
            private set
        /**
         * These three entries carry "More option" in the text, while the SHOW_TO_DO entries above
         * them do not.
         */
        var SHOW_TO_DO_SHOW_WATCHED: String = "Show TO DO - More option - Show watched"
            private set
        var SHOW_TO_DO_ALL_WATCHED: String = "Show TO DO - More option - All watched"
            private set
        var SHOW_TO_DO_AIRED_WATCHED: String = "Show TO DO - More option - Aired watched"
            private set

        val FILTER_TO_DO: String = "FilterToDo"
        var FILTER_TO_DO_UPCOMING_EPISODES_ENABLED: String = "FilterToDo - Upcoming episodes enabled"
            private set
        var FILTER_TO_DO_UPCOMING_EPISODES_DISABLED: String = "FilterToDo - Upcoming episodes disabled"
            private set
        var FILTER_TO_DO_HIDDEN_EPISODES_ENABLED: String = "FilterToDo - Hidden episodes enabled"
            private set
        var FILTER_TO_DO_HIDDEN_EPISODES_DISABLED: String = "FilterToDo - Hidden episodes disabled"
            private set
        var FILTER_TO_DO_TAG_ADDED: String = "FilterToDo - Tag added"
            private set
        var FILTER_TO_DO_TAG_REMOVED: String = "FilterToDo - Tag removed"
            private set

        val TOP_FAVS: String = "Top Favs"
        var TOP_FAVS_MORE_BUTTON_SELECTED: String = "Top Favs - More option - Button selected"
            private set
        var TOP_FAVS_MORE_ADD_FAVORITE_SELECTED: String = "Top Favs - More option - Add favorite selected"
            private set
        var TOP_FAVS_MORE_REMOVE_FAVORITE_SELECTED: String = "Top Favs - More option - Remove favorite selected"
            private set
        var TOP_FAVS_MORE_TAGS_SELECTED: String = "Top Favs - More option - Tags selected"
            private set
        var TOP_FAVS_ROW_SELECTED: String = "Top Favs - Row selected"
            private set
        var TOP_FAVS_ADD_FAV_SELECTED: String = "Top Favs - Add fav selected"
            private set
        var TOP_FAVS_REMOVE_FAV_SELECTED: String = "Top Favs - Remove fav selected"
            private set

        val FILTER_TOP_FAVS: String = "FilterTopFavs"
        var FILTER_TOP_FAVS_STATUS_DIALOG_SHOWN: String = "FilterTopFavs - Status dialog shown"
            private set
        var FILTER_TOP_FAVS_GENRE_DIALOG_SHOWN: String = "FilterTopFavs - Genre dialog shown"
            private set
        var FILTER_TOP_FAVS_TIME_FRAME_DIALOG_SHOWN: String = "FilterTopFavs - Time frame dialog shown"
            private set

        /**
         * The reported text says "tags" (plural) although the constant name says TAG. Keep the
         * string as written if existing reports should continue under the same name.
         */
        val SHOW_TAG_BOTTOM_SHEET_SHOWN: String = "Show tags bottom sheet shown"
        val EPISODE_TAG_BOTTOM_SHEET_SHOWN: String = "Episode tags bottom sheet shown"

        val TAG_CREATED: String = "Tag created"
        val TAG_EDITED: String = "Tag edited"
        val TAG_DELETED: String = "Tag deleted"

        val SHOW_TAG_ADDED: String = "Show tag added"
        val SHOW_TAG_REMOVED: String = "Show tag removed"

        val EPISODE_TAG_ADDED: String = "Episode tag added"
        val EPISODE_TAG_REMOVED: String = "Episode tag removed"

        val SHOW_OVERVIEW: String = "Show overview"
        var SHOW_OVERVIEW_OVERFLOW: String = "Show overview - Overflow"
            private set
        /**
         * The reported text omits the word "Overflow" that appears in the constant names of this
         * group. Anything matching these events by name must use the literal strings, not a
         * pattern built from the constant names.
         */
        var SHOW_OVERVIEW_OVERFLOW_MARK_AIRED_WATCHED_SELECTED: String = "Show overview - Mark show aired watched selected"
            private set
        var SHOW_OVERVIEW_OVERFLOW_MARK_SHOW_WATCHED_SELECTED: String = "Show overview - Mark show watched selected"
            private set
        var SHOW_OVERVIEW_OVERFLOW_MARK_SHOW_UNWATCHED_SELECTED: String = "Show overview - Mark show unwatched selected"
            private set
        var SHOW_OVERVIEW_OVERFLOW_REFRESH_SHOW_SELECTED: String = "Show overview - Refresh show selected"
            private set
        var SHOW_OVERVIEW_SWIPED_TO_REFRESH: String = "Show overview - Swiped to refresh"
            private set
    }
}
