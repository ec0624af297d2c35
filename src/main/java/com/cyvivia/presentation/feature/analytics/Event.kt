package com.cyvivia.presentation.feature.analytics

/**
 * Event declares no abstract members, so a class implementing it takes on no obligations.
 * Everything shown lives in the companion object.
 */
interface Event {

    // Analytics event name strings.
    companion object {

        /**
         * Every name here is a private lateinit var, so only code inside Event and its companion
         * can read or assign it. Reading one before it is assigned throws
         * UninitializedPropertyAccessException; it never yields null or an empty string. Where the
         * order of assignment is uncertain, check ::NAME.isInitialized from inside the companion.
         * There is one copy per loaded class, shared by all callers, and writes take no lock. This
         * first block is in plain character order, with '_' sorting after letters
         * (EPISODE_TAG_REMOVED before EP_NOTIF, FILTER_TOP_FAVS before FILTER_TO_DO), so new names
         * should be inserted where that order puts them.
         */
        private lateinit var ACCOUNT: String
        private lateinit var AD: String
        private lateinit var ADMIN_ACCESSED: String
        private lateinit var APP_WIDGET: String
        private lateinit var CALENDAR_PERMISSION_DENIED: String
        private lateinit var CALENDAR_PERMISSION_GRANTED: String
        private lateinit var CALENDAR_SYNC: String
        private lateinit var DAY_NIGHT_LOCATION_DIALOG_NO_BUTTON_CLICKED: String
        private lateinit var DAY_NIGHT_LOCATION_DIALOG_SHOWN: String
        private lateinit var DAY_NIGHT_LOCATION_DIALOG_YES_BUTTON_CLICKED: String
        private lateinit var DAY_NIGHT_LOCATION_PERMISSION_DENIED: String
        private lateinit var DAY_NIGHT_LOCATION_PERMISSION_GRANTED: String
        private lateinit var EPISODE_ADMIN_ACCESSED: String
        private lateinit var EPISODE_OVERVIEW: String
        private lateinit var EPISODE_TAG_ADDED: String
        private lateinit var EPISODE_TAG_BOTTOM_SHEET_SHOWN: String
        private lateinit var EPISODE_TAG_REMOVED: String
        private lateinit var EP_NOTIF: String
        private lateinit var EP_NUMBER_FORMAT_CHANGED: String
        private lateinit var EP_SPECIALS_DISABLED: String
        private lateinit var EP_SPECIALS_ENABLED: String
        private lateinit var EXIT_ON_BACK_DISABLED: String
        private lateinit var EXIT_ON_BACK_ENABLED: String
        private lateinit var FEATURED: String
        private lateinit var FILTER: String
        private lateinit var FILTER_SCHEDULE: String
        private lateinit var FILTER_SHOWS: String
        private lateinit var FILTER_TOP_FAVS: String
        private lateinit var FILTER_TO_DO: String
        private lateinit var NAV: String
        private lateinit var OPEN_SOURCE_LICENSES_VIEWED: String
        private lateinit var PREMIUM_KEY_APP_IS_INSTALLED: String
        private lateinit var SCHEDULE: String
        private lateinit var SHOW_ADMIN_ACCESSED: String
        private lateinit var SHOW_OVERVIEW: String
        private lateinit var SHOW_SEARCH: String
        private lateinit var SHOW_TAG_ADDED: String
        private lateinit var SHOW_TAG_BOTTOM_SHEET_SHOWN: String
        private lateinit var SHOW_TAG_REMOVED: String
        private lateinit var SHOW_TO_DO: String
        private lateinit var TAGGED: String
        private lateinit var TAG_CREATED: String
        private lateinit var TAG_DELETED: String
        private lateinit var TAG_EDITED: String
        private lateinit var THEME_CHANGED: String
        private lateinit var TOP_FAVS: String
        private lateinit var TOP_FAVS_GENRE_DIALOG: String
        private lateinit var TOP_FAVS_STATUS_DIALOG: String
        private lateinit var TOP_FAVS_TIME_FRAME_DIALOG: String
        private lateinit var TO_DO: String
        private lateinit var TRAKT: String
        private lateinit var USER_CANCELED_SAVED_SMART_LOCK_CREDENTIAL: String
        private lateinit var USER_CANCELED_SELECT_SMART_LOCK_CREDENTIAL: String
        private lateinit var USER_CANCELED_SMART_LOCK_HINT: String
        private lateinit var USER_CREATE_ACCOUNT_ERROR: String
        private lateinit var USER_LOGIN_ERROR: String
        private lateinit var USER_SAVED_SMART_LOCK_CREDENTIAL: String
        private lateinit var USER_SELECTED_SMART_LOCK_HINT: String
        private lateinit var USER_SHOWS: String
        private lateinit var USER_SHOWS_GENRE_DIALOG: String
        private lateinit var USER_SHOWS_STATUS_DIALOG: String
        private lateinit var USER_VIEWED_LOGIN: String

        /**
         * From here on, names are grouped by feature rather than sorted. Each group takes a base
         * name from the block above (EP_NOTIF here) and adds a suffix for the action.
         */
        private lateinit var EP_NOTIF_ENABLED: String
        private lateinit var EP_NOTIF_DISABLED: String
        private lateinit var EP_NOTIF_SHOWS_CHANGED: String
        private lateinit var EP_NOTIF_SHOW_TAG_ADDED: String
        private lateinit var EP_NOTIF_SHOW_TAG_REMOVED: String
        private lateinit var EP_NOTIF_TIME_OFFSET_CHANGED: String
        private lateinit var EP_NOTIF_SOUND_CHANGED: String
        private lateinit var EP_NOTIF_VIBRATE_ENABLED: String
        private lateinit var EP_NOTIF_VIBRATE_DISABLED: String
        private lateinit var EP_NOTIF_DISPLAYED: String
        private lateinit var EP_NOTIF_DELETED: String
        private lateinit var EP_NOTIF_GROUP_DELETED: String
        private lateinit var EP_NOTIF_MARKED_WATCHED: String
        private lateinit var EP_NOTIF_OPENED: String
        
        /**
         * The *_SELECTED names and the past-tense names are separate entries, e.g.
         * ACCOUNT_CHANGE_EMAIL_SELECTED versus ACCOUNT_EMAIL_CHANGED.
         */
        private lateinit var ACCOUNT_CHANGE_EMAIL_SELECTED: String
        private lateinit var ACCOUNT_CHANGE_PASSWORD_SELECTED: String
        private lateinit var ACCOUNT_LOGOUT_SELECTED: String
        private lateinit var ACCOUNT_EMAIL_CHANGED: String
        private lateinit var ACCOUNT_PASSWORD_CHANGED: String
        private lateinit var ACCOUNT_LOGGED_OUT: String
        
        /**
         * The SELECTED/RESELECTED pairs cover only the five main screens: HOME, SHOWS, SCHEDULE,
         * TO_DO and TOP_FAVS. The settings and menu entries below them have no RESELECTED form.
         */
        private lateinit var NAV_DEFAULT_SCREEN_CHANGED: String
        private lateinit var NAV_MODE_CHANGED: String
        private lateinit var NAV_MENU_BUTTON_SELECTED: String
        private lateinit var NAV_MENU_OPENED: String
        private lateinit var NAV_MENU_CLOSED: String
        private lateinit var NAV_BACK_BUTTON_SELECTED: String
        private lateinit var NAV_HOME_SELECTED: String
        private lateinit var NAV_SHOWS_SELECTED: String
        private lateinit var NAV_SCHEDULE_SELECTED: String
        private lateinit var NAV_TO_DO_SELECTED: String
        private lateinit var NAV_TOP_FAVS_SELECTED: String
        private lateinit var NAV_HOME_RESELECTED: String
        private lateinit var NAV_SHOWS_RESELECTED: String
        private lateinit var NAV_SCHEDULE_RESELECTED: String
        private lateinit var NAV_TO_DO_RESELECTED: String
        private lateinit var NAV_TOP_FAVS_RESELECTED: String
        private lateinit var NAV_TAGS_SELECTED: String
        private lateinit var NAV_SETTINGS_SELECTED: String
        private lateinit var NAV_SEND_FEEDBACK_SELECTED: String
        private lateinit var NAV_PERSONALIZATION_SETTINGS_SELECTED: String
        private lateinit var NAV_EPISODE_SETTINGS_SELECTED: String
        private lateinit var NAV_NOTIFICATION_SETTINGS_SELECTED: String
        private lateinit var NAV_CALENDAR_SYNC_SETTINGS_SELECTED: String
        private lateinit var NAV_TRAKT_SETTINGS_SELECTED: String
        private lateinit var NAV_ACCOUNT_SETTINGS_SELECTED: String
        private lateinit var NAV_INFO_SETTINGS_SELECTED: String

        /**
         * There is one *_SELECTED name for each of the four FILTER_* bases in the first block.
         */
        private lateinit var FILTER_SHOWS_SELECTED: String
        private lateinit var FILTER_SCHEDULE_SELECTED: String
        private lateinit var FILTER_TO_DO_SELECTED: String
        private lateinit var FILTER_TOP_FAVS_SELECTED: String
        
        /**
         * Names are built by joining suffixes onto the base. For example,
         * FEATURED_CARD_MORE_ADD_FAVORITE_SELECTED is FEATURED, then CARD, MORE and the action.
         */
        private lateinit var FEATURED_FANART_SELECTED: String
        private lateinit var FEATURED_CARD_SELECTED: String
        private lateinit var FEATURED_CARD_MORE_BUTTON_SELECTED: String
        private lateinit var FEATURED_CARD_MORE_ADD_FAVORITE_SELECTED: String
        private lateinit var FEATURED_CARD_MORE_REMOVE_FAVORITE_SELECTED: String
        private lateinit var FEATURED_CARD_MORE_TAGS_SELECTED: String
        private lateinit var FEATURED_CARD_SHOW_PREFERENCES_SELECTED: String
        
        /**
         * The TOP_FAVS dialog names extend the three TOP_FAVS_*_DIALOG bases above. Only the
         * time-frame dialog has a CHANGED name instead of DONE/CLEAR.
         */
        private lateinit var TOP_FAVS_STATUS_DIALOG_DONE_BUTTON_SELECTED: String
        private lateinit var TOP_FAVS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED: String
        private lateinit var TOP_FAVS_GENRE_DIALOG_DONE_BUTTON_SELECTED: String
        private lateinit var TOP_FAVS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED: String
        private lateinit var TOP_FAVS_TIME_FRAME_DIALOG_TIME_FRAME_CHANGED: String
        
        /**
         * The USER_SHOWS status and genre dialogs repeat the DONE/CLEAR pattern used for TOP_FAVS.
         */
        private lateinit var USER_SHOWS_MORE_BUTTON_SELECTED: String
        private lateinit var USER_SHOWS_MORE_ADD_FAVORITE_SELECTED: String
        private lateinit var USER_SHOWS_MORE_REMOVE_FAVORITE_SELECTED: String
        private lateinit var USER_SHOWS_MORE_TAGS_SELECTED: String
        private lateinit var USER_SHOWS_MORE_HIDE_SHOW: String
        private lateinit var USER_SHOWS_MORE_UNHIDE_SHOW: String
        private lateinit var USER_SHOWS_SWIPED_TO_REFRESH: String
        private lateinit var USER_SHOWS_VIEW_AS_LIST_SELECTED: String
        private lateinit var USER_SHOWS_VIEW_AS_GRID_SELECTED: String
        private lateinit var USER_SHOWS_SORT_CHANGED: String
        private lateinit var USER_SHOWS_STATUS_DIALOG_DONE_BUTTON_SELECTED: String
        private lateinit var USER_SHOWS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED: String
        private lateinit var USER_SHOWS_GENRE_DIALOG_DONE_BUTTON_SELECTED: String
        private lateinit var USER_SHOWS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED: String
        
        /**
         * Each toggle has two names, one ending ENABLED and one ending DISABLED. There is no
         * single name that carries the state as a value.
         */
        private lateinit var FILTER_SHOWS_WATCHED_ENABLED: String
        private lateinit var FILTER_SHOWS_WATCHED_DISABLED: String
        private lateinit var FILTER_SHOWS_TAG_ADDED: String
        private lateinit var FILTER_SHOWS_TAG_REMOVED: String
        private lateinit var FILTER_SHOWS_STATUS_DIALOG_SHOWN: String
        private lateinit var FILTER_SHOWS_GENRE_DIALOG_SHOWN: String
        private lateinit var FILTER_SHOWS_HIDDEN_EPISODES_ENABLED: String
        private lateinit var FILTER_SHOWS_HIDDEN_EPISODES_DISABLED: String
        
        /**
         * The SCHEDULE, TO_DO and SHOW_TO_DO groups each use their own name for the same kind of
         * action, such as HIDE_SHOW or EPISODE_WATCHED, so each screen keeps its own count.
         */
        private lateinit var SCHEDULE_SCROLL_TO_TODAY_SELECTED: String
        private lateinit var SCHEDULE_EPISODE_WATCHED: String
        private lateinit var SCHEDULE_EPISODE_UNWATCHED: String
        private lateinit var SCHEDULE_POSTER_SELECTED: String
        private lateinit var SCHEDULE_ROW_SELECTED: String
        private lateinit var SCHEDULE_MORE_HIDE_SHOW: String
        private lateinit var SCHEDULE_MORE_UNHIDE_SHOW: String
        
        /**
         * Past and future days have separate CHANGED names, so a change to either side of the
         * range is recorded under its own name.
         */
        private lateinit var FILTER_SCHEDULE_TAG_ADDED: String
        private lateinit var FILTER_SCHEDULE_TAG_REMOVED: String
        private lateinit var FILTER_SCHEDULE_WATCHED_EPISODES_ENABLED: String
        private lateinit var FILTER_SCHEDULE_WATCHED_EPISODES_DISABLED: String
        private lateinit var FILTER_SCHEDULE_PAST_DAYS_CHANGED: String
        private lateinit var FILTER_SCHEDULE_FUTURE_DAYS_CHANGED: String
        private lateinit var FILTER_SCHEDULE_HIDDEN_EPISODES_ENABLED: String
        private lateinit var FILTER_SCHEDULE_HIDDEN_EPISODES_DISABLED: String
        
        /**
         * The TO_DO_MORE_* names share the TO_DO_MORE_BUTTON_SELECTED prefix, following the same
         * MORE pattern as FEATURED, USER_SHOWS and TOP_FAVS.
         */
        private lateinit var TO_DO_SORT_CHANGED: String
        private lateinit var TO_DO_EPISODE_WATCHED: String
        private lateinit var TO_DO_MORE_BUTTON_SELECTED: String
        private lateinit var TO_DO_MORE_MARK_SEASON_WATCHED: String
        private lateinit var TO_DO_MORE_MARK_AIRED_WATCHED: String
        private lateinit var TO_DO_MORE_MARK_SHOW_WATCHED: String
        private lateinit var TO_DO_MORE_HIDE_SHOW: String
        private lateinit var TO_DO_MORE_UNHIDE_SHOW: String
        private lateinit var TO_DO_POSTER_SELECTED: String
        private lateinit var TO_DO_ROW_SELECTED: String
        private lateinit var TO_DO_EPISODE_SELECTED: String
        
        /**
         * SHOW_TO_DO extends SHOW_TO_DO from the first block, not TO_DO. A name starting with
         * SHOW_TO_DO belongs to this group.
         */
        private lateinit var SHOW_TO_DO_EPISODE_WATCHED: String
        private lateinit var SHOW_TO_DO_SEASON_WATCHED: String
        private lateinit var SHOW_TO_DO_EPISODE_SELECTED: String
        private lateinit var SHOW_TO_DO_SHOW_WATCHED: String
        private lateinit var SHOW_TO_DO_ALL_WATCHED: String
        private lateinit var SHOW_TO_DO_AIRED_WATCHED: String
        
        /**
         * FILTER_TO_DO has UPCOMING and HIDDEN toggles but no watched toggle.
         */
        private lateinit var FILTER_TO_DO_UPCOMING_EPISODES_ENABLED: String
        private lateinit var FILTER_TO_DO_UPCOMING_EPISODES_DISABLED: String
        private lateinit var FILTER_TO_DO_HIDDEN_EPISODES_ENABLED: String
        private lateinit var FILTER_TO_DO_HIDDEN_EPISODES_DISABLED: String
        private lateinit var FILTER_TO_DO_TAG_ADDED: String
        private lateinit var FILTER_TO_DO_TAG_REMOVED: String
        
        /**
         * ADD_FAV_SELECTED and REMOVE_FAV_SELECTED sit alongside the MORE_ADD/MORE_REMOVE favorite
         * names as separate entries.
         */
        private lateinit var TOP_FAVS_MORE_BUTTON_SELECTED: String
        private lateinit var TOP_FAVS_MORE_ADD_FAVORITE_SELECTED: String
        private lateinit var TOP_FAVS_MORE_REMOVE_FAVORITE_SELECTED: String
        private lateinit var TOP_FAVS_MORE_TAGS_SELECTED: String
        private lateinit var TOP_FAVS_ROW_SELECTED: String
        private lateinit var TOP_FAVS_ADD_FAV_SELECTED: String
        private lateinit var TOP_FAVS_REMOVE_FAV_SELECTED: String
        
        /**
         * These FILTER_TOP_FAVS *_SHOWN names are separate from the TOP_FAVS_*_DIALOG names above.
         */
        private lateinit var FILTER_TOP_FAVS_STATUS_DIALOG_SHOWN: String
        private lateinit var FILTER_TOP_FAVS_GENRE_DIALOG_SHOWN: String
        private lateinit var FILTER_TOP_FAVS_TIME_FRAME_DIALOG_SHOWN: String
        
        /**
         * SHOW_OVERVIEW_OVERFLOW is itself the base of the four OVERFLOW_* names that follow,
         * which puts them two levels below SHOW_OVERVIEW.
         */
        private lateinit var SHOW_OVERVIEW_OVERFLOW: String
        private lateinit var SHOW_OVERVIEW_OVERFLOW_MARK_AIRED_WATCHED_SELECTED: String
        private lateinit var SHOW_OVERVIEW_OVERFLOW_MARK_SHOW_WATCHED_SELECTED: String
        private lateinit var SHOW_OVERVIEW_OVERFLOW_MARK_SHOW_UNWATCHED_SELECTED: String
        private lateinit var SHOW_OVERVIEW_OVERFLOW_REFRESH_SHOW_SELECTED: String
        private lateinit var SHOW_OVERVIEW_SWIPED_TO_REFRESH: String
        private lateinit var SHOW_OVERVIEW_EDIT_TAGS_SELECTED: String
        private lateinit var SHOW_OVERVIEW_ADD_TAG_SELECTED: String
        private lateinit var SHOW_OVERVIEW_ADD_FAVORITE_SELECTED: String
        private lateinit var SHOW_OVERVIEW_REMOVE_FAVORITE_FAB_SELECTED: String
        private lateinit var SHOW_OVERVIEW_NEXT_EPISODE_MARKED_WATCHED: String
        private lateinit var SHOW_OVERVIEW_NEXT_EPISODE_SELECTED: String
        private lateinit var SHOW_OVERVIEW_DETAILS_SELECTED: String
        private lateinit var SHOW_OVERVIEW_ACTORS_SELECTED: String
        private lateinit var SHOW_OVERVIEW_SEASON_SELECTED: String
        private lateinit var SHOW_OVERVIEW_SPECIALS_SELECTED: String
        private lateinit var SHOW_OVERVIEW_EPISODE_SELECTED: String
        private lateinit var SHOW_OVERVIEW_EPISODE_MARKED_WATCHED: String
        private lateinit var SHOW_OVERVIEW_EPISODE_MARKED_UNWATCHED: String
        private lateinit var SHOW_OVERVIEW_SEASON_MARKED_WATCHED: String
        private lateinit var SHOW_OVERVIEW_SEASON_MARKED_UNWATCHED: String
        private lateinit var SHOW_OVERVIEW_IMDB_SELECTED: String
        private lateinit var SHOW_OVERVIEW_SHOW_PREFERENCES_SELECTED: String
        
        /**
         * EPISODE_OVERVIEW reuses the EDIT_TAGS, ADD_TAG and IMDB suffixes from SHOW_OVERVIEW with
         * its own prefix, so show and episode screens never share a name.
         */
        private lateinit var EPISODE_OVERVIEW_EDIT_TAGS_SELECTED: String
        private lateinit var EPISODE_OVERVIEW_ADD_TAG_SELECTED: String
        private lateinit var EPISODE_OVERVIEW_MARK_WATCHED_SELECTED: String
        private lateinit var EPISODE_OVERVIEW_MARK_UNWATCHED_SELECTED: String
        private lateinit var EPISODE_OVERVIEW_EPISODE_CHANGED: String
        private lateinit var EPISODE_OVERVIEW_IMDB_SELECTED: String
        
        /**
         * TAGGED_SHOW is a base within the TAGGED group, and the three TAGGED_SHOW_MORE_* names
         * after it extend it.
         */
        private lateinit var TAGGED_EDIT_BUTTON_SELECTED: String
        private lateinit var TAGGED_DELETE_BUTTON_SELECTED: String
        private lateinit var TAGGED_SHOW: String
        private lateinit var TAGGED_SHOW_MORE_BUTTON_SELECTED: String
        private lateinit var TAGGED_SHOW_MORE_ADD_FAVORITE_SELECTED: String
        private lateinit var TAGGED_SHOW_MORE_REMOVE_FAVORITE_SELECTED: String

    }
}
