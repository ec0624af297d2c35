package com.cyvivia.presentation.feature.analytics

// Analytics event names, built from shared prefixes.
interface Event {

    /**
     * Every property below is built once, when the companion object is initialized, in declaration
     * order. A prefix therefore has to be declared above any name that embeds it. None of them is
     * const, so Java callers reach them through Event.Companion getters rather than static
     * constants.
     */
    companion object {
        /**
         * Navigation events
         */
        val NAV: String = "nav_"

        /**
         * Filter events
         */
        val FILTER: String = "filter_"

        /**
         * Featured events
         */
        val FEATURED: String = "feat_"

        /**
         * User shows events
         */
        val USER_SHOWS: String = "us_"

        /**
         * Schedule events
         */
        val SCHEDULE: String = "sched_"

        /**
         * To do events
         */
        val TO_DO: String = "to_do_"

        /**
         * Top favorites events
         */
        val TOP_FAVS: String = "tf_"

        /**
         * Show search events
         */
        val SHOW_SEARCH: String = "ss_"

        /**
         * Account events
         */
        val ACCOUNT: String = "account_"

        /**
         * Show overview events
         */
        val SHOW_OVERVIEW: String = "show_ov_"

        /**
         * Show to do events
         */
        val SHOW_TO_DO: String = "show_to_do_"

        /**
         * Tagged shows events
         */
        val TAGGED: String = "tgd_"

        /**
         * Tagged show events
         */
        val TAGGED_SHOW: String = "${TAGGED}show_"

        /**
         * Tagged episode events
         */
        val TAGGED_EPISODE: String = "${TAGGED}ep_"

        /**
         * Episode overview events
         */
        val EPISODE_OVERVIEW: String = "ep_ov_"

        /**
         * Episode notification events
         */
        val EP_NOTIF: String = "ep_notif_"

        /**
         * Trakt events
         */
        val TRAKT: String = "trakt_"

        /**
         * Filter on schedule events
         */
        val FILTER_SCHEDULE: String = "${FILTER}${SCHEDULE}"

        /**
         * Filter on shows (user shows) events
         */
        val FILTER_SHOWS: String = "${FILTER}shows_"

        /**
         * Filter on to do events
         */
        val FILTER_TO_DO: String = "${FILTER}${TO_DO}"

        /**
         * Filter on top favorites events
         */
        val FILTER_TOP_FAVS: String = "${FILTER}${TOP_FAVS}"

        /**
         * Top favorites status dialog events
         */
        val TOP_FAVS_STATUS_DIALOG: String = "${TOP_FAVS}status_"

        /**
         * Top favorites genre dialog events
         */
        val TOP_FAVS_GENRE_DIALOG: String = "${TOP_FAVS}genre_"

        /**
         * Top favorites time frame dialog events
         */
        val TOP_FAVS_TIME_FRAME_DIALOG: String = "tf_time_frame"

        /**
         * User shows status dialog events
         */
        val USER_SHOWS_STATUS_DIALOG: String = "${TOP_FAVS}status_"

        /**
         * User shows genre dialog events
         */
        val USER_SHOWS_GENRE_DIALOG: String = "${TOP_FAVS}genre_"

        /**
         * Ad events
         */
        val AD: String = "ad_"

        /**
         * Interstitial ad events
         */
        var AD_INTERSTITIAL: String = "${AD}int_"

        /**
         * Native express ad events
         */
        var AD_NATIVE_EXPRESS: String = "${AD}ne_"

        /**
         * App widget events
         */
        val APP_WIDGET: String = "aw_"

        /**
         * Show overview overflow events
         */
        var SHOW_OVERVIEW_OVERFLOW = "$SHOW_OVERVIEW" + "of_"

        /**
         * Calendar sync events
         */
        val CALENDAR_SYNC: String = "cal_sy_"

        /**
         * These names are plain literals and use no shared prefix, so renaming a prefix leaves
         * them unchanged. USER_LOGIN_ERROR gives "user_login_error", which stays distinct from
         * TRAKT_USER_LOGIN_ERROR, "trakt_user_login_error".
         */
        val ADMIN_ACCESSED: String = "admin_accessed"
        val SHOW_ADMIN_ACCESSED: String = "show_admin_accessed"
        val EPISODE_ADMIN_ACCESSED: String = "episode_admin_accessed"
        val CALENDAR_PERMISSION_DENIED: String = "calendar_permission_denied"
        val CALENDAR_PERMISSION_GRANTED: String = "calendar_permission_granted"
        val DAY_NIGHT_LOCATION_DIALOG_SHOWN: String = "day_night_loc_dialog_shown"
        val DAY_NIGHT_LOCATION_DIALOG_YES_BUTTON_CLICKED: String = "day_night_loc_dialog_yes_clicked"
        val DAY_NIGHT_LOCATION_DIALOG_NO_BUTTON_CLICKED: String = "day_night_loc_dialog_no_clicked"
        val DAY_NIGHT_LOCATION_PERMISSION_DENIED: String = "day_night_loc_perm_denied"
        val DAY_NIGHT_LOCATION_PERMISSION_GRANTED: String = "day_night_loc_perm_granted"
        val EPISODE_TAG_ADDED: String = "episode_tag_added"
        val EPISODE_TAG_BOTTOM_SHEET_SHOWN: String = "episode_tag_bottom_sheet_shown"
        val EPISODE_TAG_REMOVED: String = "episode_tag_removed"
        /**
         * SHOW_TAG_ADDED, "show_tag_added", is a separate name from EP_NOTIF_SHOW_TAG_ADDED,
         * "ep_notif_show_tag_added", and from CALENDAR_SYNC_SHOW_TAG_ADDED,
         * "cal_sy_show_tag_added".
         */
        val SHOW_TAG_ADDED: String = "show_tag_added"
        val SHOW_TAG_BOTTOM_SHEET_SHOWN: String = "show_tag_bottom_sheet_shown"
        val SHOW_TAG_REMOVED: String = "show_tag_removed"
        val TAG_CREATED: String = "tag_created"
        val TAG_DELETED: String = "tag_deleted"
        val TAG_EDITED: String = "tag_edited"
        val EP_NUMBER_FORMAT_CHANGED: String = "ep_number_format_changed"
        val EP_SPECIALS_ENABLED: String = "ep_specials_enabled"
        val EP_SPECIALS_DISABLED: String = "ep_specials_disabled"
        val EXIT_ON_BACK_ENABLED: String = "exit_on_back_enabled"
        val EXIT_ON_BACK_DISABLED: String = "exit_on_back_disabled"
        val OPEN_SOURCE_LICENSES_VIEWED: String = "open_source_licenses_viewed"
        val PREMIUM_KEY_APP_IS_INSTALLED: String = "premium_key_app_is_installed"
        val THEME_CHANGED: String = "theme_changed"
        val USER_VIEWED_LOGIN: String = "user_viewed_login"
        val USER_LOGIN_ERROR: String = "user_login_error"
        val USER_CREATE_ACCOUNT_ERROR: String = "user_create_account_error"
        val USER_SELECTED_SMART_LOCK_HINT: String = "user_sel_smrt_lck_hint"
        val USER_CANCELED_SMART_LOCK_HINT: String = "user_canceled_smrt_lck_hint"
        val USER_SAVED_SMART_LOCK_CREDENTIAL: String = "user_saved_smrt_lck_cred"
        val USER_CANCELED_SAVED_SMART_LOCK_CREDENTIAL: String = "user_canceled_saved_smrt_lck_cred"
        val USER_CANCELED_SELECT_SMART_LOCK_CREDENTIAL: String = "user_canceled_select_smrt_lck_cred"

        /**
         * From here on the names are var. Assigning one later changes only that property. A
         * composite such as AD_INTERSTITIAL_SHOW_OVERVIEW keeps the text its parts had when the
         * companion was initialized. Example: EP_NOTIF_ENABLED is "ep_notif_enabled".
         */
        var EP_NOTIF_ENABLED = "${EP_NOTIF}enabled"
        var EP_NOTIF_DISABLED = "${EP_NOTIF}disabled"
        var EP_NOTIF_SHOWS_CHANGED = "${EP_NOTIF}shows_changed"
        var EP_NOTIF_SHOW_TAG_ADDED = "${EP_NOTIF}show_tag_added"
        var EP_NOTIF_SHOW_TAG_REMOVED = "${EP_NOTIF}show_tag_removed"
        var EP_NOTIF_TIME_OFFSET_CHANGED = "${EP_NOTIF}time_off_changed"
        var EP_NOTIF_SOUND_CHANGED = "${EP_NOTIF}sound_changed"
        var EP_NOTIF_VIBRATE_ENABLED = "${EP_NOTIF}vibrate_enabled"
        var EP_NOTIF_VIBRATE_DISABLED = "${EP_NOTIF}vibrate_disabled"
        var EP_NOTIF_DISPLAYED = "${EP_NOTIF}displayed"
        var EP_NOTIF_DELETED = "${EP_NOTIF}deleted"
        var EP_NOTIF_GROUP_DELETED = "${EP_NOTIF}group_deleted"
        var EP_NOTIF_MARKED_WATCHED = "${EP_NOTIF}marked_watched"
        var EP_NOTIF_OPENED = "${EP_NOTIF}opened"

        /**
         * ACCOUNT_CHANGE_EMAIL_SELECTED is "account_change_email_selected".
         */
        var ACCOUNT_CHANGE_EMAIL_SELECTED = "${ACCOUNT}change_email_selected"
        var ACCOUNT_CHANGE_PASSWORD_SELECTED = "${ACCOUNT}change_password_selected"
        var ACCOUNT_LOGOUT_SELECTED = "${ACCOUNT}logout_selected"
        var ACCOUNT_EMAIL_CHANGED = "${ACCOUNT}email_changed"
        var ACCOUNT_PASSWORD_CHANGED = "${ACCOUNT}password_changed"
        var ACCOUNT_LOGGED_OUT = "${ACCOUNT}logged_out"

        /**
         * NAV_DEFAULT_SCREEN_CHANGED is "nav_default_screen_changed". Each entry repeats its
         * destination in the suffix, for example "nav_shows_selected" and "nav_shows_reselected".
         */
        var NAV_DEFAULT_SCREEN_CHANGED = "${NAV}default_screen_changed"
        var NAV_MODE_CHANGED = "${NAV}mode_changed"
        var NAV_MENU_BUTTON_SELECTED = "${NAV}menu_button_selected"
        var NAV_MENU_OPENED = "${NAV}menu_opened"
        var NAV_MENU_CLOSED = "${NAV}menu_closed"
        var NAV_BACK_BUTTON_SELECTED = "${NAV}back_button_selected"
        var NAV_HOME_SELECTED = "${NAV}home_selected"
        var NAV_SHOWS_SELECTED = "${NAV}shows_selected"
        var NAV_SCHEDULE_SELECTED = "${NAV}schedule_selected"
        var NAV_TO_DO_SELECTED = "${NAV}to_do_selected"
        var NAV_TOP_FAVS_SELECTED = "${NAV}top_favs_selected"
        var NAV_HOME_RESELECTED = "${NAV}home_reselected"
        var NAV_SHOWS_RESELECTED = "${NAV}shows_reselected"
        var NAV_SCHEDULE_RESELECTED = "${NAV}schedule_reselected"
        var NAV_TO_DO_RESELECTED = "${NAV}to_do_reselected"
        var NAV_TOP_FAVS_RESELECTED = "${NAV}top_favs_reselected"
        var NAV_TAGS_SELECTED = "${NAV}tags_selected"
        var NAV_SETTINGS_SELECTED = "${NAV}settings_selected"
        var NAV_SEND_FEEDBACK_SELECTED = "${NAV}send_feedback_selected"
        /**
         * The suffix is kept as "p13n_settings_selected", giving "nav_p13n_settings_selected".
         */
        var NAV_PERSONALIZATION_SETTINGS_SELECTED = "${NAV}p13n_settings_selected"
        var NAV_EPISODE_SETTINGS_SELECTED = "${NAV}episode_settings_selected"
        var NAV_NOTIFICATION_SETTINGS_SELECTED = "${NAV}notif_settings_selected"
        var NAV_CALENDAR_SYNC_SETTINGS_SELECTED = "${NAV}cal_sync_settings_selected"
        var NAV_TRAKT_SETTINGS_SELECTED = "${NAV}trakt_settings_selected"
        var NAV_ACCOUNT_SETTINGS_SELECTED = "${NAV}account_settings_selected"
        var NAV_INFO_SETTINGS_SELECTED = "${NAV}info_settings_selected"

        /**
         * Here FILTER is joined to spelled-out words rather than to the screen prefixes.
         * FILTER_SCHEDULE_SELECTED is "filter_schedule_selected", while the FILTER_SCHEDULE family
         * starts "filter_sched_". Likewise FILTER_TOP_FAVS_SELECTED is "filter_top_favs_selected",
         * not "filter_tf_…". A match on "filter_sched_" or "filter_tf_" therefore leaves these
         * selection events out.
         */
        var FILTER_SHOWS_SELECTED = "${FILTER}shows_selected"
        var FILTER_SCHEDULE_SELECTED = "${FILTER}schedule_selected"
        var FILTER_TO_DO_SELECTED = "${FILTER}to_do_selected"
        var FILTER_TOP_FAVS_SELECTED = "${FILTER}top_favs_selected"

        /**
         * FEATURED_CARD_MORE_BUTTON_SELECTED is "feat_card_more_btn_selected".
         */
        var FEATURED_FANART_SELECTED = "${FEATURED}fanart_selected"
        var FEATURED_CARD_SELECTED = "${FEATURED}card_selected"
        var FEATURED_CARD_MORE_BUTTON_SELECTED = "${FEATURED}card_more_btn_selected"
        var FEATURED_CARD_MORE_ADD_FAVORITE_SELECTED = "${FEATURED}card_more_add_fav_selected"
        var FEATURED_CARD_MORE_REMOVE_FAVORITE_SELECTED = "${FEATURED}card_more_rm_fav_selected"
        var FEATURED_CARD_MORE_TAGS_SELECTED = "${FEATURED}card_more_tags_selected"
        var FEATURED_CARD_SHOW_PREFERENCES_SELECTED = "${FEATURED}card_show_prefs_selected"

        var TOP_FAVS_STATUS_DIALOG_DONE_BUTTON_SELECTED =
            "${TOP_FAVS_STATUS_DIALOG}done_button_selected"
        var TOP_FAVS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED =
            "${TOP_FAVS_STATUS_DIALOG}clear_button_selected"
        var TOP_FAVS_GENRE_DIALOG_DONE_BUTTON_SELECTED =
            "${TOP_FAVS_GENRE_DIALOG}done_button_selected"
        var TOP_FAVS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED =
            "${TOP_FAVS_GENRE_DIALOG}clear_button_selected"
        var TOP_FAVS_TIME_FRAME_DIALOG_TIME_FRAME_CHANGED =
            "${TOP_FAVS_TIME_FRAME_DIALOG}changed"

        /**
         * USER_SHOWS_MORE_BUTTON_SELECTED is "us_more_btn_selected".
         */
        var USER_SHOWS_MORE_BUTTON_SELECTED = "${USER_SHOWS}more_btn_selected"
        var USER_SHOWS_MORE_ADD_FAVORITE_SELECTED = "${USER_SHOWS}more_add_fav_selected"
        var USER_SHOWS_MORE_REMOVE_FAVORITE_SELECTED = "${USER_SHOWS}more_rm_fav_selected"
        var USER_SHOWS_MORE_TAGS_SELECTED = "${USER_SHOWS}more_tags_selected"
        var USER_SHOWS_MORE_HIDE_SHOW = "${USER_SHOWS}more_hide_show"
        var USER_SHOWS_MORE_UNHIDE_SHOW = "${USER_SHOWS}more_unhide_show"
        var USER_SHOWS_SWIPED_TO_REFRESH = "${USER_SHOWS}swiped_to_refresh"
        var USER_SHOWS_VIEW_AS_LIST_SELECTED = "${USER_SHOWS}view_as_list_selected"
        var USER_SHOWS_VIEW_AS_GRID_SELECTED = "${USER_SHOWS}view_as_grid_selected"
        var USER_SHOWS_SORT_CHANGED = "${USER_SHOWS}sort_changed"
        var USER_SHOWS_STATUS_DIALOG_DONE_BUTTON_SELECTED =
            "${USER_SHOWS_STATUS_DIALOG}done_button_selected"
        var USER_SHOWS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED =
            "${USER_SHOWS_STATUS_DIALOG}clear_button_selected"
        var USER_SHOWS_GENRE_DIALOG_DONE_BUTTON_SELECTED =
            "${USER_SHOWS_GENRE_DIALOG}done_button_selected"
        var USER_SHOWS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED =
            "${USER_SHOWS_GENRE_DIALOG}clear_button_selected"
        /**
         * FILTER_SHOWS is "filter_shows_", so FILTER_SHOWS_WATCHED_ENABLED is
         * "filter_shows_watched_enabled". FILTER_SHOWS_SELECTED above also begins "filter_shows_",
         * so a match on that text covers it as well.
         */
        var FILTER_SHOWS_WATCHED_ENABLED = "${FILTER_SHOWS}watched_enabled"
        var FILTER_SHOWS_WATCHED_DISABLED = "${FILTER_SHOWS}watched_disabled"
        var FILTER_SHOWS_TAG_ADDED = "${FILTER_SHOWS}tag_added"
        var FILTER_SHOWS_TAG_REMOVED = "${FILTER_SHOWS}tag_removed"
        var FILTER_SHOWS_STATUS_DIALOG_SHOWN = "${FILTER_SHOWS}status_dialog_shown"
        var FILTER_SHOWS_GENRE_DIALOG_SHOWN = "${FILTER_SHOWS}genre_dialog_shown"
        /**
         * The string drops "episodes": FILTER_SHOWS_HIDDEN_EPISODES_ENABLED is
         * "filter_shows_hidden_enabled". The schedule and to-do hidden filters follow the same
         * shortening.
         */
        var FILTER_SHOWS_HIDDEN_EPISODES_ENABLED = "${FILTER_SHOWS}hidden_enabled"
        var FILTER_SHOWS_HIDDEN_EPISODES_DISABLED = "${FILTER_SHOWS}hidden_disabled"

        /**
         * SCHEDULE is "sched_", so SCHEDULE_SCROLL_TO_TODAY_SELECTED is
         * "sched_scroll_to_today_selected".
         */
        var SCHEDULE_SCROLL_TO_TODAY_SELECTED = "${SCHEDULE}scroll_to_today_selected"
        var SCHEDULE_EPISODE_WATCHED = "${SCHEDULE}episode_watched"
        var SCHEDULE_EPISODE_UNWATCHED = "${SCHEDULE}episode_unwatched"
        var SCHEDULE_POSTER_SELECTED = "${SCHEDULE}poster_selected"
        var SCHEDULE_ROW_SELECTED = "${SCHEDULE}row_selected"
        var SCHEDULE_MORE_HIDE_SHOW = "${SCHEDULE}more_hide_show"
        var SCHEDULE_MORE_UNHIDE_SHOW = "${SCHEDULE}more_unhide_show"
        /**
         * FILTER_SCHEDULE is "filter_" + "sched_", so FILTER_SCHEDULE_TAG_ADDED is
         * "filter_sched_tag_added".
         */
        var FILTER_SCHEDULE_TAG_ADDED = "${FILTER_SCHEDULE}tag_added"
        var FILTER_SCHEDULE_TAG_REMOVED = "${FILTER_SCHEDULE}tag_removed"
        var FILTER_SCHEDULE_WATCHED_EPISODES_ENABLED = "${FILTER_SCHEDULE}watched_enabled"
        var FILTER_SCHEDULE_WATCHED_EPISODES_DISABLED = "${FILTER_SCHEDULE}watched_disabled"
        var FILTER_SCHEDULE_PAST_DAYS_CHANGED = "${FILTER_SCHEDULE}past_days_changed"
        var FILTER_SCHEDULE_FUTURE_DAYS_CHANGED = "${FILTER_SCHEDULE}future_days_changed"
        var FILTER_SCHEDULE_HIDDEN_EPISODES_ENABLED = "${FILTER_SCHEDULE}hidden_enabled"
        var FILTER_SCHEDULE_HIDDEN_EPISODES_DISABLED = "${FILTER_SCHEDULE}hidden_disabled"

        /**
         * TO_DO_SORT_CHANGED is "to_do_sort_changed".
         */
        var TO_DO_SORT_CHANGED = "${TO_DO}sort_changed"
        var TO_DO_EPISODE_WATCHED = "${TO_DO}episode_watched"
        var TO_DO_MORE_BUTTON_SELECTED = "${TO_DO}more_btn_selected"
        var TO_DO_MORE_MARK_SEASON_WATCHED = "${TO_DO}more_mark_season_watched"
        var TO_DO_MORE_MARK_AIRED_WATCHED = "${TO_DO}more_mark_aired_watched"
        var TO_DO_MORE_MARK_SHOW_WATCHED = "${TO_DO}more_mark_show_watched"
        var TO_DO_MORE_HIDE_SHOW = "${TO_DO}more_hide_show"
        var TO_DO_MORE_UNHIDE_SHOW = "${TO_DO}more_unhide_show"
        var TO_DO_POSTER_SELECTED = "${TO_DO}poster_selected"
        var TO_DO_ROW_SELECTED = "${TO_DO}row_selected"
        var TO_DO_EPISODE_SELECTED = "${TO_DO}episode_selected"
        /**
         * SHOW_TO_DO is its own literal, "show_to_do_", and is not built from TO_DO.
         * SHOW_TO_DO_EPISODE_WATCHED is "show_to_do_episode_watched", so a match on the leading
         * "to_do_" does not include it.
         */
        var SHOW_TO_DO_EPISODE_WATCHED = "${SHOW_TO_DO}episode_watched"
        var SHOW_TO_DO_SEASON_WATCHED = "${SHOW_TO_DO}season_watched"
        var SHOW_TO_DO_EPISODE_SELECTED = "${SHOW_TO_DO}episode_selected"
        var SHOW_TO_DO_SHOW_WATCHED = "${SHOW_TO_DO}show_watched"
        var SHOW_TO_DO_ALL_WATCHED = "${SHOW_TO_DO}all_watched"
        var SHOW_TO_DO_AIRED_WATCHED = "${SHOW_TO_DO}aired_watched"
        /**
         * FILTER_TO_DO is "filter_" + "to_do_", so FILTER_TO_DO_UPCOMING_EPISODES_ENABLED is
         * "filter_to_do_upcoming_enabled".
         */
        var FILTER_TO_DO_UPCOMING_EPISODES_ENABLED = "${FILTER_TO_DO}upcoming_enabled"
        var FILTER_TO_DO_UPCOMING_EPISODES_DISABLED = "${FILTER_TO_DO}upcoming_disabled"
        var FILTER_TO_DO_HIDDEN_EPISODES_ENABLED = "${FILTER_TO_DO}hidden_enabled"
        var FILTER_TO_DO_HIDDEN_EPISODES_DISABLED = "${FILTER_TO_DO}hidden_disabled"
        var FILTER_TO_DO_TAG_ADDED = "${FILTER_TO_DO}tag_added"
        var FILTER_TO_DO_TAG_REMOVED = "${FILTER_TO_DO}tag_removed"

        /**
         * TOP_FAVS_MORE_BUTTON_SELECTED is "tf_more_btn_selected".
         */
        var TOP_FAVS_MORE_BUTTON_SELECTED = "${TOP_FAVS}more_btn_selected"
        var TOP_FAVS_MORE_ADD_FAVORITE_SELECTED = "${TOP_FAVS}more_add_fav_selected"
        var TOP_FAVS_MORE_REMOVE_FAVORITE_SELECTED = "${TOP_FAVS}more_rm_fav_selected"
        var TOP_FAVS_MORE_TAGS_SELECTED = "${TOP_FAVS}more_tags_selected"
        var TOP_FAVS_ROW_SELECTED = "${TOP_FAVS}row_selected"
        var TOP_FAVS_ADD_FAV_SELECTED = "${TOP_FAVS}add_fav_selected"
        var TOP_FAVS_REMOVE_FAV_SELECTED = "${TOP_FAVS}rm_fav_selected"
        /**
         * FILTER_TOP_FAVS_STATUS_DIALOG_SHOWN is "filter_tf_status_dialog_shown".
         */
        var FILTER_TOP_FAVS_STATUS_DIALOG_SHOWN = "${FILTER_TOP_FAVS}status_dialog_shown"
        var FILTER_TOP_FAVS_GENRE_DIALOG_SHOWN = "${FILTER_TOP_FAVS}genre_dialog_shown"
        var FILTER_TOP_FAVS_TIME_FRAME_DIALOG_SHOWN = "${FILTER_TOP_FAVS}time_dialog_shown"

        /**
         * SHOW_OVERVIEW_OVERFLOW is "show_ov_" + "of_", so this gives
         * "show_ov_of_mark_aired_watched". Everything in the overflow group also starts with
         * "show_ov_" and falls under the show overview prefix.
         */
        var SHOW_OVERVIEW_OVERFLOW_MARK_AIRED_WATCHED_SELECTED =
            "${SHOW_OVERVIEW_OVERFLOW}mark_aired_watched"
        var SHOW_OVERVIEW_OVERFLOW_MARK_SHOW_WATCHED_SELECTED =
            "${SHOW_OVERVIEW_OVERFLOW}mark_show_watched"
        var SHOW_OVERVIEW_OVERFLOW_MARK_SHOW_UNWATCHED_SELECTED =
            "${SHOW_OVERVIEW_OVERFLOW}mark_show_unwatched"
        var SHOW_OVERVIEW_OVERFLOW_REFRESH_SHOW_SELECTED =
            "${SHOW_OVERVIEW_OVERFLOW}refresh_show"
        /**
         * SHOW_OVERVIEW_SWIPED_TO_REFRESH is "show_ov_swiped_to_refresh".
         */
        var SHOW_OVERVIEW_SWIPED_TO_REFRESH = "${SHOW_OVERVIEW}swiped_to_refresh"
        var SHOW_OVERVIEW_EDIT_TAGS_SELECTED = "${SHOW_OVERVIEW}edit_tags_selected"
        var SHOW_OVERVIEW_ADD_TAG_SELECTED = "${SHOW_OVERVIEW}add_tag_selected"
        var SHOW_OVERVIEW_ADD_FAVORITE_SELECTED = "${SHOW_OVERVIEW}add_fav_selected"
        /**
         * The constant name mentions FAB but the string does not: "show_ov_rm_fav_selected".
         */
        var SHOW_OVERVIEW_REMOVE_FAVORITE_FAB_SELECTED = "${SHOW_OVERVIEW}rm_fav_selected"
        var SHOW_OVERVIEW_NEXT_EPISODE_MARKED_WATCHED =
            "${SHOW_OVERVIEW}next_ep_marked_watched"
        var SHOW_OVERVIEW_NEXT_EPISODE_SELECTED = "${SHOW_OVERVIEW}next_ep_selected"
        var SHOW_OVERVIEW_DETAILS_SELECTED = "${SHOW_OVERVIEW}details_selected"
        var SHOW_OVERVIEW_ACTORS_SELECTED = "${SHOW_OVERVIEW}actors_selected"
        var SHOW_OVERVIEW_SEASON_SELECTED = "${SHOW_OVERVIEW}season_selected"
        var SHOW_OVERVIEW_SPECIALS_SELECTED = "${SHOW_OVERVIEW}specials_selected"
        var SHOW_OVERVIEW_EPISODE_SELECTED = "${SHOW_OVERVIEW}ep_selected"
        var SHOW_OVERVIEW_EPISODE_MARKED_WATCHED = "${SHOW_OVERVIEW}ep_marked_watched"
        var SHOW_OVERVIEW_EPISODE_MARKED_UNWATCHED = "${SHOW_OVERVIEW}ep_marked_unwatched"
        var SHOW_OVERVIEW_SEASON_MARKED_WATCHED = "${SHOW_OVERVIEW}season_marked_watched"
        var SHOW_OVERVIEW_SEASON_MARKED_UNWATCHED = "${SHOW_OVERVIEW}season_marked_unwatched"
        var SHOW_OVERVIEW_IMDB_SELECTED = "${SHOW_OVERVIEW}imdb_selected"
        var SHOW_OVERVIEW_SHOW_PREFERENCES_SELECTED = "${SHOW_OVERVIEW}show_prefs_selected"
        /**
         * EPISODE_OVERVIEW_EDIT_TAGS_SELECTED is "ep_ov_edit_tags_selected".
         */
        var EPISODE_OVERVIEW_EDIT_TAGS_SELECTED = "${EPISODE_OVERVIEW}edit_tags_selected"
        var EPISODE_OVERVIEW_ADD_TAG_SELECTED = "${EPISODE_OVERVIEW}add_tag_selected"
        /**
         * The string leaves out "mark": EPISODE_OVERVIEW_MARK_WATCHED_SELECTED is
         * "ep_ov_watched_selected".
         */
        var EPISODE_OVERVIEW_MARK_WATCHED_SELECTED = "${EPISODE_OVERVIEW}watched_selected"
        var EPISODE_OVERVIEW_MARK_UNWATCHED_SELECTED = "${EPISODE_OVERVIEW}unwatched_selected"
        var EPISODE_OVERVIEW_EPISODE_CHANGED = "${EPISODE_OVERVIEW}episode_changed"
        var EPISODE_OVERVIEW_IMDB_SELECTED = "${EPISODE_OVERVIEW}imdb_selected"

        /**
         * TAGGED is "tgd_", and TAGGED_SHOW and TAGGED_EPISODE are built from it. A match on
         * "tgd_" therefore covers these list-level events plus every "tgd_show_" and "tgd_ep_"
         * event. TAGGED_EDIT_BUTTON_SELECTED is "tgd_edit_btn_selected".
         */
        var TAGGED_EDIT_BUTTON_SELECTED = "${TAGGED}edit_btn_selected"
        var TAGGED_DELETE_BUTTON_SELECTED = "${TAGGED}delete_btn_selected"
        /**
         * TAGGED_SHOW_MORE_BUTTON_SELECTED is "tgd_show_more_btn_selected".
         */
        var TAGGED_SHOW_MORE_BUTTON_SELECTED = "${TAGGED_SHOW}more_btn_selected"
        var TAGGED_SHOW_MORE_ADD_FAVORITE_SELECTED = "${TAGGED_SHOW}more_add_fav_selected"
        var TAGGED_SHOW_MORE_REMOVE_FAVORITE_SELECTED = "${TAGGED_SHOW}more_rm_fav_selected"
        var TAGGED_SHOW_MORE_TAGS_SELECTED = "${TAGGED_SHOW}more_tags_selected"
        var TAGGED_SHOW_ROW_SELECTED = "${TAGGED_SHOW}row_selected"
        var TAGGED_SHOW_SWIPED_TO_REMOVE = "${TAGGED_SHOW}swiped_to_remove"
        var TAGGED_SHOW_UNDO_REMOVE = "${TAGGED_SHOW}undo_remove"
        var TAGGED_SHOW_ADD_FAV_SELECTED = "${TAGGED_SHOW}add_fav_selected"
        var TAGGED_SHOW_REMOVE_FAV_SELECTED = "${TAGGED_SHOW}rm_fav_selected"

        /**
         * TAGGED_EPISODE_MARKED_WATCHED is "tgd_ep_marked_watched".
         */
        var TAGGED_EPISODE_MARKED_WATCHED = "${TAGGED_EPISODE}marked_watched"
        var TAGGED_EPISODE_MARKED_UNWATCHED = "${TAGGED_EPISODE}marked_unwatched"
        var TAGGED_EPISODE_ROW_SELECTED = "${TAGGED_EPISODE}row_selected"
        var TAGGED_EPISODE_SWIPED_TO_REMOVE = "${TAGGED_EPISODE}swiped_to_remove"
        var TAGGED_EPISODE_UNDO_REMOVE = "${TAGGED_EPISODE}undo_remove"

        /**
         * SHOW_SEARCH_ROW_SELECTED is "ss_row_selected".
         */
        var SHOW_SEARCH_ROW_SELECTED = "${SHOW_SEARCH}row_selected"
        var SHOW_SEARCH_MORE_BUTTON_SELECTED = "${SHOW_SEARCH}more_btn_selected"
        var SHOW_SEARCH_MORE_ADD_FAVORITE_SELECTED = "${SHOW_SEARCH}more_add_fav_selected"
        var SHOW_SEARCH_MORE_REMOVE_FAVORITE_SELECTED = "${SHOW_SEARCH}more_rm_fav_selected"
        var SHOW_SEARCH_MORE_TAGS_SELECTED = "${SHOW_SEARCH}more_tags_selected"
        var SHOW_SEARCH_ADD_FAV_SELECTED = "${SHOW_SEARCH}add_fav_selected"
        var SHOW_SEARCH_REMOVE_FAV_SELECTED = "${SHOW_SEARCH}rm_fav_selected"
        var SHOW_SEARCH_SUGGESTION_SELECTED = "${SHOW_SEARCH}suggestion_selected"

        /**
         * APP_WIDGET_ENABLED is "aw_enabled".
         */
        var APP_WIDGET_ENABLED = "${APP_WIDGET}enabled"
        var APP_WIDGET_DELETED = "${APP_WIDGET}deleted"
        var APP_WIDGET_DISABLED = "${APP_WIDGET}disabled"
        var APP_WIDGET_EPISODE_MARKED_WATCHED = "${APP_WIDGET}ep_marked_watched"
        var APP_WIDGET_EPISODE_MARKED_UNWATCHED = "${APP_WIDGET}ep_marked_unwatched"
        var APP_WIDGET_POSTER_SELECTED = "${APP_WIDGET}poster_selected"
        var APP_WIDGET_ROW_SELECTED = "${APP_WIDGET}row_selected"
        var APP_WIDGET_MODE_SELECTED = "${APP_WIDGET}mode_selected"
        var APP_WIDGET_SCROLL_POSITION_RESET = "${APP_WIDGET}scroll_position_reset"
        var APP_WIDGET_APP_BUTTON_SELECTED = "${APP_WIDGET}app_button_selected"
        var APP_WIDGET_CONFIGURATION_VIEWED = "${APP_WIDGET}configuration_viewed"

        /**
         * The configuration toggles shorten their suffixes. APP_WIDGET_SHOW_MENU_ON_CLICK_ENABLED
         * is "aw_show_menu_enabled" and APP_WIDGET_SHOW_APP_BUTTON_ENABLED is
         * "aw_app_btn_enabled".
         */
        var APP_WIDGET_RESET_ALL_COLORS_SELECTED = "${APP_WIDGET}reset_all_colors_selected"
        var APP_WIDGET_USE_DARK_THEME_ENABLED = "${APP_WIDGET}use_dark_theme_enabled"
        var APP_WIDGET_USE_DARK_THEME_DISABLED = "${APP_WIDGET}use_dark_theme_disabled"
        var APP_WIDGET_SHOW_MENU_ON_CLICK_ENABLED = "${APP_WIDGET}show_menu_enabled"
        var APP_WIDGET_SHOW_MENU_ON_CLICK_DISABLED = "${APP_WIDGET}show_menu_disabled"
        var APP_WIDGET_SHOW_APP_BUTTON_ENABLED = "${APP_WIDGET}app_btn_enabled"
        var APP_WIDGET_SHOW_APP_BUTTON_DISABLED = "${APP_WIDGET}app_btn_disabled"
        var APP_WIDGET_SHOW_TOOLBAR_ENABLED = "${APP_WIDGET}toolbar_enabled"
        var APP_WIDGET_SHOW_TOOLBAR_DISABLED = "${APP_WIDGET}toolbar_disabled"
        var APP_WIDGET_SHOW_RECENT_TAB_ENABLED = "${APP_WIDGET}recent_tab_enabled"
        var APP_WIDGET_SHOW_RECENT_TAB_DISABLED = "${APP_WIDGET}recent_tab_disabled"
        var APP_WIDGET_SHOW_UPCOMING_TAB_ENABLED = "${APP_WIDGET}upcoming_tab_enabled"
        var APP_WIDGET_SHOW_UPCOMING_TAB_DISABLED = "${APP_WIDGET}upcoming_tab_disabled"
        var APP_WIDGET_SHOW_SCHEDULE_TAB_ENABLED = "${APP_WIDGET}schedule_tab_enabled"
        var APP_WIDGET_SHOW_SCHEDULE_TAB_DISABLED = "${APP_WIDGET}schedule_tab_disabled"
        var APP_WIDGET_SHOW_TODO_TAB_ENABLED = "${APP_WIDGET}todo_tab_enabled"
        var APP_WIDGET_SHOW_TODO_TAB_DISABLED = "${APP_WIDGET}todo_tab_disabled"

        /**
         * Each color has a matching "_reset" name below with the same stem.
         * APP_WIDGET_BACKGROUND_COLOR_CHANGED is "aw_background_color_changed", and its reset is
         * "aw_background_color_reset".
         */
        var APP_WIDGET_BACKGROUND_COLOR_CHANGED = "${APP_WIDGET}background_color_changed"
        var APP_WIDGET_PAST_BACKGROUND_COLOR_CHANGED =
            "${APP_WIDGET}past_background_color_changed"
        var APP_WIDGET_TOOLBAR_COLOR_CHANGED = "${APP_WIDGET}toolbar_color_changed"
        var APP_WIDGET_TOOLBAR_ICON_COLOR_CHANGED = "${APP_WIDGET}toolbar_icon_color_changed"
        var APP_WIDGET_INDICATOR_COLOR_CHANGED = "${APP_WIDGET}indicator_color_changed"
        var APP_WIDGET_PRIMARY_TEXT_COLOR_CHANGED = "${APP_WIDGET}primary_text_color_changed"
        var APP_WIDGET_SECONDARY_TEXT_COLOR_CHANGED =
            "${APP_WIDGET}secondary_text_color_changed"
        var APP_WIDGET_WATCHED_ICON_COLOR_CHANGED = "${APP_WIDGET}watched_icon_color_changed"
        var APP_WIDGET_UNWATCHED_ICON_COLOR_CHANGED =
            "${APP_WIDGET}unwatched_icon_color_changed"
        var APP_WIDGET_PROGRESS_BAR_COLOR_CHANGED = "${APP_WIDGET}progress_bar_color_changed"

        var APP_WIDGET_BACKGROUND_COLOR_RESET = "${APP_WIDGET}background_color_reset"
        var APP_WIDGET_PAST_BACKGROUND_COLOR_RESET =
            "${APP_WIDGET}past_background_color_reset"
        var APP_WIDGET_TOOLBAR_COLOR_RESET = "${APP_WIDGET}toolbar_color_reset"
        var APP_WIDGET_TOOLBAR_ICON_COLOR_RESET = "${APP_WIDGET}toolbar_icon_color_reset"
        var APP_WIDGET_INDICATOR_COLOR_RESET = "${APP_WIDGET}indicator_color_reset"
        var APP_WIDGET_PRIMARY_TEXT_COLOR_RESET = "${APP_WIDGET}primary_text_color_reset"
        var APP_WIDGET_SECONDARY_TEXT_COLOR_RESET =
            "${APP_WIDGET}secondary_text_color_reset"
        var APP_WIDGET_WATCHED_ICON_COLOR_RESET = "${APP_WIDGET}watched_icon_color_reset"
        var APP_WIDGET_UNWATCHED_ICON_COLOR_RESET =
            "${APP_WIDGET}unwatched_icon_color_reset"
        var APP_WIDGET_PROGRESS_BAR_COLOR_RESET = "${APP_WIDGET}progress_bar_color_reset"

        /**
         * APP_WIDGET_LAYOUT_MODE_CHANGED is "aw_layout_mode_changed".
         */
        var APP_WIDGET_LAYOUT_MODE_DIALOG_SHOWN = "${APP_WIDGET}layout_mode_dialog_shown"
        var APP_WIDGET_LAYOUT_MODE_CHANGED = "${APP_WIDGET}layout_mode_changed"

        /**
         * CALENDAR_SYNC_ENABLED is "cal_sy_enabled".
         */
        var CALENDAR_SYNC_ENABLED = "${CALENDAR_SYNC}enabled"
        var CALENDAR_SYNC_DISABLED = "${CALENDAR_SYNC}disabled"
        var CALENDAR_SYNC_SHOWS_CHANGED = "${CALENDAR_SYNC}shows_changed"
        var CALENDAR_SYNC_SHOW_TAG_ADDED = "${CALENDAR_SYNC}show_tag_added"
        var CALENDAR_SYNC_SHOW_TAG_REMOVED = "${CALENDAR_SYNC}show_tag_removed"
        var CALENDAR_SYNC_CALENDAR_CHANGED = "${CALENDAR_SYNC}calendar_changed"
        var CALENDAR_SYNC_NOTIFICATION_TIME_CHANGED =
            "${CALENDAR_SYNC}notification_time_changed"
        var CALENDAR_SYNC_EVENTS_INSERTED = "${CALENDAR_SYNC}events_inserted"
        var CALENDAR_SYNC_EVENTS_DELETED = "${CALENDAR_SYNC}events_deleted"
        var CALENDAR_SYNC_EVENTS_UPDATED = "${CALENDAR_SYNC}events_updated"

        /**
         * TRAKT_USER_LOGGED_IN is "trakt_user_logged_in".
         */
        var TRAKT_USER_LOGGED_IN = "${TRAKT}user_logged_in"
        var TRAKT_USER_LOGGED_OUT = "${TRAKT}user_logged_out"
        var TRAKT_USER_LOGIN_ERROR = "${TRAKT}user_login_error"
        var TRAKT_WATCH_SYNC_ENABLED = "${TRAKT}watch_sync_enabled"
        var TRAKT_WATCH_SYNC_DISABLED = "${TRAKT}watch_sync_disabled"
        var TRAKT_SYNC_WATCHLIST_ENABLED = "${TRAKT}sync_watchlist_enabled"
        var TRAKT_SYNC_WATCHLIST_DISABLED = "${TRAKT}sync_watchlist_disabled"
        var TRAKT_SYNC_LISTS_ENABLED = "${TRAKT}sync_lists_enabled"
        var TRAKT_SYNC_LISTS_DISABLED = "${TRAKT}sync_lists_disabled"
        var TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLED =
            "${TRAKT}watchlist_remove_favs_enabled"
        /**
         * The suffix is cut to "canc", giving "trakt_watchlist_remove_favs_enable_canc".
         */
        var TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLE_CANCELED =
            "${TRAKT}watchlist_remove_favs_enable_canc"
        var TRAKT_WATCHLIST_REMOVE_FAVORITES_DISABLED =
            "${TRAKT}watchlist_remove_favs_disabled"
        /**
         * The string says "watch_sync", not "watched_history".
         * TRAKT_WATCHED_HISTORY_SYNC_PERFORMED is "trakt_watch_sync_performed", which shares its
         * stem with TRAKT_WATCH_SYNC_ENABLED, "trakt_watch_sync_enabled".
         */
        var TRAKT_WATCHED_HISTORY_SYNC_PERFORMED = "${TRAKT}watch_sync_performed"
        var TRAKT_WATCHLIST_SYNC_PERFORMED = "${TRAKT}watchlist_sync_performed"
        /**
         * The suffixes are shortened to "sel" and "can", giving "trakt_sync_watch_progress_sel"
         * and "trakt_sync_watch_progress_can".
         */
        var TRAKT_SYNC_WATCHED_PROGRESS_SELECTED =
            "${TRAKT}sync_watch_progress_sel"
        var TRAKT_SYNC_WATCHED_PROGRESS_CANCELED =
            "${TRAKT}sync_watch_progress_can"
        var TRAKT_SYNC_WATCHED_PROGRESS_RETRY_SELECTED =
            "${TRAKT}sync_watch_progress_retry"
        /**
         * "sb" stands for snackbar in these strings. TRAKT_LOGIN_SNACKBAR_SHOWN is
         * "trakt_login_sb_shown".
         */
        var TRAKT_LOGIN_SNACKBAR_SHOWN = "${TRAKT}login_sb_shown"
        var TRAKT_LOGIN_SNACKBAR_LOGIN_SELECTED = "${TRAKT}login_sb_login_sel"
        var TRAKT_LOGIN_SNACKBAR_DISMISSED = "${TRAKT}login_sb_dismissed"
        /**
         * TRAKT_WATCHED_HISTORY_SYNC_DIALOG_SHOWN is "trakt_watch_sync_dialog_shown".
         */
        var TRAKT_WATCHED_HISTORY_SYNC_DIALOG_SHOWN =
            "${TRAKT}watch_sync_dialog_shown"
        var TRAKT_WATCHLIST_SYNC_DIALOG_SHOWN = "${TRAKT}watchlist_sync_dialog_shown"
        var TRAKT_WATCHED_HISTORY_SYNC_DIALOG_NO_SELECTED =
            "${TRAKT}watch_sync_dialog_no_sel"
        var TRAKT_WATCHLIST_SYNC_DIALOG_NO_SELECTED = "${TRAKT}watchlist_sync_dialog_no_sel"
        var TRAKT_LIST_SYNC_DIALOG_SHOWN = "${TRAKT}list_sync_dialog_shown"
        var TRAKT_LIST_SYNC_DIALOG_NO_SELECTED = "${TRAKT}list_sync_dialog_no_sel"
        var TRAKT_LIST_SYNC_PERFORMED = "${TRAKT}list_sync_performed"

        /**
         * This name ends in "_" and works as a prefix for the two names below. It is "ad_" +
         * "int_" + "show_ov_" = "ad_int_show_ov_", so the shown event is "ad_int_show_ov_shown".
         */
        var AD_INTERSTITIAL_SHOW_OVERVIEW = "${AD_INTERSTITIAL}${SHOW_OVERVIEW}"
        var AD_INTERSTITIAL_SHOW_OVERVIEW_SHOWN = "${AD_INTERSTITIAL_SHOW_OVERVIEW}shown"
        var AD_INTERSTITIAL_SHOW_OVERVIEW_CLICKED =
            "${AD_INTERSTITIAL_SHOW_OVERVIEW}clicked"
        /**
         * AD_INTERSTITIAL_EPISODE_OVERVIEW is "ad_int_ep_ov_", and its clicked event is
         * "ad_int_ep_ov_clicked".
         */
        var AD_INTERSTITIAL_EPISODE_OVERVIEW = "${AD_INTERSTITIAL}${EPISODE_OVERVIEW}"
        var AD_INTERSTITIAL_EPISODE_OVERVIEW_SHOWN =
            "${AD_INTERSTITIAL_EPISODE_OVERVIEW}shown"
        var AD_INTERSTITIAL_EPISODE_OVERVIEW_CLICKED =
            "${AD_INTERSTITIAL_EPISODE_OVERVIEW}clicked"
        /**
         * The trailing "_" makes this a prefix, "ad_int_episode_watched_". The shown event is then
         * "ad_int_episode_watched_shown".
         */
        var AD_INTERSTITIAL_EPISODE_WATCHED = "${AD_INTERSTITIAL}episode_watched_"
        var AD_INTERSTITIAL_EPISODE_WATCHED_SHOWN =
            "${AD_INTERSTITIAL_EPISODE_WATCHED}shown"
        var AD_INTERSTITIAL_EPISODE_WATCHED_CLICKED =
            "${AD_INTERSTITIAL_EPISODE_WATCHED}clicked"
        /**
         * The native express ad prefix "ad_ne_" is combined with a screen prefix. This gives
         * "ad_ne_us_clicked", and the search one below is "ad_ne_ss_clicked".
         */
        var AD_NATIVE_EXPRESS_USER_SHOWS_CLICKED =
            "${AD_NATIVE_EXPRESS}${USER_SHOWS}clicked"
        var AD_NATIVE_EXPRESS_TOP_FAVS_CLICKED = "${AD_NATIVE_EXPRESS}${TOP_FAVS}clicked"
        var AD_NATIVE_EXPRESS_SEARCH_CLICKED = "${AD_NATIVE_EXPRESS}${SHOW_SEARCH}clicked"
        var AD_NATIVE_EXPRESS_TO_DO_CLICKED = "${AD_NATIVE_EXPRESS}${TO_DO}clicked"
        var AD_NATIVE_EXPRESS_SCHEDULE_CLICKED = "${AD_NATIVE_EXPRESS}${SCHEDULE}clicked"
        var AD_NATIVE_EXPRESS_FEATURED_CLICKED = "${AD_NATIVE_EXPRESS}${FEATURED}clicked"
    }
}
