package com.cyvivia.analytics

/**
 * This interface holds nothing but its companion object, so it is used as a namespace of names,
 * not as a type to implement.
 */
interface Event {
    /**
     * A companion object is created once per process, so every field below has one shared value,
     * and the last assignment is what all readers in Event see. All fields are private, so only
     * code inside Event can read or set them.
     */
    companion object {

        // region App widget
        private lateinit var APP_WIDGET_LIGHT_PROGRESS_BAR_COLOR_CHANGED: String

        /**
         * lateinit fields start with no value. Reading one before assignment throws
         * UninitializedPropertyAccessException rather than returning null or an empty string. They
         * cannot be set to null either, and isInitialized is only reachable where the field is
         * visible.
         */
        private lateinit var APP_WIDGET_DARK_BACKGROUND_COLOR_CHANGED: String
        private lateinit var APP_WIDGET_DARK_PAST_BACKGROUND_COLOR_CHANGED: String
        private lateinit var APP_WIDGET_DARK_TOOLBAR_COLOR_CHANGED: String
        private lateinit var APP_WIDGET_DARK_TOOLBAR_ICON_COLOR_CHANGED: String
        private lateinit var APP_WIDGET_DARK_INDICATOR_COLOR_CHANGED: String
        private lateinit var APP_WIDGET_DARK_PRIMARY_TEXT_COLOR_CHANGED: String
        private lateinit var APP_WIDGET_DARK_SECONDARY_TEXT_COLOR_CHANGED: String
        private lateinit var APP_WIDGET_DARK_WATCHED_ICON_COLOR_CHANGED: String
        private lateinit var APP_WIDGET_DARK_UNWATCHED_ICON_COLOR_CHANGED: String
        private lateinit var APP_WIDGET_DARK_PROGRESS_BAR_COLOR_CHANGED: String

        /**
         * The reset names follow the same ten color slots, in the same order, as the dark changed
         * names above: background, past background, toolbar, toolbar icon, indicator, primary
         * text, secondary text, watched icon, unwatched icon, progress bar.
         */
        private lateinit var APP_WIDGET_LIGHT_BACKGROUND_COLOR_RESET: String
        private lateinit var APP_WIDGET_LIGHT_PAST_BACKGROUND_COLOR_RESET: String
        private lateinit var APP_WIDGET_LIGHT_TOOLBAR_COLOR_RESET: String
        private lateinit var APP_WIDGET_LIGHT_TOOLBAR_ICON_COLOR_RESET: String
        private lateinit var APP_WIDGET_LIGHT_INDICATOR_COLOR_RESET: String
        private lateinit var APP_WIDGET_LIGHT_PRIMARY_TEXT_COLOR_RESET: String
        private lateinit var APP_WIDGET_LIGHT_SECONDARY_TEXT_COLOR_RESET: String
        private lateinit var APP_WIDGET_LIGHT_WATCHED_ICON_COLOR_RESET: String
        private lateinit var APP_WIDGET_LIGHT_UNWATCHED_ICON_COLOR_RESET: String
        private lateinit var APP_WIDGET_LIGHT_PROGRESS_BAR_COLOR_RESET: String

        /**
         * This block is the dark-theme copy of the light reset block, slot for slot.
         */
        private lateinit var APP_WIDGET_DARK_BACKGROUND_COLOR_RESET: String
        private lateinit var APP_WIDGET_DARK_PAST_BACKGROUND_COLOR_RESET: String
        private lateinit var APP_WIDGET_DARK_TOOLBAR_COLOR_RESET: String
        private lateinit var APP_WIDGET_DARK_TOOLBAR_ICON_COLOR_RESET: String
        private lateinit var APP_WIDGET_DARK_INDICATOR_COLOR_RESET: String
        private lateinit var APP_WIDGET_DARK_PRIMARY_TEXT_COLOR_RESET: String
        private lateinit var APP_WIDGET_DARK_SECONDARY_TEXT_COLOR_RESET: String
        private lateinit var APP_WIDGET_DARK_WATCHED_ICON_COLOR_RESET: String
        private lateinit var APP_WIDGET_DARK_UNWATCHED_ICON_COLOR_RESET: String
        private lateinit var APP_WIDGET_DARK_PROGRESS_BAR_COLOR_RESET: String

        // region Themes
        private lateinit var APP_WIDGET_LAYOUT_MODE_DIALOG_SHOWN: String
        /**
         * Layout mode and theme mode each pair a dialog-shown name with a changed name. Light and
         * dark themes each get their own shown and changed names.
         */
        private lateinit var APP_WIDGET_LAYOUT_MODE_CHANGED: String

        private lateinit var APP_WIDGET_THEME_MODE_DIALOG_SHOWN: String
        private lateinit var APP_WIDGET_THEME_MODE_CHANGED: String

        private lateinit var APP_WIDGET_LIGHT_THEME_DIALOG_SHOWN: String
        private lateinit var APP_WIDGET_DARK_THEME_DIALOG_SHOWN: String

        private lateinit var APP_WIDGET_LIGHT_THEME_CHANGED: String
        private lateinit var APP_WIDGET_DARK_THEME_CHANGED: String
        // endregion

        // endregion

        // region Calendar sync
        private lateinit var CALENDAR_SYNC: String
        private lateinit var CALENDAR_SYNC_ENABLED: String
        private lateinit var CALENDAR_SYNC_DISABLED: String
        private lateinit var CALENDAR_SYNC_SHOWS_CHANGED: String
        private lateinit var CALENDAR_SYNC_SHOW_TAG_ADDED: String
        private lateinit var CALENDAR_SYNC_SHOW_TAG_REMOVED: String
        private lateinit var CALENDAR_SYNC_CALENDAR_CHANGED: String
        private lateinit var CALENDAR_SYNC_NOTIFICATION_TIME_CHANGED: String
        private lateinit var CALENDAR_SYNC_EVENTS_INSERTED: String
        private lateinit var CALENDAR_SYNC_EVENTS_DELETED: String
        private lateinit var CALENDAR_SYNC_EVENTS_UPDATED: String

        private lateinit var CALENDAR_PERMISSION_GRANTED: String
        private lateinit var CALENDAR_PERMISSION_DENIED: String
        // endregion

        // region Trakt.tv
        private lateinit var TRAKT: String

        /**
         * Because these are var rather than val, any of them can be assigned again after the first
         * time, and the newer value replaces the old one.
         */
        private lateinit var TRAKT_USER_LOGGED_IN: String
        private lateinit var TRAKT_USER_LOGGED_OUT: String
        private lateinit var TRAKT_USER_LOGIN_ERROR: String

        private lateinit var TRAKT_WATCH_SYNC_ENABLED: String
        private lateinit var TRAKT_WATCH_SYNC_DISABLED: String

        private lateinit var TRAKT_SYNC_WATCHLIST_ENABLED: String
        private lateinit var TRAKT_SYNC_WATCHLIST_DISABLED: String

        private lateinit var TRAKT_SYNC_LISTS_ENABLED: String
        private lateinit var TRAKT_SYNC_LISTS_DISABLED: String

        private lateinit var TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLED: String
        /**
         * Enabled, enable-canceled and disabled are three separate outcomes of one watchlist
         * choice.
         */
        private lateinit var TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLE_CANCELED: String
        private lateinit var TRAKT_WATCHLIST_REMOVE_FAVORITES_DISABLED: String

        private lateinit var TRAKT_WATCHED_HISTORY_SYNC_PERFORMED: String
        private lateinit var TRAKT_WATCHLIST_SYNC_PERFORMED: String

        private lateinit var TRAKT_SYNC_WATCHED_PROGRESS_SELECTED: String

        private lateinit var TRAKT_SYNC_WATCHED_PROGRESS_CANCELED: String
        private lateinit var TRAKT_SYNC_WATCHED_PROGRESS_RETRY_SELECTED: String

        private lateinit var TRAKT_LOGIN_SNACKBAR_SHOWN: String
        private lateinit var TRAKT_LOGIN_SNACKBAR_LOGIN_SELECTED: String
        private lateinit var TRAKT_LOGIN_SNACKBAR_DISMISSED: String

        private lateinit var TRAKT_WATCHED_HISTORY_SYNC_DIALOG_SHOWN: String
        private lateinit var TRAKT_WATCHLIST_SYNC_DIALOG_SHOWN: String

        private lateinit var TRAKT_WATCHED_HISTORY_SYNC_DIALOG_NO_SELECTED: String
        private lateinit var TRAKT_WATCHLIST_SYNC_DIALOG_NO_SELECTED: String

        private lateinit var TRAKT_LIST_SYNC_DIALOG_SHOWN: String
        private lateinit var TRAKT_LIST_SYNC_DIALOG_NO_SELECTED: String

        private lateinit var TRAKT_LIST_SYNC_PERFORMED: String
        // endregion

        // region Admin
        private lateinit var SHOW_ADMIN_ACCESSED: String
        private lateinit var EPISODE_ADMIN_ACCESSED: String
        private lateinit var ADMIN_ACCESSED: String
        // endregion

        // region App
        private lateinit var OPEN_SOURCE_LICENSES_VIEWED: String
        // endregion

        // region Premium key app
        private lateinit var PREMIUM_KEY_APP_IS_INSTALLED: String
        // endregion

        // region Ads
        private lateinit var AD: String

        // region Ads / Interstitial
        private lateinit var AD_INTERSTITIAL: String

        /**
         * Each interstitial placement has three names: the placement itself, then shown and
         * clicked.
         */
        private lateinit var AD_INTERSTITIAL_SHOW_OVERVIEW: String
        private lateinit var AD_INTERSTITIAL_SHOW_OVERVIEW_SHOWN: String
        private lateinit var AD_INTERSTITIAL_SHOW_OVERVIEW_CLICKED: String

        private lateinit var AD_INTERSTITIAL_EPISODE_OVERVIEW: String
        private lateinit var AD_INTERSTITIAL_EPISODE_OVERVIEW_SHOWN: String
        private lateinit var AD_INTERSTITIAL_EPISODE_OVERVIEW_CLICKED: String

        private lateinit var AD_INTERSTITIAL_EPISODE_WATCHED: String
        private lateinit var AD_INTERSTITIAL_EPISODE_WATCHED_SHOWN: String
        private lateinit var AD_INTERSTITIAL_EPISODE_WATCHED_CLICKED: String
        // endregion

        // region Ads / NativeExpress
        private lateinit var AD_NATIVE_EXPRESS: String

        /**
         * Native express placements carry only a clicked name, with no shown name as the
         * interstitials have.
         */
        private lateinit var AD_NATIVE_EXPRESS_USER_SHOWS_CLICKED: String
        private lateinit var AD_NATIVE_EXPRESS_TOP_FAVS_CLICKED: String
        private lateinit var AD_NATIVE_EXPRESS_SEARCH_CLICKED: String

        private lateinit var AD_NATIVE_EXPRESS_TO_DO_CLICKED: String
        private lateinit var AD_NATIVE_EXPRESS_SCHEDULE_CLICKED: String
        private lateinit var AD_NATIVE_EXPRESS_FEATURED_CLICKED: String
        // endregion

        // endregion

        // region Privacy policy
        private lateinit var PRIVACY_POLICY: String
        private lateinit var PRIVACY_POLICY_UPDATED_DIALOG_SHOWN: String
        /**
         * Consent has three recorded outcomes: given, refused, and later withdrawn.
         */
        private lateinit var PRIVACY_POLICY_DID_CONSENT: String
        private lateinit var PRIVACY_POLICY_DID_NOT_CONSENT: String
        private lateinit var PRIVACY_POLICY_WITHDREW_CONSENT: String
        // endregion

        // region TermsAndConditions
        private lateinit var TERMS_AND_CONDITIONS: String
        private lateinit var TERMS_AND_CONDITIONS_UPDATED_DIALOG_SHOWN: String
        /**
         * Terms record only accepted or declined, with no withdrawal name as privacy policy has.
         */
        private lateinit var TERMS_AND_CONDITIONS_ACCEPTED: String
        private lateinit var TERMS_AND_CONDITIONS_DECLINED: String
        // endregion
    }
}
