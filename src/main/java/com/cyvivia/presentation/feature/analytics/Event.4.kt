package com.cyvivia.presentation.feature.analytics

/**
 * The interface only holds the companion, and the constants are read as Event.NAME.
 */
interface Event {
    /**
     * These are plain properties, not const, so Java code reaches them through getters on
     * Event.Companion, and each var also gets a setter. Every value here must stay distinct,
     * because two constants sharing a string could not be told apart once logged.
     */
    companion object {
        /** Episode notifications */
        val EP_NOTIF = "episodeNotifications"
        /**
         * Each var in this object can be reassigned by any caller. Because the companion holds one
         * shared value, a reassignment changes the name seen by every later read in the process.
         * Values in this group begin with EP_NOTIF's string, "episodeNotifications", followed by
         * the action, so new entries should keep that prefix.
         */
        var EP_NOTIF_ENABLED = "episodeNotificationsEnabled"
        var EP_NOTIF_DISABLED = "episodeNotificationsDisabled"
        var EP_NOTIF_SHOWS_CHANGED = "episodeNotificationsShowsChanged"
        var EP_NOTIF_SHOW_TAG_ADDED = "episodeNotificationsShowTagAdded"
        var EP_NOTIF_SHOW_TAG_REMOVED = "episodeNotificationsShowTagRemoved"
        var EP_NOTIF_TIME_OFFSET_CHANGED = "episodeNotificationsTimeOffsetChanged"
        var EP_NOTIF_SOUND_CHANGED = "episodeNotificationsSoundChanged"
        var EP_NOTIF_VIBRATE_ENABLED = "episodeNotificationsVibrateEnabled"
        var EP_NOTIF_VIBRATE_DISABLED = "episodeNotificationsVibrateDisabled"
        var EP_NOTIF_DISPLAYED = "episodeNotificationsDisplayed"
        var EP_NOTIF_DELETED = "episodeNotificationsDeleted"
        var EP_NOTIF_GROUP_DELETED = "episodeNotificationsGroupDeleted"
        var EP_NOTIF_MARKED_WATCHED = "episodeNotificationsMarkedWatched"
        var EP_NOTIF_OPENED = "episodeNotificationsOpened"

        /** Episode display */
        val EP_SPECIALS_ENABLED = "episodeSpecialsEnabled"
        val EP_SPECIALS_DISABLED = "episodeSpecialsDisabled"
        val EP_NUMBER_FORMAT_CHANGED = "episodeNumberFormatChanged"

        /** Theme changed */
        val THEME_CHANGED = "themeChanged"

        /** Exit on back */
        val EXIT_ON_BACK_ENABLED = "exitOnBackEnabled"
        val EXIT_ON_BACK_DISABLED = "exitOnBackDisabled"

        /** Day/night location */
        val DAY_NIGHT_LOCATION_DIALOG_SHOWN = "dayNightLocationDialogShown"
        val DAY_NIGHT_LOCATION_DIALOG_YES_BUTTON_CLICKED = "dayNightLocationDialogYesButtonClicked"
        val DAY_NIGHT_LOCATION_DIALOG_NO_BUTTON_CLICKED = "dayNightLocationDialogNoButtonClicked"
        val DAY_NIGHT_LOCATION_PERMISSION_GRANTED = "dayNightLocationPermissionGranted"
        val DAY_NIGHT_LOCATION_PERMISSION_DENIED = "dayNightLocationPermissionDenied"

        /** Account */
        val ACCOUNT = "account"
        /**
         * Values here begin with ACCOUNT's "account".
         */
        var ACCOUNT_CHANGE_EMAIL_SELECTED = "accountChangeEmailSelected"
        var ACCOUNT_CHANGE_PASSWORD_SELECTED = "accountChangePasswordSelected"
        var ACCOUNT_LOGOUT_SELECTED = "accountLogoutSelected"
        var ACCOUNT_EMAIL_CHANGED = "accountEmailChanged"
        var ACCOUNT_PASSWORD_CHANGED = "accountPasswordChanged"
        var ACCOUNT_LOGGED_OUT = "accountLoggedOut"

        /** Login */
        val USER_VIEWED_LOGIN = "userViewedLogin"
        val USER_LOGIN_ERROR = "userLoginError"
        val USER_CREATE_ACCOUNT_ERROR = "userCreateAccountError"
        val USER_SELECTED_SMART_LOCK_HINT = "userSelectedSmartLockHint"
        val USER_CANCELED_SELECT_SMART_LOCK_CREDENTIAL =
            "userCanceledSelectSmartLockCredential"
        val USER_CANCELED_SMART_LOCK_HINT = "userCanceledSmartLockHint"
        val USER_SAVED_SMART_LOCK_CREDENTIAL = "userSavedSmartLockCredential"
        val USER_CANCELED_SAVED_SMART_LOCK_CREDENTIAL =
            "userCanceledSavedSmartLockCredential"

        /** Navigation */
        val NAV = "navigation"
        /**
         * Values begin with NAV's "navigation". Each tab has both a Selected and a Reselected
         * entry.
         */
        var NAV_DEFAULT_SCREEN_CHANGED = "navigationDefaultScreenChanged"
        var NAV_MODE_CHANGED = "navigationModeChanged"
        var NAV_MENU_BUTTON_SELECTED = "navigationMenuButtonSelected"
        var NAV_MENU_OPENED = "navigationMenuOpened"
        var NAV_MENU_CLOSED = "navigationMenuClosed"
        var NAV_BACK_BUTTON_SELECTED = "navigationBackButtonSelected"
        var NAV_HOME_SELECTED = "navigationHomeSelected"
        var NAV_SHOWS_SELECTED = "navigationShowsSelected"
        var NAV_SCHEDULE_SELECTED = "navigationScheduleSelected"
        var NAV_TO_DO_SELECTED = "navigationToDoSelected"
        var NAV_TOP_FAVS_SELECTED = "navigationTopFavsSelected"
        var NAV_HOME_RESELECTED = "navigationHomeReselected"
        var NAV_SHOWS_RESELECTED = "navigationShowsReselected"
        var NAV_SCHEDULE_RESELECTED = "navigationScheduleReselected"
        var NAV_TO_DO_RESELECTED = "navigationToDoReselected"
        var NAV_TOP_FAVS_RESELECTED = "navigationTopFavsReselected"
        var NAV_TAGS_SELECTED = "navigationTagsSelected"
        var NAV_SETTINGS_SELECTED = "navigationSettingsSelected"
        var NAV_SEND_FEEDBACK_SELECTED = "navigationSendFeedbackSelected"
        var NAV_PERSONALIZATION_SETTINGS_SELECTED = "navigationPersonalizationSettingsSelected"
        var NAV_EPISODE_SETTINGS_SELECTED = "navigationEpisodeSettingsSelected"
        var NAV_NOTIFICATION_SETTINGS_SELECTED = "navigationNotificationSettingsSelected"
        var NAV_CALENDAR_SYNC_SETTINGS_SELECTED = "navigationCalendarSyncSettingsSelected"
        var NAV_TRAKT_SETTINGS_SELECTED = "navigationTraktSettingsSelected"
        var NAV_ACCOUNT_SETTINGS_SELECTED = "navigationAccountSettingsSelected"
        var NAV_INFO_SETTINGS_SELECTED = "navigationInfoSettingsSelected"

        /** Filter */
        val FILTER = "filter"
        /**
         * Values begin with FILTER's "filter".
         */
        var FILTER_SHOWS_SELECTED = "filterShowsSelected"
        var FILTER_SCHEDULE_SELECTED = "filterScheduleSelected"
        var FILTER_TO_DO_SELECTED = "filterToDoSelected"
        var FILTER_TOP_FAVS_SELECTED = "filterTopFavsSelected"

        /** Featured */
        val FEATURED = "featured"
        var FEATURED_FANART_SELECTED = "featuredFanArtSelected"

        /** Featured card */
        var FEATURED_CARD_SELECTED = "featuredCardSelected"
        var FEATURED_CARD_MORE_BUTTON_SELECTED = "featuredCardMoreButtonSelected"
        var FEATURED_CARD_MORE_ADD_FAVORITE_SELECTED =
            "featuredCardMoreAddFavoriteSelected"
        var FEATURED_CARD_MORE_REMOVE_FAVORITE_SELECTED =
            "featuredCardMoreRemoveFavoriteSelected"
        var FEATURED_CARD_MORE_TAGS_SELECTED = "featuredCardMoreTagsSelected"
        var FEATURED_CARD_SHOW_PREFERENCES_SELECTED = "featuredCardShowPreferencesSelected"

        /** Top favs status dialog */
        val TOP_FAVS_STATUS_DIALOG = "topFavsStatusDialog"
        /**
         * Values begin with TOP_FAVS_STATUS_DIALOG's string, and the genre and time frame dialogs
         * below follow the same pattern with their own base strings.
         */
        var TOP_FAVS_STATUS_DIALOG_DONE_BUTTON_SELECTED =
            "topFavsStatusDialogDoneButtonSelected"
        var TOP_FAVS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED =
            "topFavsStatusDialogClearButtonSelected"

        /** Top favs genre dialog */
        val TOP_FAVS_GENRE_DIALOG = "topFavsGenreDialog"
        var TOP_FAVS_GENRE_DIALOG_DONE_BUTTON_SELECTED =
            "topFavsGenreDialogDoneButtonSelected"
        var TOP_FAVS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED =
            "topFavsGenreDialogClearButtonSelected"

        /** Top favs time frame dialog */
        val TOP_FAVS_TIME_FRAME_DIALOG = "topFavsTimeFrameDialog"
        var TOP_FAVS_TIME_FRAME_DIALOG_TIME_FRAME_CHANGED =
            "topFavsTimeFrameDialogTimeFrameChanged"

        /** User shows */
        val USER_SHOWS = "userShows"
        /**
         * Values begin with USER_SHOWS's "userShows".
         */
        var USER_SHOWS_MORE_BUTTON_SELECTED = "userShowsMoreButtonSelected"
        var USER_SHOWS_MORE_ADD_FAVORITE_SELECTED = "userShowsMoreAddFavoriteSelected"
        var USER_SHOWS_MORE_REMOVE_FAVORITE_SELECTED = "userShowsMoreRemoveFavoriteSelected"
        var USER_SHOWS_MORE_TAGS_SELECTED = "userShowsMoreTagsSelected"
        var USER_SHOWS_MORE_HIDE_SHOW = "userShowsMoreHideShow"
        var USER_SHOWS_MORE_UNHIDE_SHOW = "userShowsMoreUnhideShow"
    }
}
