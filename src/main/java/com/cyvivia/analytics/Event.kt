/*
 * Defines an analytics event contract: an interface whose only member is a String type, plus a
 * companion object holding the catalogue of event name strings. Names are grouped by screen or
 * feature. Most groups first declare a short prefix val and then build each name from it with a
 * string template, so the prefix "nav_" yields "nav_home_selected". Some groups, chiefly the ad
 * names near the end, splice another group's prefix into their own, which ties values across
 * groups. Every entry is a plain val initialised in declaration order, so a composed name must
 * stay below every val it reads.
 */
package com.cyvivia.analytics

/**
 * Wrapper around analytics events
 */
interface Event {

    /**
     * Each implementation supplies its own event name here. Because it is a plain String, nothing
     * in the type forces it to be one of the companion's names below, and a misspelt literal still
     * compiles.
     */
    val type: String

    /**
     * The entries are val, not const val, and their String type is inferred. Each is an ordinary
     * property read through the companion, so Java code reaches it through a getter on
     * Event.Companion. None can be used where Kotlin needs a compile-time constant, such as an
     * annotation argument. Renaming a Kotlin identifier leaves the logged value unchanged, but
     * editing a string value changes what gets recorded.
     */
    companion object {

        //// region Event Names

        // region Global Events

        // Episode Notifications

        val EP_NOTIF = "ep_notif_"
        /**
         * Each name here is EP_NOTIF plus a suffix. This one is "ep_notif_" + "enabled" =
         * "ep_notif_enabled". Changing EP_NOTIF therefore renames all fourteen entries built from
         * it at once.
         */
        val EP_NOTIF_ENABLED = "${EP_NOTIF}enabled"
        val EP_NOTIF_DISABLED = "${EP_NOTIF}disabled"
        val EP_NOTIF_SHOWS_CHANGED = "${EP_NOTIF}shows_changed"
        val EP_NOTIF_SHOW_TAG_ADDED = "${EP_NOTIF}show_tag_added"
        val EP_NOTIF_SHOW_TAG_REMOVED = "${EP_NOTIF}show_tag_removed"
        /**
         * The logged suffix is shortened to "time_off_changed" while the identifier spells out
         * OFFSET. When searching recorded data, use the string value rather than the constant
         * name.
         */
        val EP_NOTIF_TIME_OFFSET_CHANGED = "${EP_NOTIF}time_off_changed"
        val EP_NOTIF_SOUND_CHANGED = "${EP_NOTIF}sound_changed"
        val EP_NOTIF_VIBRATE_ENABLED = "${EP_NOTIF}vibrate_enabled"
        val EP_NOTIF_VIBRATE_DISABLED = "${EP_NOTIF}vibrate_disabled"
        val EP_NOTIF_DISPLAYED = "${EP_NOTIF}displayed"
        val EP_NOTIF_DELETED = "${EP_NOTIF}deleted"
        val EP_NOTIF_GROUP_DELETED = "${EP_NOTIF}group_deleted"
        val EP_NOTIF_MARKED_WATCHED = "${EP_NOTIF}marked_watched"
        val EP_NOTIF_OPENED = "${EP_NOTIF}opened"

        // Episode Settings

        val EP_SPECIALS_ENABLED = "ep_specials_enabled"
        /**
         * These settings names are full literals with no shared prefix val, so they do not move if
         * EP_NOTIF changes, even though both groups start with "ep_".
         */
        val EP_SPECIALS_DISABLED = "ep_specials_disabled"
        val EP_NUMBER_FORMAT_CHANGED = "ep_number_format_changed"

        // Personalization Settings

        val THEME_MODE_CHANGED = "theme_mode_changed"
        /**
         * The light and dark variants differ only in their leading word. "light_theme_changed" and
         * "dark_theme_changed" stay distinct from the mode-level "theme_mode_changed".
         */
        val LIGHT_THEME_CHANGED = "light_theme_changed"
        val DARK_THEME_CHANGED = "dark_theme_changed"

        /**
         * The enabled and disabled states are separate names rather than one name with a value
         * attached, so a toggle has to pick one of the pair.
         */
        val EXIT_ON_BACK_ENABLED = "exit_on_back_enabled"
        val EXIT_ON_BACK_DISABLED = "exit_on_back_disabled"

        // Day Night Location

        val DAY_NIGHT_LOCATION_DIALOG_SHOWN = "day_night_loc_dialog_shown"
        /**
         * Each value in this group writes out "day_night_loc_" in full, because no prefix val
         * exists here. Renaming the group means editing every literal by hand.
         */
        val DAY_NIGHT_LOCATION_DIALOG_YES_BUTTON_CLICKED = "day_night_loc_dialog_yes_clicked"
        val DAY_NIGHT_LOCATION_DIALOG_NO_BUTTON_CLICKED = "day_night_loc_dialog_no_clicked"
        val DAY_NIGHT_LOCATION_PERMISSION_GRANTED = "day_night_loc_perm_granted"
        val DAY_NIGHT_LOCATION_PERMISSION_DENIED = "day_night_loc_perm_denied"

        // Account

        val ACCOUNT = "account_"
        /**
         * For example, ACCOUNT + "email_changed" = "account_email_changed". The "_selected"
         * entries sit beside the completed-action entries, so a selection and its outcome are
         * recorded as two separate names.
         */
        val ACCOUNT_CHANGE_EMAIL_SELECTED = "${ACCOUNT}change_email_selected"
        val ACCOUNT_CHANGE_PASSWORD_SELECTED = "${ACCOUNT}change_password_selected"
        val ACCOUNT_LOGOUT_SELECTED = "${ACCOUNT}logout_selected"
        val ACCOUNT_EMAIL_CHANGED = "${ACCOUNT}email_changed"
        val ACCOUNT_PASSWORD_CHANGED = "${ACCOUNT}password_changed"
        val ACCOUNT_LOGGED_OUT = "${ACCOUNT}logged_out"

        // Login and Login Create Account

        val USER_VIEWED_LOGIN = "user_viewed_login"
        /**
         * The login names share "user_" only by writing it into each literal. They stay distinct
         * from the Trakt login names further down, which carry the "trakt_" prefix.
         */
        val USER_LOGIN_ERROR = "user_login_error"
        val USER_CREATE_ACCOUNT_ERROR = "user_create_account_error"
        /**
         * The logged values shorten the words to "smrt_lck" and "cred" while the identifiers spell
         * them out, so recorded data must be matched on these shortened forms.
         */
        val USER_SELECTED_SMART_LOCK_HINT = "user_sel_smrt_lck_hint"
        val USER_CANCELED_SELECT_SMART_LOCK_CREDENTIAL = "user_canceled_select_smrt_lck_cred"
        val USER_CANCELED_SMART_LOCK_HINT = "user_canceled_smrt_lck_hint"
        val USER_SAVED_SMART_LOCK_CREDENTIAL = "user_saved_smrt_lck_cred"
        val USER_CANCELED_SAVED_SMART_LOCK_CREDENTIAL = "user_canceled_saved_smrt_lck_cred"

        // Navigation

        val NAV = "nav_"
        /**
         * The navigation names all build on NAV. For example, "nav_" + "mode_changed" =
         * "nav_mode_changed".
         */
        val NAV_DEFAULT_SCREEN_CHANGED = "${NAV}default_screen_changed"
        val NAV_MODE_CHANGED = "${NAV}mode_changed"

        /**
         * These four entries cover the menu and back controls. Opened and closed are recorded
         * separately from the button press that may lead to them.
         */
        val NAV_MENU_BUTTON_SELECTED = "${NAV}menu_button_selected"
        val NAV_MENU_OPENED = "${NAV}menu_opened"
        val NAV_MENU_CLOSED = "${NAV}menu_closed"
        val NAV_BACK_BUTTON_SELECTED = "${NAV}back_button_selected"

        /**
         * Each _SELECTED name here has a _RESELECTED partner below with the same middle part.
         * "nav_home_selected" and "nav_home_reselected" differ only in the trailing word, which
         * lets a first choice be told apart from choosing the item again.
         */
        val NAV_HOME_SELECTED = "${NAV}home_selected"
        val NAV_SHOWS_SELECTED = "${NAV}shows_selected"
        val NAV_SCHEDULE_SELECTED = "${NAV}schedule_selected"
        val NAV_TO_DO_SELECTED = "${NAV}to_do_selected"
        val NAV_TOP_FAVS_SELECTED = "${NAV}top_favs_selected"

        val NAV_HOME_RESELECTED = "${NAV}home_reselected"
        val NAV_SHOWS_RESELECTED = "${NAV}shows_reselected"
        val NAV_SCHEDULE_RESELECTED = "${NAV}schedule_reselected"
        val NAV_TO_DO_RESELECTED = "${NAV}to_do_reselected"
        val NAV_TOP_FAVS_RESELECTED = "${NAV}top_favs_reselected"

        /**
         * This entry stands alone between the two sets of destination names and has no _RESELECTED
         * partner.
         */
        val NAV_TAGS_SELECTED = "${NAV}tags_selected"

        val NAV_SETTINGS_SELECTED = "${NAV}settings_selected"
        val NAV_SEND_FEEDBACK_SELECTED = "${NAV}send_feedback_selected"
        /**
         * The logged value uses "p13n" while the identifier says PERSONALIZATION, so the recorded
         * string is "nav_p13n_settings_selected".
         */
        val NAV_PERSONALIZATION_SETTINGS_SELECTED = "${NAV}p13n_settings_selected"
        val NAV_EPISODE_SETTINGS_SELECTED = "${NAV}episode_settings_selected"
        val NAV_NOTIFICATION_SETTINGS_SELECTED = "${NAV}notif_settings_selected"
        val NAV_CALENDAR_SYNC_SETTINGS_SELECTED = "${NAV}cal_sync_settings_selected"
        val NAV_TRAKT_SETTINGS_SELECTED = "${NAV}trakt_settings_selected"
        val NAV_ACCOUNT_SETTINGS_SELECTED = "${NAV}account_settings_selected"
        val NAV_INFO_SETTINGS_SELECTED = "${NAV}info_settings_selected"

        // Filter

        val FILTER = "filter_"
        /**
         * FILTER yields "filter_shows_selected" here. That value also begins with "filter_shows_",
         * which is the literal prefix of the FILTER_SHOWS group below, so a prefix search on
         * "filter_shows_" matches this entry as well as that whole group.
         */
        val FILTER_SHOWS_SELECTED = "${FILTER}shows_selected"
        val FILTER_SCHEDULE_SELECTED = "${FILTER}schedule_selected"
        val FILTER_TO_DO_SELECTED = "${FILTER}to_do_selected"
        val FILTER_TOP_FAVS_SELECTED = "${FILTER}top_favs_selected"

        // Featured

        val FEATURED = "feat_"
        /**
         * Built as FEATURED + suffix, for example "feat_" + "card_more_btn_selected" =
         * "feat_card_more_btn_selected". FEATURED is reused later in an ad name, so editing it
         * also changes that entry.
         */
        val FEATURED_FANART_SELECTED = "${FEATURED}fanart_selected"
        val FEATURED_CARD_SELECTED = "${FEATURED}card_selected"
        val FEATURED_CARD_MORE_BUTTON_SELECTED = "${FEATURED}card_more_btn_selected"
        val FEATURED_CARD_MORE_ADD_FAVORITE_SELECTED = "${FEATURED}card_more_add_fav_selected"
        val FEATURED_CARD_MORE_REMOVE_FAVORITE_SELECTED = "${FEATURED}card_more_rm_fav_selected"
        val FEATURED_CARD_MORE_TAGS_SELECTED = "${FEATURED}card_more_tags_selected"
        val FEATURED_CARD_SHOW_PREFERENCES_SELECTED = "${FEATURED}card_show_prefs_selected"

        // endregion Global Events

        val SHOW_TAG_BOTTOM_SHEET_SHOWN = "show_tag_bottom_sheet_shown"
        /**
         * These tag names carry no prefix val. The show and episode variants differ only in their
         * leading word.
         */
        val EPISODE_TAG_BOTTOM_SHEET_SHOWN = "episode_tag_bottom_sheet_shown"

        /**
         * The tag lifecycle names are logged without any screen prefix, so these values alone do
         * not show which screen the action came from.
         */
        val TAG_CREATED = "tag_created"
        val TAG_EDITED = "tag_edited"
        val TAG_DELETED = "tag_deleted"

        /**
         * These share "tag_added" and "tag_removed" endings with the per-feature variants
         * elsewhere, such as "ep_notif_show_tag_added". Exact-match lookups keep them apart, but a
         * suffix search does not.
         */
        val SHOW_TAG_ADDED = "show_tag_added"
        val SHOW_TAG_REMOVED = "show_tag_removed"
        val EPISODE_TAG_ADDED = "episode_tag_added"
        val EPISODE_TAG_REMOVED = "episode_tag_removed"

        // region TOP_FAVS
        // |TOP_FAVS|

        val TOP_FAVS = "tf_"
        /**
         * TOP_FAVS is "tf_", so this value is "tf_more_btn_selected". Adding and removing a
         * favourite are recorded both from the more menu and as direct selections, under different
         * suffixes.
         */
        val TOP_FAVS_MORE_BUTTON_SELECTED = "${TOP_FAVS}more_btn_selected"
        val TOP_FAVS_MORE_ADD_FAVORITE_SELECTED = "${TOP_FAVS}more_add_fav_selected"
        val TOP_FAVS_MORE_REMOVE_FAVORITE_SELECTED = "${TOP_FAVS}more_rm_fav_selected"
        val TOP_FAVS_MORE_TAGS_SELECTED = "${TOP_FAVS}more_tags_selected"
        val TOP_FAVS_ROW_SELECTED = "${TOP_FAVS}row_selected"
        val TOP_FAVS_ADD_FAV_SELECTED = "${TOP_FAVS}add_fav_selected"
        val TOP_FAVS_REMOVE_FAV_SELECTED = "${TOP_FAVS}rm_fav_selected"

        // |TOP_FAVS_STATUS_DIALOG|

        val TOP_FAVS_STATUS_DIALOG = "tf_status_"
        /**
         * TOP_FAVS_STATUS_DIALOG is a literal "tf_status_" rather than being built from TOP_FAVS.
         * Changing TOP_FAVS leaves these dialog names unchanged, while any search on "tf_" still
         * includes them.
         */
        val TOP_FAVS_STATUS_DIALOG_DONE_BUTTON_SELECTED = "${TOP_FAVS_STATUS_DIALOG}done_button_selected"
        val TOP_FAVS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED = "${TOP_FAVS_STATUS_DIALOG}clear_button_selected"

        // |TOP_FAVS_GENRE_DIALOG|

        val TOP_FAVS_GENRE_DIALOG = "tf_genre_"
        /**
         * As with the status dialog, the "tf_genre_" prefix is written out in full, so the done
         * value is "tf_genre_done_button_selected".
         */
        val TOP_FAVS_GENRE_DIALOG_DONE_BUTTON_SELECTED = "${TOP_FAVS_GENRE_DIALOG}done_button_selected"
        val TOP_FAVS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED = "${TOP_FAVS_GENRE_DIALOG}clear_button_selected"

        // |TOP_FAVS_TIME_FRAME_DIALOG|

        val TOP_FAVS_TIME_FRAME_DIALOG = "tf_time_frame"
        val TOP_FAVS_TIME_FRAME_DIALOG_TIME_FRAME_CHANGED = "${TOP_FAVS_TIME_FRAME_DIALOG}changed"

        // endregion

        // region USER_SHOWS
        // |USER_SHOWS|

        val USER_SHOWS = "us_"
        /**
         * USER_SHOWS is "us_" and is spliced into an ad name further down. Editing it changes both
         * this group and "ad_ne_us_clicked".
         */
        val USER_SHOWS_MORE_BUTTON_SELECTED = "${USER_SHOWS}more_btn_selected"
        val USER_SHOWS_MORE_ADD_FAVORITE_SELECTED = "${USER_SHOWS}more_add_fav_selected"
        val USER_SHOWS_MORE_REMOVE_FAVORITE_SELECTED = "${USER_SHOWS}more_rm_fav_selected"
        val USER_SHOWS_MORE_TAGS_SELECTED = "${USER_SHOWS}more_tags_selected"
        /**
         * Unlike the neighbouring names, these two hide and unhide entries have no "_selected"
         * ending.
         */
        val USER_SHOWS_MORE_HIDE_SHOW = "${USER_SHOWS}more_hide_show"
        val USER_SHOWS_MORE_UNHIDE_SHOW = "${USER_SHOWS}more_unhide_show"
        val USER_SHOWS_SWIPED_TO_REFRESH = "${USER_SHOWS}swiped_to_refresh"
        val USER_SHOWS_VIEW_AS_LIST_SELECTED = "${USER_SHOWS}view_as_list_selected"
        val USER_SHOWS_VIEW_AS_GRID_SELECTED = "${USER_SHOWS}view_as_grid_selected"
        /**
         * List and grid views are recorded as two separate names, while the sort change is one
         * name with no detail of which sort was chosen.
         */
        val USER_SHOWS_SORT_CHANGED = "${USER_SHOWS}sort_changed"

        // |USER_SHOWS_STATUS_DIALOG|

        val USER_SHOWS_STATUS_DIALOG = "us_status_"
        /**
         * The prefix "us_status_" is a literal, so it begins with USER_SHOWS without being derived
         * from it.
         */
        val USER_SHOWS_STATUS_DIALOG_DONE_BUTTON_SELECTED = "${USER_SHOWS_STATUS_DIALOG}done_button_selected"
        val USER_SHOWS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED = "${USER_SHOWS_STATUS_DIALOG}clear_button_selected"

        // |USER_SHOWS_GENRE_DIALOG|

        val USER_SHOWS_GENRE_DIALOG = "us_genre_"
        /**
         * This group mirrors the top-favourites genre dialog name for name, apart from the leading
         * "us_" instead of "tf_".
         */
        val USER_SHOWS_GENRE_DIALOG_DONE_BUTTON_SELECTED = "${USER_SHOWS_GENRE_DIALOG}done_button_selected"
        val USER_SHOWS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED = "${USER_SHOWS_GENRE_DIALOG}clear_button_selected"

        // |FILTER_SHOWS|

        val FILTER_SHOWS = "filter_shows_"
        /**
         * FILTER_SHOWS is written as a literal, not composed from FILTER. For example,
         * "filter_shows_" + "watched_enabled" = "filter_shows_watched_enabled".
         */
        val FILTER_SHOWS_WATCHED_ENABLED = "${FILTER_SHOWS}watched_enabled"
        val FILTER_SHOWS_WATCHED_DISABLED = "${FILTER_SHOWS}watched_disabled"
        val FILTER_SHOWS_TAG_ADDED = "${FILTER_SHOWS}tag_added"
        val FILTER_SHOWS_TAG_REMOVED = "${FILTER_SHOWS}tag_removed"
        val FILTER_SHOWS_STATUS_DIALOG_SHOWN = "${FILTER_SHOWS}status_dialog_shown"
        val FILTER_SHOWS_GENRE_DIALOG_SHOWN = "${FILTER_SHOWS}genre_dialog_shown"

        /**
         * The identifiers say HIDDEN_EPISODES, but the logged values end in "hidden_enabled" and
         * "hidden_disabled".
         */
        val FILTER_SHOWS_HIDDEN_EPISODES_ENABLED = "${FILTER_SHOWS}hidden_enabled"
        val FILTER_SHOWS_HIDDEN_EPISODES_DISABLED = "${FILTER_SHOWS}hidden_disabled"

        // endregion

        // |SCHEDULE|

        val SCHEDULE = "sched_"
        /**
         * SCHEDULE is "sched_". It feeds the schedule ad name later on, so "sched_" also appears
         * inside "ad_ne_sched_clicked".
         */
        val SCHEDULE_SCROLL_TO_TODAY_SELECTED = "${SCHEDULE}scroll_to_today_selected"
        val SCHEDULE_EPISODE_WATCHED = "${SCHEDULE}episode_watched"
        val SCHEDULE_EPISODE_UNWATCHED = "${SCHEDULE}episode_unwatched"
        val SCHEDULE_POSTER_SELECTED = "${SCHEDULE}poster_selected"
        val SCHEDULE_ROW_SELECTED = "${SCHEDULE}row_selected"
        val SCHEDULE_MORE_HIDE_SHOW = "${SCHEDULE}more_hide_show"
        val SCHEDULE_MORE_UNHIDE_SHOW = "${SCHEDULE}more_unhide_show"

        // |FILTER_SCHEDULE|

        val FILTER_SCHEDULE = "filter_sched_"
        /**
         * The "filter_sched_" prefix is a literal. It shares "filter_" with FILTER's values but is
         * not built from that val.
         */
        val FILTER_SCHEDULE_TAG_ADDED = "${FILTER_SCHEDULE}tag_added"
        val FILTER_SCHEDULE_TAG_REMOVED = "${FILTER_SCHEDULE}tag_removed"
        val FILTER_SCHEDULE_WATCHED_EPISODES_ENABLED = "${FILTER_SCHEDULE}watched_enabled"
        val FILTER_SCHEDULE_WATCHED_EPISODES_DISABLED = "${FILTER_SCHEDULE}watched_disabled"
        /**
         * Past and future day ranges are recorded as two separate names. Neither name carries the
         * chosen number of days.
         */
        val FILTER_SCHEDULE_PAST_DAYS_CHANGED = "${FILTER_SCHEDULE}past_days_changed"
        val FILTER_SCHEDULE_FUTURE_DAYS_CHANGED = "${FILTER_SCHEDULE}future_days_changed"

        /**
         * These values follow the same "hidden_enabled" and "hidden_disabled" endings as the shows
         * filter, and differ only by their prefix.
         */
        val FILTER_SCHEDULE_HIDDEN_EPISODES_ENABLED = "${FILTER_SCHEDULE}hidden_enabled"
        val FILTER_SCHEDULE_HIDDEN_EPISODES_DISABLED = "${FILTER_SCHEDULE}hidden_disabled"

        /**
         * TO_DO is "to_do_". Both this group and the ad name built from it start with that string,
         * for example "ad_ne_to_do_clicked".
         */
        val TO_DO = "to_do_"
        val TO_DO_SORT_CHANGED = "${TO_DO}sort_changed"
        val TO_DO_EPISODE_WATCHED = "${TO_DO}episode_watched"

        val TO_DO_MORE_BUTTON_SELECTED = "${TO_DO}more_btn_selected"
        /**
         * These three mark options cover season, aired and show scope. Each is logged only as a
         * choice from the more menu.
         */
        val TO_DO_MORE_MARK_SEASON_WATCHED = "${TO_DO}more_mark_season_watched"
        val TO_DO_MORE_MARK_AIRED_WATCHED = "${TO_DO}more_mark_aired_watched"
        val TO_DO_MORE_MARK_SHOW_WATCHED = "${TO_DO}more_mark_show_watched"
        val TO_DO_MORE_HIDE_SHOW = "${TO_DO}more_hide_show"
        val TO_DO_MORE_UNHIDE_SHOW = "${TO_DO}more_unhide_show"

        val TO_DO_POSTER_SELECTED = "${TO_DO}poster_selected"
        val TO_DO_ROW_SELECTED = "${TO_DO}row_selected"
        val TO_DO_EPISODE_SELECTED = "${TO_DO}episode_selected"

        /**
         * SHOW_TO_DO is "show_to_do_", a separate literal. Its values contain "to_do_" but do not
         * start with it, so a prefix search on TO_DO does not pick them up.
         */
        val SHOW_TO_DO = "show_to_do_"
        val SHOW_TO_DO_EPISODE_WATCHED = "${SHOW_TO_DO}episode_watched"
        val SHOW_TO_DO_SEASON_WATCHED = "${SHOW_TO_DO}season_watched"
        val SHOW_TO_DO_EPISODE_SELECTED = "${SHOW_TO_DO}episode_selected"
        val SHOW_TO_DO_SHOW_WATCHED = "${SHOW_TO_DO}show_watched"
        val SHOW_TO_DO_ALL_WATCHED = "${SHOW_TO_DO}all_watched"
        val SHOW_TO_DO_AIRED_WATCHED = "${SHOW_TO_DO}aired_watched"

        val FILTER_TO_DO = "filter_to_do_"
        /**
         * The today and upcoming toggles each have their own enabled and disabled names, giving
         * four entries where one might expect two.
         */
        val FILTER_TO_DO_TODAY_EPISODES_ENABLED = "${FILTER_TO_DO}today_enabled"
        val FILTER_TO_DO_UPCOMING_EPISODES_ENABLED = "${FILTER_TO_DO}upcoming_enabled"
        val FILTER_TO_DO_TODAY_EPISODES_DISABLED = "${FILTER_TO_DO}today_disabled"
        val FILTER_TO_DO_UPCOMING_EPISODES_DISABLED = "${FILTER_TO_DO}upcoming_disabled"
        val FILTER_TO_DO_HIDDEN_EPISODES_ENABLED = "${FILTER_TO_DO}hidden_enabled"
        val FILTER_TO_DO_HIDDEN_EPISODES_DISABLED = "${FILTER_TO_DO}hidden_disabled"
        val FILTER_TO_DO_TAG_ADDED = "${FILTER_TO_DO}tag_added"
        val FILTER_TO_DO_TAG_REMOVED = "${FILTER_TO_DO}tag_removed"

        val FILTER_TOP_FAVS = "filter_tf_"
        /**
         * FILTER_TOP_FAVS is "filter_tf_", so these values read "filter_tf_status_dialog_shown"
         * and so on. They differ from FILTER_TOP_FAVS_SELECTED, whose value is
         * "filter_top_favs_selected".
         */
        val FILTER_TOP_FAVS_STATUS_DIALOG_SHOWN = "${FILTER_TOP_FAVS}status_dialog_shown"
        val FILTER_TOP_FAVS_GENRE_DIALOG_SHOWN = "${FILTER_TOP_FAVS}genre_dialog_shown"
        val FILTER_TOP_FAVS_TIME_FRAME_DIALOG_SHOWN = "${FILTER_TOP_FAVS}time_dialog_shown"

        val SHOW_OVERVIEW = "show_ov_"
        /**
         * SHOW_OVERVIEW_OVERFLOW nests one prefix inside another: "show_ov_" + "of_" =
         * "show_ov_of_".
         */
        val SHOW_OVERVIEW_OVERFLOW = "${SHOW_OVERVIEW}of_"
        /**
         * Worked through the two prefixes, this value is "show_ov_of_mark_aired_watched". Changing
         * SHOW_OVERVIEW renames every entry in both the plain and the overflow groups.
         */
        val SHOW_OVERVIEW_OVERFLOW_MARK_AIRED_WATCHED_SELECTED = "${SHOW_OVERVIEW_OVERFLOW}mark_aired_watched"
        val SHOW_OVERVIEW_OVERFLOW_MARK_SHOW_WATCHED_SELECTED = "${SHOW_OVERVIEW_OVERFLOW}mark_show_watched"
        val SHOW_OVERVIEW_OVERFLOW_MARK_SHOW_UNWATCHED_SELECTED = "${SHOW_OVERVIEW_OVERFLOW}mark_show_unwatched"
        val SHOW_OVERVIEW_OVERFLOW_REFRESH_SHOW_SELECTED = "${SHOW_OVERVIEW_OVERFLOW}refresh_show"

        /**
         * These names use SHOW_OVERVIEW directly. SHOW_OVERVIEW is also spliced into the
         * show-overview interstitial ad names further down.
         */
        val SHOW_OVERVIEW_SWIPED_TO_REFRESH = "${SHOW_OVERVIEW}swiped_to_refresh"
        val SHOW_OVERVIEW_EDIT_TAGS_SELECTED = "${SHOW_OVERVIEW}edit_tags_selected"
        val SHOW_OVERVIEW_ADD_TAG_SELECTED = "${SHOW_OVERVIEW}add_tag_selected"
        val SHOW_OVERVIEW_ADD_FAVORITE_SELECTED = "${SHOW_OVERVIEW}add_fav_selected"
        val SHOW_OVERVIEW_REMOVE_FAVORITE_FAB_SELECTED = "${SHOW_OVERVIEW}rm_fav_selected"
        val SHOW_OVERVIEW_NEXT_EPISODE_MARKED_WATCHED = "${SHOW_OVERVIEW}next_ep_marked_watched"
        val SHOW_OVERVIEW_NEXT_EPISODE_SELECTED = "${SHOW_OVERVIEW}next_ep_selected"
        val SHOW_OVERVIEW_DETAILS_SELECTED = "${SHOW_OVERVIEW}details_selected"
        val SHOW_OVERVIEW_ACTORS_SELECTED = "${SHOW_OVERVIEW}actors_selected"
        val SHOW_OVERVIEW_SEASON_SELECTED = "${SHOW_OVERVIEW}season_selected"
        val SHOW_OVERVIEW_SPECIALS_SELECTED = "${SHOW_OVERVIEW}specials_selected"
        val SHOW_OVERVIEW_EPISODE_SELECTED = "${SHOW_OVERVIEW}ep_selected"
        val SHOW_OVERVIEW_EPISODE_MARKED_WATCHED = "${SHOW_OVERVIEW}ep_marked_watched"
        val SHOW_OVERVIEW_EPISODE_MARKED_UNWATCHED = "${SHOW_OVERVIEW}ep_marked_unwatched"
        val SHOW_OVERVIEW_SEASON_MARKED_WATCHED = "${SHOW_OVERVIEW}season_marked_watched"
        val SHOW_OVERVIEW_SEASON_MARKED_UNWATCHED = "${SHOW_OVERVIEW}season_marked_unwatched"
        val SHOW_OVERVIEW_IMDB_SELECTED = "${SHOW_OVERVIEW}imdb_selected"
        val SHOW_OVERVIEW_TVDB_SELECTED = "${SHOW_OVERVIEW}tvdb_selected"
        val SHOW_OVERVIEW_TRAKT_SELECTED = "${SHOW_OVERVIEW}trakt_selected"
        val SHOW_OVERVIEW_TMDB_SELECTED = "${SHOW_OVERVIEW}tmdb_selected"
        val SHOW_OVERVIEW_SHOW_PREFERENCES_SELECTED = "${SHOW_OVERVIEW}show_prefs_selected"

        val EPISODE_OVERVIEW = "ep_ov_"
        /**
         * EPISODE_OVERVIEW is "ep_ov_", so this value is "ep_ov_edit_tags_selected". It shares
         * only "ep_" with the episode notification names.
         */
        val EPISODE_OVERVIEW_EDIT_TAGS_SELECTED = "${EPISODE_OVERVIEW}edit_tags_selected"
        val EPISODE_OVERVIEW_ADD_TAG_SELECTED = "${EPISODE_OVERVIEW}add_tag_selected"
        val EPISODE_OVERVIEW_MARK_WATCHED_SELECTED = "${EPISODE_OVERVIEW}watched_selected"
        val EPISODE_OVERVIEW_MARK_UNWATCHED_SELECTED = "${EPISODE_OVERVIEW}unwatched_selected"
        /**
         * A change to another episode is logged under one name, with no record of which episode
         * was chosen.
         */
        val EPISODE_OVERVIEW_EPISODE_CHANGED = "${EPISODE_OVERVIEW}episode_changed"
        val EPISODE_OVERVIEW_IMDB_SELECTED = "${EPISODE_OVERVIEW}imdb_selected"
        val EPISODE_OVERVIEW_TVDB_SELECTED = "${EPISODE_OVERVIEW}tvdb_selected"
        val EPISODE_OVERVIEW_TRAKT_SELECTED = "${EPISODE_OVERVIEW}trakt_selected"
        val EPISODE_OVERVIEW_TMDB_SELECTED = "${EPISODE_OVERVIEW}tmdb_selected"

        val TAGGED = "tgd_"
        /**
         * The edit and delete buttons log under "tgd_" directly, while the show and episode rows
         * use the longer nested prefixes below.
         */
        val TAGGED_EDIT_BUTTON_SELECTED = "${TAGGED}edit_btn_selected"
        val TAGGED_DELETE_BUTTON_SELECTED = "${TAGGED}delete_btn_selected"

        /**
         * TAGGED_SHOW is built from TAGGED, giving "tgd_show_". Changing TAGGED renames every name
         * in this group and in the episode group.
         */
        val TAGGED_SHOW = "${TAGGED}show_"
        val TAGGED_SHOW_MORE_BUTTON_SELECTED = "${TAGGED_SHOW}more_btn_selected"
        val TAGGED_SHOW_MORE_ADD_FAVORITE_SELECTED = "${TAGGED_SHOW}more_add_fav_selected"
        val TAGGED_SHOW_MORE_REMOVE_FAVORITE_SELECTED = "${TAGGED_SHOW}more_rm_fav_selected"
        val TAGGED_SHOW_MORE_TAGS_SELECTED = "${TAGGED_SHOW}more_tags_selected"
        /**
         * Swipe-to-remove and undo are separate names. Undo is recorded as its own event and does
         * not cancel the earlier one.
         */
        val TAGGED_SHOW_ROW_SELECTED = "${TAGGED_SHOW}row_selected"
        val TAGGED_SHOW_SWIPED_TO_REMOVE = "${TAGGED_SHOW}swiped_to_remove"
        val TAGGED_SHOW_UNDO_REMOVE = "${TAGGED_SHOW}undo_remove"
        val TAGGED_SHOW_ADD_FAV_SELECTED = "${TAGGED_SHOW}add_fav_selected"
        val TAGGED_SHOW_REMOVE_FAV_SELECTED = "${TAGGED_SHOW}rm_fav_selected"

        /**
         * TAGGED_EPISODE yields "tgd_ep_". This value is "tgd_ep_marked_watched".
         */
        val TAGGED_EPISODE = "${TAGGED}ep_"
        val TAGGED_EPISODE_MARKED_WATCHED = "${TAGGED_EPISODE}marked_watched"
        val TAGGED_EPISODE_MARKED_UNWATCHED = "${TAGGED_EPISODE}marked_unwatched"
        val TAGGED_EPISODE_ROW_SELECTED = "${TAGGED_EPISODE}row_selected"
        val TAGGED_EPISODE_SWIPED_TO_REMOVE = "${TAGGED_EPISODE}swiped_to_remove"
        val TAGGED_EPISODE_UNDO_REMOVE = "${TAGGED_EPISODE}undo_remove"

        val SHOW_SEARCH = "ss_"
        /**
         * SHOW_SEARCH is "ss_" and is reused in the search ad name, "ad_ne_ss_clicked".
         */
        val SHOW_SEARCH_ROW_SELECTED = "${SHOW_SEARCH}row_selected"
        val SHOW_SEARCH_MORE_BUTTON_SELECTED = "${SHOW_SEARCH}more_btn_selected"
        val SHOW_SEARCH_MORE_ADD_FAVORITE_SELECTED = "${SHOW_SEARCH}more_add_fav_selected"
        val SHOW_SEARCH_MORE_REMOVE_FAVORITE_SELECTED = "${SHOW_SEARCH}more_rm_fav_selected"
        val SHOW_SEARCH_MORE_TAGS_SELECTED = "${SHOW_SEARCH}more_tags_selected"
        val SHOW_SEARCH_ADD_FAV_SELECTED = "${SHOW_SEARCH}add_fav_selected"
        val SHOW_SEARCH_REMOVE_FAV_SELECTED = "${SHOW_SEARCH}rm_fav_selected"
        /**
         * Picking a suggestion is logged separately from "ss_row_selected", so the two ways of
         * reaching a show remain distinguishable.
         */
        val SHOW_SEARCH_SUGGESTION_SELECTED = "${SHOW_SEARCH}suggestion_selected"

        // region APP_WIDGET

        val APP_WIDGET = "aw_"
        /**
         * The widget lifecycle names are built from APP_WIDGET, for example "aw_enabled",
         * "aw_deleted" and "aw_disabled".
         */
        val APP_WIDGET_ENABLED = "${APP_WIDGET}enabled"
        val APP_WIDGET_DELETED = "${APP_WIDGET}deleted"
        val APP_WIDGET_DISABLED = "${APP_WIDGET}disabled"

        /**
         * Watched marks from the widget log under "aw_ep_marked_watched", distinct from the
         * schedule, to-do and overview variants of the same action.
         */
        val APP_WIDGET_EPISODE_MARKED_WATCHED = "${APP_WIDGET}ep_marked_watched"
        val APP_WIDGET_EPISODE_MARKED_UNWATCHED = "${APP_WIDGET}ep_marked_unwatched"
        val APP_WIDGET_POSTER_SELECTED = "${APP_WIDGET}poster_selected"
        val APP_WIDGET_ROW_SELECTED = "${APP_WIDGET}row_selected"
        val APP_WIDGET_MODE_SELECTED = "${APP_WIDGET}mode_selected"
        val APP_WIDGET_SCROLL_POSITION_RESET = "${APP_WIDGET}scroll_position_reset"

        /**
         * The app button, configuration and reset-all names sit apart from the per-colour reset
         * names below, which cover one colour at a time.
         */
        val APP_WIDGET_APP_BUTTON_SELECTED = "${APP_WIDGET}app_button_selected"
        val APP_WIDGET_CONFIGURATION_VIEWED = "${APP_WIDGET}configuration_viewed"
        val APP_WIDGET_RESET_ALL_COLORS_SELECTED = "${APP_WIDGET}reset_all_colors_selected"

        /**
         * Each widget option has an enabled and disabled pair. The identifiers say SHOW_ but the
         * logged values drop it, for example "aw_show_menu_enabled" and "aw_toolbar_enabled".
         */
        val APP_WIDGET_SHOW_MENU_ON_CLICK_ENABLED = "${APP_WIDGET}show_menu_enabled"
        val APP_WIDGET_SHOW_MENU_ON_CLICK_DISABLED = "${APP_WIDGET}show_menu_disabled"
        val APP_WIDGET_SHOW_APP_BUTTON_ENABLED = "${APP_WIDGET}app_btn_enabled"
        val APP_WIDGET_SHOW_APP_BUTTON_DISABLED = "${APP_WIDGET}app_btn_disabled"
        val APP_WIDGET_SHOW_TOOLBAR_ENABLED = "${APP_WIDGET}toolbar_enabled"
        val APP_WIDGET_SHOW_TOOLBAR_DISABLED = "${APP_WIDGET}toolbar_disabled"
        val APP_WIDGET_SHOW_RECENT_TAB_ENABLED = "${APP_WIDGET}recent_tab_enabled"
        val APP_WIDGET_SHOW_RECENT_TAB_DISABLED = "${APP_WIDGET}recent_tab_disabled"
        val APP_WIDGET_SHOW_UPCOMING_TAB_ENABLED = "${APP_WIDGET}upcoming_tab_enabled"
        val APP_WIDGET_SHOW_UPCOMING_TAB_DISABLED = "${APP_WIDGET}upcoming_tab_disabled"
        val APP_WIDGET_SHOW_SCHEDULE_TAB_ENABLED = "${APP_WIDGET}schedule_tab_enabled"
        val APP_WIDGET_SHOW_SCHEDULE_TAB_DISABLED = "${APP_WIDGET}schedule_tab_disabled"
        val APP_WIDGET_SHOW_TODO_TAB_ENABLED = "${APP_WIDGET}todo_tab_enabled"
        val APP_WIDGET_SHOW_TODO_TAB_DISABLED = "${APP_WIDGET}todo_tab_disabled"

        /**
         * The light colour names follow the pattern "aw_light_" + part + "_color_changed". Each
         * has a matching dark entry and matching reset entries below.
         */
        val APP_WIDGET_LIGHT_BACKGROUND_COLOR_CHANGED = "${APP_WIDGET}light_background_color_changed"
        val APP_WIDGET_LIGHT_PAST_BACKGROUND_COLOR_CHANGED = "${APP_WIDGET}light_past_background_color_changed"
        val APP_WIDGET_LIGHT_TOOLBAR_COLOR_CHANGED = "${APP_WIDGET}light_toolbar_color_changed"
        val APP_WIDGET_LIGHT_TOOLBAR_ICON_COLOR_CHANGED = "${APP_WIDGET}light_toolbar_icon_color_changed"
        val APP_WIDGET_LIGHT_INDICATOR_COLOR_CHANGED = "${APP_WIDGET}light_indicator_color_changed"
        val APP_WIDGET_LIGHT_PRIMARY_TEXT_COLOR_CHANGED = "${APP_WIDGET}light_primary_text_color_changed"
        val APP_WIDGET_LIGHT_SECONDARY_TEXT_COLOR_CHANGED = "${APP_WIDGET}light_secondary_text_color_changed"
        val APP_WIDGET_LIGHT_WATCHED_ICON_COLOR_CHANGED = "${APP_WIDGET}light_watched_icon_color_changed"
        val APP_WIDGET_LIGHT_UNWATCHED_ICON_COLOR_CHANGED = "${APP_WIDGET}light_unwatched_icon_color_changed"
        val APP_WIDGET_LIGHT_PROGRESS_BAR_COLOR_CHANGED = "${APP_WIDGET}light_progress_bar_color_changed"

        /**
         * These mirror the light list one to one, differing only in "dark_" in place of "light_".
         */
        val APP_WIDGET_DARK_BACKGROUND_COLOR_CHANGED = "${APP_WIDGET}dark_background_color_changed"
        val APP_WIDGET_DARK_PAST_BACKGROUND_COLOR_CHANGED = "${APP_WIDGET}dark_past_background_color_changed"
        val APP_WIDGET_DARK_TOOLBAR_COLOR_CHANGED = "${APP_WIDGET}dark_toolbar_color_changed"
        val APP_WIDGET_DARK_TOOLBAR_ICON_COLOR_CHANGED = "${APP_WIDGET}dark_toolbar_icon_color_changed"
        val APP_WIDGET_DARK_INDICATOR_COLOR_CHANGED = "${APP_WIDGET}dark_indicator_color_changed"
        val APP_WIDGET_DARK_PRIMARY_TEXT_COLOR_CHANGED = "${APP_WIDGET}dark_primary_text_color_changed"
        val APP_WIDGET_DARK_SECONDARY_TEXT_COLOR_CHANGED = "${APP_WIDGET}dark_secondary_text_color_changed"
        val APP_WIDGET_DARK_WATCHED_ICON_COLOR_CHANGED = "${APP_WIDGET}dark_watched_icon_color_changed"
        val APP_WIDGET_DARK_UNWATCHED_ICON_COLOR_CHANGED = "${APP_WIDGET}dark_unwatched_icon_color_changed"
        val APP_WIDGET_DARK_PROGRESS_BAR_COLOR_CHANGED = "${APP_WIDGET}dark_progress_bar_color_changed"

        /**
         * The reset names reuse the changed names' middle parts with "_reset" at the end, for
         * example "aw_light_background_color_reset".
         */
        val APP_WIDGET_LIGHT_BACKGROUND_COLOR_RESET = "${APP_WIDGET}light_background_color_reset"
        val APP_WIDGET_LIGHT_PAST_BACKGROUND_COLOR_RESET = "${APP_WIDGET}light_past_background_color_reset"
        val APP_WIDGET_LIGHT_TOOLBAR_COLOR_RESET = "${APP_WIDGET}light_toolbar_color_reset"
        val APP_WIDGET_LIGHT_TOOLBAR_ICON_COLOR_RESET = "${APP_WIDGET}light_toolbar_icon_color_reset"
        val APP_WIDGET_LIGHT_INDICATOR_COLOR_RESET = "${APP_WIDGET}light_indicator_color_reset"
        val APP_WIDGET_LIGHT_PRIMARY_TEXT_COLOR_RESET = "${APP_WIDGET}light_primary_text_color_reset"
        val APP_WIDGET_LIGHT_SECONDARY_TEXT_COLOR_RESET = "${APP_WIDGET}light_secondary_text_color_reset"
        val APP_WIDGET_LIGHT_WATCHED_ICON_COLOR_RESET = "${APP_WIDGET}light_watched_icon_color_reset"
        val APP_WIDGET_LIGHT_UNWATCHED_ICON_COLOR_RESET = "${APP_WIDGET}light_unwatched_icon_color_reset"
        val APP_WIDGET_LIGHT_PROGRESS_BAR_COLOR_RESET = "${APP_WIDGET}light_progress_bar_color_reset"

        /**
         * The dark resets complete the four-way grid of light or dark crossed with changed or
         * reset for each colour part.
         */
        val APP_WIDGET_DARK_BACKGROUND_COLOR_RESET = "${APP_WIDGET}dark_background_color_reset"
        val APP_WIDGET_DARK_PAST_BACKGROUND_COLOR_RESET = "${APP_WIDGET}dark_past_background_color_reset"
        val APP_WIDGET_DARK_TOOLBAR_COLOR_RESET = "${APP_WIDGET}dark_toolbar_color_reset"
        val APP_WIDGET_DARK_TOOLBAR_ICON_COLOR_RESET = "${APP_WIDGET}dark_toolbar_icon_color_reset"
        val APP_WIDGET_DARK_INDICATOR_COLOR_RESET = "${APP_WIDGET}dark_indicator_color_reset"
        val APP_WIDGET_DARK_PRIMARY_TEXT_COLOR_RESET = "${APP_WIDGET}dark_primary_text_color_reset"
        val APP_WIDGET_DARK_SECONDARY_TEXT_COLOR_RESET = "${APP_WIDGET}dark_secondary_text_color_reset"
        val APP_WIDGET_DARK_WATCHED_ICON_COLOR_RESET = "${APP_WIDGET}dark_watched_icon_color_reset"
        val APP_WIDGET_DARK_UNWATCHED_ICON_COLOR_RESET = "${APP_WIDGET}dark_unwatched_icon_color_reset"
        val APP_WIDGET_DARK_PROGRESS_BAR_COLOR_RESET = "${APP_WIDGET}dark_progress_bar_color_reset"

        /**
         * Each dialog here has a shown name and a changed name. Opening a dialog and completing it
         * are recorded separately.
         */
        val APP_WIDGET_LAYOUT_MODE_DIALOG_SHOWN = "${APP_WIDGET}layout_mode_dialog_shown"
        val APP_WIDGET_LAYOUT_MODE_CHANGED = "${APP_WIDGET}layout_mode_changed"

        val APP_WIDGET_THEME_MODE_DIALOG_SHOWN = "${APP_WIDGET}theme_mode_dialog_shown"
        val APP_WIDGET_THEME_MODE_CHANGED = "${APP_WIDGET}theme_mode_changed"

        val APP_WIDGET_LIGHT_THEME_DIALOG_SHOWN = "${APP_WIDGET}light_theme_dialog_shown"
        val APP_WIDGET_DARK_THEME_DIALOG_SHOWN = "${APP_WIDGET}dark_theme_dialog_shown"

        /**
         * These widget theme names begin with "aw_", so they never equal the app-level
         * "light_theme_changed" or "dark_theme_changed".
         */
        val APP_WIDGET_LIGHT_THEME_CHANGED = "${APP_WIDGET}light_theme_changed"
        val APP_WIDGET_DARK_THEME_CHANGED = "${APP_WIDGET}dark_theme_changed"

        // endregion APP_WIDGET

        // region CALENDAR_SYNC

        val CALENDAR_SYNC = "cal_sy_"
        /**
         * CALENDAR_SYNC is "cal_sy_", giving values such as "cal_sy_enabled".
         */
        val CALENDAR_SYNC_ENABLED = "${CALENDAR_SYNC}enabled"
        val CALENDAR_SYNC_DISABLED = "${CALENDAR_SYNC}disabled"
        val CALENDAR_SYNC_SHOWS_CHANGED = "${CALENDAR_SYNC}shows_changed"
        val CALENDAR_SYNC_SHOW_TAG_ADDED = "${CALENDAR_SYNC}show_tag_added"
        val CALENDAR_SYNC_SHOW_TAG_REMOVED = "${CALENDAR_SYNC}show_tag_removed"
        val CALENDAR_SYNC_CALENDAR_CHANGED = "${CALENDAR_SYNC}calendar_changed"
        val CALENDAR_SYNC_NOTIFICATION_TIME_CHANGED = "${CALENDAR_SYNC}notification_time_changed"
        /**
         * Inserted, deleted and updated are logged as three separate names. The names themselves
         * carry no count of events.
         */
        val CALENDAR_SYNC_EVENTS_INSERTED = "${CALENDAR_SYNC}events_inserted"
        val CALENDAR_SYNC_EVENTS_DELETED = "${CALENDAR_SYNC}events_deleted"
        val CALENDAR_SYNC_EVENTS_UPDATED = "${CALENDAR_SYNC}events_updated"

        /**
         * The permission names are full literals outside the "cal_sy_" prefix, so a search on that
         * prefix misses them.
         */
        val CALENDAR_PERMISSION_GRANTED = "calendar_permission_granted"
        val CALENDAR_PERMISSION_DENIED = "calendar_permission_denied"

        // endregion CALENDAR_SYNC

        // region TRAKT

        val TRAKT = "trakt_"
        /**
         * TRAKT is "trakt_". These login names stay distinct from the general "user_login_error"
         * because of that prefix.
         */
        val TRAKT_USER_LOGGED_IN = "${TRAKT}user_logged_in"
        val TRAKT_USER_LOGGED_OUT = "${TRAKT}user_logged_out"
        val TRAKT_USER_LOGIN_ERROR = "${TRAKT}user_login_error"

        /**
         * The identifier says WATCH_SYNC and the value is "trakt_watch_sync_enabled". The
         * watched-history names below reuse the same "watch_sync" wording.
         */
        val TRAKT_WATCH_SYNC_ENABLED = "${TRAKT}watch_sync_enabled"
        val TRAKT_WATCH_SYNC_DISABLED = "${TRAKT}watch_sync_disabled"
        val TRAKT_SYNC_WATCHLIST_ENABLED = "${TRAKT}sync_watchlist_enabled"
        val TRAKT_SYNC_WATCHLIST_DISABLED = "${TRAKT}sync_watchlist_disabled"
        val TRAKT_SYNC_LISTS_ENABLED = "${TRAKT}sync_lists_enabled"
        val TRAKT_SYNC_LISTS_DISABLED = "${TRAKT}sync_lists_disabled"

        /**
         * Enabled, canceled and disabled give three outcomes for this setting. The canceled value
         * is shortened to "canc".
         */
        val TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLED = "${TRAKT}watchlist_remove_favs_enabled"
        val TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLE_CANCELED = "${TRAKT}watchlist_remove_favs_enable_canc"
        val TRAKT_WATCHLIST_REMOVE_FAVORITES_DISABLED = "${TRAKT}watchlist_remove_favs_disabled"

        /**
         * The history sync name's value is "trakt_watch_sync_performed", even though the
         * identifier says WATCHED_HISTORY.
         */
        val TRAKT_WATCHED_HISTORY_SYNC_PERFORMED = "${TRAKT}watch_sync_performed"
        val TRAKT_WATCHLIST_SYNC_PERFORMED = "${TRAKT}watchlist_sync_performed"

        /**
         * The values shorten "selected" and "canceled" to "sel" and "can", and shorten "watched"
         * to "watch".
         */
        val TRAKT_SYNC_WATCHED_PROGRESS_SELECTED = "${TRAKT}sync_watch_progress_sel"
        val TRAKT_SYNC_WATCHED_PROGRESS_CANCELED = "${TRAKT}sync_watch_progress_can"
        val TRAKT_SYNC_WATCHED_PROGRESS_RETRY_SELECTED = "${TRAKT}sync_watch_progress_retry"

        /**
         * SNACKBAR is logged as "sb", so this value is "trakt_login_sb_shown".
         */
        val TRAKT_LOGIN_SNACKBAR_SHOWN = "${TRAKT}login_sb_shown"
        val TRAKT_LOGIN_SNACKBAR_LOGIN_SELECTED = "${TRAKT}login_sb_login_sel"
        val TRAKT_LOGIN_SNACKBAR_DISMISSED = "${TRAKT}login_sb_dismissed"

        /**
         * Each sync dialog has a shown name and a "no" name. The watched-history pair reuses
         * "watch_sync" in its values.
         */
        val TRAKT_WATCHED_HISTORY_SYNC_DIALOG_SHOWN = "${TRAKT}watch_sync_dialog_shown"
        val TRAKT_WATCHLIST_SYNC_DIALOG_SHOWN = "${TRAKT}watchlist_sync_dialog_shown"
        val TRAKT_WATCHED_HISTORY_SYNC_DIALOG_NO_SELECTED = "${TRAKT}watch_sync_dialog_no_sel"
        val TRAKT_WATCHLIST_SYNC_DIALOG_NO_SELECTED = "${TRAKT}watchlist_sync_dialog_no_sel"

        /**
         * The list sync names follow the same pattern, but with the performed entry kept next to
         * its dialog.
         */
        val TRAKT_LIST_SYNC_DIALOG_SHOWN = "${TRAKT}list_sync_dialog_shown"
        val TRAKT_LIST_SYNC_DIALOG_NO_SELECTED = "${TRAKT}list_sync_dialog_no_sel"
        val TRAKT_LIST_SYNC_PERFORMED = "${TRAKT}list_sync_performed"

        // endregion TRAKT

        val SHOW_ADMIN_ACCESSED = "show_admin_accessed"
        /**
         * These three admin access names have no prefix val. Show, episode and general access are
         * separate literals.
         */
        val EPISODE_ADMIN_ACCESSED = "episode_admin_accessed"
        val ADMIN_ACCESSED = "admin_accessed"

        /**
         * This entry and the premium key entry below are standalone literals outside any group
         * prefix.
         */
        val OPEN_SOURCE_LICENSES_VIEWED = "open_source_licenses_viewed"

        val PREMIUM_KEY_APP_IS_INSTALLED = "premium_key_app_is_installed"

        // region AD

        val AD = "ad_"

        // region AD_INTERSTITIAL

        val AD_INTERSTITIAL = "${AD}int_"

        /**
         * AD_INTERSTITIAL is "ad_" + "int_". Joined with SHOW_OVERVIEW this gives
         * "ad_int_show_ov_", so this entry depends on three earlier vals.
         */
        val AD_INTERSTITIAL_SHOW_OVERVIEW = "$AD_INTERSTITIAL$SHOW_OVERVIEW"
        /**
         * Worked through, this value is "ad_int_show_ov_shown". Editing AD, AD_INTERSTITIAL or
         * SHOW_OVERVIEW changes it.
         */
        val AD_INTERSTITIAL_SHOW_OVERVIEW_SHOWN = "${AD_INTERSTITIAL_SHOW_OVERVIEW}shown"
        val AD_INTERSTITIAL_SHOW_OVERVIEW_CLICKED = "${AD_INTERSTITIAL_SHOW_OVERVIEW}clicked"

        /**
         * The same splice with EPISODE_OVERVIEW gives "ad_int_ep_ov_", so the episode variants
         * read "ad_int_ep_ov_shown" and "ad_int_ep_ov_clicked".
         */
        val AD_INTERSTITIAL_EPISODE_OVERVIEW = "$AD_INTERSTITIAL$EPISODE_OVERVIEW"
        val AD_INTERSTITIAL_EPISODE_OVERVIEW_SHOWN = "${AD_INTERSTITIAL_EPISODE_OVERVIEW}shown"
        val AD_INTERSTITIAL_EPISODE_OVERVIEW_CLICKED = "${AD_INTERSTITIAL_EPISODE_OVERVIEW}clicked"

        /**
         * This entry has its own literal suffix, "episode_watched_", instead of reusing a screen
         * prefix, giving "ad_int_episode_watched_shown".
         */
        val AD_INTERSTITIAL_EPISODE_WATCHED = "${AD_INTERSTITIAL}episode_watched_"
        val AD_INTERSTITIAL_EPISODE_WATCHED_SHOWN = "${AD_INTERSTITIAL_EPISODE_WATCHED}shown"
        val AD_INTERSTITIAL_EPISODE_WATCHED_CLICKED = "${AD_INTERSTITIAL_EPISODE_WATCHED}clicked"

        // endregion

        // region AD_NATIVE_EXPRESS

        val AD_NATIVE_EXPRESS = "${AD}ne_"
        /**
         * AD_NATIVE_EXPRESS is "ad_ne_". Each name below joins it with a screen prefix and
         * "clicked", so this one is "ad_ne_" + "us_" + "clicked" = "ad_ne_us_clicked".
         */
        val AD_NATIVE_EXPRESS_USER_SHOWS_CLICKED = "$AD_NATIVE_EXPRESS${USER_SHOWS}clicked"
        val AD_NATIVE_EXPRESS_TOP_FAVS_CLICKED = "$AD_NATIVE_EXPRESS${TOP_FAVS}clicked"
        val AD_NATIVE_EXPRESS_SEARCH_CLICKED = "$AD_NATIVE_EXPRESS${SHOW_SEARCH}clicked"
        val AD_NATIVE_EXPRESS_TO_DO_CLICKED = "$AD_NATIVE_EXPRESS${TO_DO}clicked"
        val AD_NATIVE_EXPRESS_SCHEDULE_CLICKED = "$AD_NATIVE_EXPRESS${SCHEDULE}clicked"
        /**
         * FEATURED supplies "feat_", giving "ad_ne_feat_clicked". Like the other ad entries, this
         * must stay below the prefix it borrows.
         */
        val AD_NATIVE_EXPRESS_FEATURED_CLICKED = "$AD_NATIVE_EXPRESS${FEATURED}clicked"

        // endregion

        // endregion AD

        // region PRIVACY_POLICY

        val PRIVACY_POLICY = "pp_"
        /**
         * PRIVACY_POLICY is "pp_". Consent given, refused and withdrawn are three separate names.
         */
        val PRIVACY_POLICY_UPDATED_DIALOG_SHOWN = "${PRIVACY_POLICY}updated_dialog_shown"
        val PRIVACY_POLICY_DID_CONSENT = "${PRIVACY_POLICY}did_consent"
        val PRIVACY_POLICY_DID_NOT_CONSENT = "${PRIVACY_POLICY}did_not_consent"
        val PRIVACY_POLICY_WITHDREW_CONSENT = "${PRIVACY_POLICY}withdrew_consent"

        // endregion PRIVACY_POLICY

        // region TERMS_AND_CONDITIONS

        val TERMS_AND_CONDITIONS = "tac_"
        /**
         * TERMS_AND_CONDITIONS is "tac_". Accept and decline are separate names, alongside a name
         * for the updated dialog being shown.
         */
        val TERMS_AND_CONDITIONS_UPDATED_DIALOG_SHOWN = "${TERMS_AND_CONDITIONS}updated_dialog_shown"
        val TERMS_AND_CONDITIONS_ACCEPTED = "${TERMS_AND_CONDITIONS}accepted"
        val TERMS_AND_CONDITIONS_DECLINED = "${TERMS_AND_CONDITIONS}declined"

        // endregion TERMS_AND_CONDITIONS

        // endregion Event Names
    }
}
