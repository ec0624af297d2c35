package com.cyvivia.analytics

// Analytics event name strings, each exposed through a read-only property.
interface Event {
    /**
     * Names are grouped by the surface that fires them: episode overview, tagged lists, show
     * search and the app widget. Each group shares a prefix, so a new event should reuse its
     * group's prefix.
     */
    companion object {
        val EPISODE_OVERVIEW_ADD_TAG_SELECTED: String
        val EPISODE_OVERVIEW_MARK_WATCHED_SELECTED: String
        val EPISODE_OVERVIEW_MARK_UNWATCHED_SELECTED: String
        val EPISODE_OVERVIEW_EPISODE_CHANGED: String
        val EPISODE_OVERVIEW_IMDB_SELECTED: String
        val EPISODE_OVERVIEW_TVDB_SELECTED: String
        val EPISODE_OVERVIEW_TRAKT_SELECTED: String
        val EPISODE_OVERVIEW_TMDB_SELECTED: String
        val TAGGED: String
        val TAGGED_EDIT_BUTTON_SELECTED: String
        val TAGGED_DELETE_BUTTON_SELECTED: String
        val TAGGED_SHOW: String
        val TAGGED_SHOW_MORE_BUTTON_SELECTED: String
        /**
         * The MORE_ names follow MORE_BUTTON_SELECTED and are kept apart from ADD_FAV/REMOVE_FAV
         * below. The same favourite action is therefore counted under different names depending on
         * which control was used.
         */
        val TAGGED_SHOW_MORE_ADD_FAVORITE_SELECTED: String
        val TAGGED_SHOW_MORE_REMOVE_FAVORITE_SELECTED: String
        val TAGGED_SHOW_MORE_TAGS_SELECTED: String
        val TAGGED_SHOW_ROW_SELECTED: String
        val TAGGED_SHOW_SWIPED_TO_REMOVE: String
        val TAGGED_SHOW_UNDO_REMOVE: String
        val TAGGED_SHOW_ADD_FAV_SELECTED: String
        val TAGGED_SHOW_REMOVE_FAV_SELECTED: String
        val TAGGED_EPISODE: String
        val TAGGED_EPISODE_MARKED_WATCHED: String
        val TAGGED_EPISODE_MARKED_UNWATCHED: String
        val TAGGED_EPISODE_ROW_SELECTED: String
        val TAGGED_EPISODE_SWIPED_TO_REMOVE: String
        val TAGGED_EPISODE_UNDO_REMOVE: String
        val SHOW_SEARCH: String
        val SHOW_SEARCH_ROW_SELECTED: String
        val SHOW_SEARCH_MORE_BUTTON_SELECTED: String
        val SHOW_SEARCH_MORE_ADD_FAVORITE_SELECTED: String
        val SHOW_SEARCH_MORE_REMOVE_FAVORITE_SELECTED: String
        val SHOW_SEARCH_MORE_TAGS_SELECTED: String
        val SHOW_SEARCH_ADD_FAV_SELECTED: String
        val SHOW_SEARCH_REMOVE_FAV_SELECTED: String
        val SHOW_SEARCH_SUGGESTION_SELECTED: String
        val APP_WIDGET: String
        val APP_WIDGET_ENABLED: String
        val APP_WIDGET_DELETED: String
        val APP_WIDGET_DISABLED: String
        val APP_WIDGET_EPISODE_MARKED_WATCHED: String
        val APP_WIDGET_EPISODE_MARKED_UNWATCHED: String
        val APP_WIDGET_POSTER_SELECTED: String
        val APP_WIDGET_ROW_SELECTED: String
        val APP_WIDGET_MODE_SELECTED: String
        val APP_WIDGET_SCROLL_POSITION_RESET: String
        val APP_WIDGET_APP_BUTTON_SELECTED: String
        val APP_WIDGET_CONFIGURATION_VIEWED: String
        val APP_WIDGET_RESET_ALL_COLORS_SELECTED: String
        /**
         * Each widget toggle has one name per direction (ENABLED/DISABLED). The logged name alone
         * tells which way the setting was flipped.
         */
        val APP_WIDGET_SHOW_MENU_ON_CLICK_ENABLED: String
        val APP_WIDGET_SHOW_MENU_ON_CLICK_DISABLED: String
        val APP_WIDGET_SHOW_APP_BUTTON_ENABLED: String
        val APP_WIDGET_SHOW_APP_BUTTON_DISABLED: String
        val APP_WIDGET_SHOW_TOOLBAR_ENABLED: String
        val APP_WIDGET_SHOW_TOOLBAR_DISABLED: String
        val APP_WIDGET_SHOW_RECENT_TAB_ENABLED: String
        val APP_WIDGET_SHOW_RECENT_TAB_DISABLED: String
        val APP_WIDGET_SHOW_UPCOMING_TAB_ENABLED: String
        val APP_WIDGET_SHOW_UPCOMING_TAB_DISABLED: String
        val APP_WIDGET_SHOW_SCHEDULE_TAB_ENABLED: String
        val APP_WIDGET_SHOW_SCHEDULE_TAB_DISABLED: String
        val APP_WIDGET_SHOW_TODO_TAB_ENABLED: String
        val APP_WIDGET_SHOW_TODO_TAB_DISABLED: String
        /**
         * Colour-change names exist once per theme. The LIGHT and DARK lists name the same ten
         * elements in the same order, so a new element needs an entry in both.
         */
        val APP_WIDGET_LIGHT_BACKGROUND_COLOR_CHANGED: String
        val APP_WIDGET_LIGHT_PAST_BACKGROUND_COLOR_CHANGED: String
        val APP_WIDGET_LIGHT_TOOLBAR_COLOR_CHANGED: String
        val APP_WIDGET_LIGHT_TOOLBAR_ICON_COLOR_CHANGED: String
        val APP_WIDGET_LIGHT_INDICATOR_COLOR_CHANGED: String
        val APP_WIDGET_LIGHT_PRIMARY_TEXT_COLOR_CHANGED: String
        val APP_WIDGET_LIGHT_SECONDARY_TEXT_COLOR_CHANGED: String
        val APP_WIDGET_LIGHT_WATCHED_ICON_COLOR_CHANGED: String
        val APP_WIDGET_LIGHT_UNWATCHED_ICON_COLOR_CHANGED: String
        val APP_WIDGET_LIGHT_PROGRESS_BAR_COLOR_CHANGED: String
        val APP_WIDGET_DARK_BACKGROUND_COLOR_CHANGED: String
        val APP_WIDGET_DARK_PAST_BACKGROUND_COLOR_CHANGED: String
        val APP_WIDGET_DARK_TOOLBAR_COLOR_CHANGED: String
        val APP_WIDGET_DARK_TOOLBAR_ICON_COLOR_CHANGED: String
        val APP_WIDGET_DARK_INDICATOR_COLOR_CHANGED: String
        val APP_WIDGET_DARK_PRIMARY_TEXT_COLOR_CHANGED: String
        val APP_WIDGET_DARK_SECONDARY_TEXT_COLOR_CHANGED: String
        val APP_WIDGET_DARK_WATCHED_ICON_COLOR_CHANGED: String
        val APP_WIDGET_DARK_UNWATCHED_ICON_COLOR_CHANGED: String
        val APP_WIDGET_DARK_PROGRESS_BAR_COLOR_CHANGED: String
        /**
         * RESET names follow the LIGHT element order used by the CHANGED names above.
         */
        val APP_WIDGET_LIGHT_BACKGROUND_COLOR_RESET: String
        val APP_WIDGET_LIGHT_PAST_BACKGROUND_COLOR_RESET: String
        val APP_WIDGET_LIGHT_TOOLBAR_COLOR_RESET: String
        val APP_WIDGET_LIGHT_TOOLBAR_ICON_COLOR_RESET: String
        val APP_WIDGET_LIGHT_INDICATOR_COLOR_RESET: String
        val APP_WIDGET_LIGHT_PRIMARY_TEXT_COLOR_RESET: String
        val APP_WIDGET_LIGHT_SECONDARY_TEXT_COLOR_RESET: String
    }
}
