package com.cyvivia.analytics

// Analytics event names, readable from outside and set only inside the companion object.
interface Event {
    /**
     * Living in the interface's companion, each name is read as Event.NAME with no instance, and
     * all readers share the one copy.
     */
    companion object {

        /**
         * A lateinit String has no default: reading any of these before the companion assigns it
         * throws UninitializedPropertyAccessException instead of yielding null or an empty name.
         * Code outside this interface and its companion cannot call isInitialized on them to check
         * first, so each read relies on assignment having already happened.
         */
        lateinit var EP_NOTIF: String private set
        lateinit var EP_NOTIF_ENABLED: String private set
        lateinit var EP_NOTIF_DISABLED: String private set
        lateinit var EP_NOTIF_SHOWS_CHANGED: String private set
        lateinit var EP_NOTIF_SHOW_TAG_ADDED: String private set
        lateinit var EP_NOTIF_SHOW_TAG_REMOVED: String private set
        lateinit var EP_NOTIF_TIME_OFFSET_CHANGED: String private set
        lateinit var EP_NOTIF_SOUND_CHANGED: String private set
        lateinit var EP_NOTIF_VIBRATE_ENABLED: String private set
        lateinit var EP_NOTIF_VIBRATE_DISABLED: String private set
        lateinit var EP_NOTIF_DISPLAYED: String private set
        lateinit var EP_NOTIF_DELETED: String private set
        lateinit var EP_NOTIF_GROUP_DELETED: String private set
        lateinit var EP_NOTIF_MARKED_WATCHED: String private set
        lateinit var EP_NOTIF_OPENED: String private set
        lateinit var EP_SPECIALS_ENABLED: String private set
        lateinit var EP_SPECIALS_DISABLED: String private set
        lateinit var EP_NUMBER_FORMAT_CHANGED: String private set

        /**
         * The declared type is plain String, so nothing makes the names in different groups hold
         * distinct values; two names set to the same text would log as one event.
         */
        lateinit var THEME_MODE_CHANGED: String private set
        lateinit var LIGHT_THEME_CHANGED: String private set
        lateinit var DARK_THEME_CHANGED: String private set

        lateinit var EXIT_ON_BACK_ENABLED: String private set
        lateinit var EXIT_ON_BACK_DISABLED: String private set

        lateinit var DAY_NIGHT_LOCATION_DIALOG_SHOWN: String private set
        lateinit var DAY_NIGHT_LOCATION_DIALOG_YES_BUTTON_CLICKED: String private set
        lateinit var DAY_NIGHT_LOCATION_DIALOG_NO_BUTTON_CLICKED: String private set
        lateinit var DAY_NIGHT_LOCATION_PERMISSION_GRANTED: String private set
        lateinit var DAY_NIGHT_LOCATION_PERMISSION_DENIED: String private set

        /**
         * Because these are var, the companion object can reassign a name after it has been read
         * once. Anyone who copied the earlier value keeps that stale text.
         */
        lateinit var ACCOUNT: String private set
        lateinit var ACCOUNT_CHANGE_EMAIL_SELECTED: String private set
        lateinit var ACCOUNT_CHANGE_PASSWORD_SELECTED: String private set
        lateinit var ACCOUNT_LOGOUT_SELECTED: String private set
        lateinit var ACCOUNT_EMAIL_CHANGED: String private set
        lateinit var ACCOUNT_PASSWORD_CHANGED: String private set
        lateinit var ACCOUNT_LOGGED_OUT: String private set
        lateinit var USER_VIEWED_LOGIN: String private set
        lateinit var USER_LOGIN_ERROR: String private set
        lateinit var USER_CREATE_ACCOUNT_ERROR: String private set
        lateinit var USER_SELECTED_SMART_LOCK_HINT: String private set
        lateinit var USER_CANCELED_SELECT_SMART_LOCK_CREDENTIAL: String private set
        lateinit var USER_CANCELED_SMART_LOCK_HINT: String private set
        lateinit var USER_SAVED_SMART_LOCK_CREDENTIAL: String private set
        lateinit var USER_CANCELED_SAVED_SMART_LOCK_CREDENTIAL: String private set

        lateinit var NAV: String private set
        lateinit var NAV_DEFAULT_SCREEN_CHANGED: String private set
        lateinit var NAV_MODE_CHANGED: String private set
        lateinit var NAV_MENU_BUTTON_SELECTED: String private set
        lateinit var NAV_MENU_OPENED: String private set
        lateinit var NAV_MENU_CLOSED: String private set
        lateinit var NAV_BACK_BUTTON_SELECTED: String private set
        lateinit var NAV_HOME_SELECTED: String private set
        lateinit var NAV_SHOWS_SELECTED: String private set
        lateinit var NAV_SCHEDULE_SELECTED: String private set
        lateinit var NAV_TO_DO_SELECTED: String private set
        lateinit var NAV_TOP_FAVS_SELECTED: String private set
        lateinit var NAV_HOME_RESELECTED: String private set
        lateinit var NAV_SHOWS_RESELECTED: String private set
        lateinit var NAV_SCHEDULE_RESELECTED: String private set
        lateinit var NAV_TO_DO_RESELECTED: String private set
        lateinit var NAV_TOP_FAVS_RESELECTED: String private set
        lateinit var NAV_TAGS_SELECTED: String private set
        lateinit var NAV_SETTINGS_SELECTED: String private set
        lateinit var NAV_SEND_FEEDBACK_SELECTED: String private set
        lateinit var NAV_PERSONALIZATION_SETTINGS_SELECTED: String private set
        lateinit var NAV_EPISODE_SETTINGS_SELECTED: String private set
        lateinit var NAV_NOTIFICATION_SETTINGS_SELECTED: String private set
        lateinit var NAV_CALENDAR_SYNC_SETTINGS_SELECTED: String private set
        lateinit var NAV_TRAKT_SETTINGS_SELECTED: String private set
        lateinit var NAV_ACCOUNT_SETTINGS_SELECTED: String private set
        lateinit var NAV_INFO_SETTINGS_SELECTED: String private set

        /**
         * The blank lines only group names for reading; they have no effect on the values.
         */
        lateinit var FILTER: String private set
        lateinit var FILTER_SHOWS_SELECTED: String private set
        lateinit var FILTER_SCHEDULE_SELECTED: String private set
        lateinit var FILTER_TO_DO_SELECTED: String private set
        lateinit var FILTER_TOP_FAVS_SELECTED: String private set

        lateinit var FEATURED: String private set
        lateinit var FEATURED_FANART_SELECTED: String private set
        lateinit var FEATURED_CARD_SELECTED: String private set
        lateinit var FEATURED_CARD_MORE_BUTTON_SELECTED: String private set
        lateinit var FEATURED_CARD_MORE_ADD_FAVORITE_SELECTED: String private set

        lateinit var USER_SHOWS: String private set
    }
}
