package com.cyvivia.analytics

/**
 * The interface declares no members of its own and only hosts the companion that holds the event
 * names. Every value is lower-case snake_case, and most are built as a group prefix, an
 * underscore, then a suffix.
 */
interface Event {

    /**
     * Analytics event names.
     */
    companion object {
        /**
         * This prefix starts every episode-notification name below, so changing it renames all of
         * them at once; for example, EP_NOTIF_ENABLED becomes "ep_notif_enabled". Each prefix must
         * stay declared above the names built from it, because companion properties are
         * initialized top to bottom.
         */
        private val EP_NOTIF = "ep_notif"
        /**
         * The explicit String type here names the same type the other vals infer from their
         * templates, so it does not change the value.
         */
        private val EP_NOTIF_ENABLED: String = "${EP_NOTIF}_enabled"
        private val EP_NOTIF_DISABLED: String = "${EP_NOTIF}_disabled"

        private val EP_NOTIF_SHOWS_CHANGED = "${EP_NOTIF}_shows_changed"

        private val EP_NOTIF_SHOW_TAG_ADDED = "${EP_NOTIF}_show_tag_added"
        private val EP_NOTIF_SHOW_TAG_REMOVED = "${EP_NOTIF}_show_tag_removed"

        private val EP_NOTIF_TIME_OFFSET_CHANGED = "${EP_NOTIF}_time_offset_changed"
        private val EP_NOTIF_SOUND_CHANGED = "${EP_NOTIF}_sound_changed"

        private val EP_NOTIF_VIBRATE_ENABLED = "${EP_NOTIF}_vibrate_enabled"
        private val EP_NOTIF_VIBRATE_DISABLED = "${EP_NOTIF}_vibrate_disabled"

        private val EP_NOTIF_DISPLAYED = "${EP_NOTIF}_displayed"
        private val EP_NOTIF_DELETED = "${EP_NOTIF}_deleted"
        private val EP_NOTIF_GROUP_DELETED = "${EP_NOTIF}_group_deleted"
        private val EP_NOTIF_MARKED_WATCHED = "${EP_NOTIF}_marked_watched"
        private val EP_NOTIF_OPENED = "${EP_NOTIF}_opened"

        /**
         * These are full literals, not built from EP_NOTIF, even though both groups start with
         * "ep_". A change to EP_NOTIF leaves them as they are.
         */
        private val EP_SPECIALS_ENABLED = "ep_specials_enabled"
        private val EP_SPECIALS_DISABLED = "ep_specials_disabled"

        private val EP_NUMBER_FORMAT_CHANGED = "ep_number_format_changed"

        private val THEME_MODE_CHANGED = "theme_mode_changed"

        private val LIGHT_THEME_CHANGED = "light_theme_changed"

        private val DARK_THEME_CHANGED = "dark_theme_changed"

        private val EXIT_ON_BACK_ENABLED = "exit_on_back_enabled"

        private val EXIT_ON_BACK_DISABLED = "exit_on_back_disabled"

        /**
         * This group has no prefix constant, so each name is written out whole and a shared rename
         * means editing every line.
         */
        private val DAY_NIGHT_LOCATION_DIALOG_SHOWN = "day_night_location_dialog_shown"
        private val DAY_NIGHT_LOCATION_DIALOG_YES_BUTTON_CLICKED = "day_night_location_dialog_yes_button_clicked"
        private val DAY_NIGHT_LOCATION_DIALOG_NO_BUTTON_CLICKED = "day_night_location_dialog_no_button_clicked"
        private val DAY_NIGHT_LOCATION_PERMISSION_GRANTED = "day_night_location_permission_granted"
        private val DAY_NIGHT_LOCATION_PERMISSION_DENIED = "day_night_location_permission_denied"

        /**
         * This prefix feeds both the "selected" names and the result names below, for example
         * "account_change_email_selected" and "account_email_changed".
         */
        private val ACCOUNT = "account"
        private val ACCOUNT_CHANGE_EMAIL_SELECTED = "${ACCOUNT}_change_email_selected"
        private val ACCOUNT_CHANGE_PASSWORD_SELECTED = "${ACCOUNT}_change_password_selected"
        private val ACCOUNT_LOGOUT_SELECTED = "${ACCOUNT}_logout_selected"

        private val ACCOUNT_EMAIL_CHANGED = "${ACCOUNT}_email_changed"
        private val ACCOUNT_PASSWORD_CHANGED = "${ACCOUNT}_password_changed"
        private val ACCOUNT_LOGGED_OUT = "${ACCOUNT}_logged_out"

        private val USER_VIEWED_LOGIN = "user_viewed_login"
        private val USER_LOGIN_ERROR = "user_login_error"
        private val USER_CREATE_ACCOUNT_ERROR = "user_create_account_error"

        private val USER_SELECTED_SMART_LOCK_HINT = "user_selected_smart_lock_hint"
        private val USER_CANCELED_SELECT_SMART_LOCK_CREDENTIAL = "user_canceled_select_smart_lock_credential"
        private val USER_CANCELED_SMART_LOCK_HINT = "user_canceled_smart_lock_hint"
        private val USER_SAVED_SMART_LOCK_CREDENTIAL = "user_saved_smart_lock_credential"
        private val USER_CANCELED_SAVED_SMART_LOCK_CREDENTIAL = "user_canceled_saved_smart_lock_credential"

        /**
         * Every navigation name below, including the settings entries, is built from this prefix,
         * for example "nav_trakt_settings_selected". Changing it renames all of them.
         */
        private val NAV = "nav"
        private val NAV_DEFAULT_SCREEN_CHANGED = "${NAV}_default_screen_changed"
        private val NAV_MODE_CHANGED = "${NAV}_mode_changed"
        private val NAV_MENU_BUTTON_SELECTED = "${NAV}_menu_button_selected"
        private val NAV_MENU_OPENED = "${NAV}_menu_opened"
        private val NAV_MENU_CLOSED = "${NAV}_menu_closed"
        private val NAV_BACK_BUTTON_SELECTED = "${NAV}_back_button_selected"
        private val NAV_HOME_SELECTED = "${NAV}_home_selected"
        private val NAV_SHOWS_SELECTED = "${NAV}_shows_selected"
        private val NAV_SCHEDULE_SELECTED = "${NAV}_schedule_selected"
        private val NAV_TO_DO_SELECTED = "${NAV}_to_do_selected"
        private val NAV_TOP_FAVS_SELECTED = "${NAV}_top_favs_selected"
        /**
         * The "reselected" names sit beside the "selected" ones and differ only in that word, for
         * example "nav_home_reselected" against "nav_home_selected".
         */
        private val NAV_HOME_RESELECTED = "${NAV}_home_reselected"
        private val NAV_SHOWS_RESELECTED = "${NAV}_shows_reselected"
        private val NAV_SCHEDULE_RESELECTED = "${NAV}_schedule_reselected"
        private val NAV_TO_DO_RESELECTED = "${NAV}_to_do_reselected"
        private val NAV_TOP_FAVS_RESELECTED = "${NAV}_top_favs_reselected"
        private val NAV_TAGS_SELECTED = "${NAV}_tags_selected"
        private val NAV_SETTINGS_SELECTED = "${NAV}_settings_selected"
        private val NAV_SEND_FEEDBACK_SELECTED = "${NAV}_send_feedback_selected"

        private val NAV_PERSONALIZATION_SETTINGS_SELECTED: String = "${NAV}_personalization_settings_selected"
        private val NAV_EPISODE_SETTINGS_SELECTED: String = "${NAV}_episode_settings_selected"
        private val NAV_NOTIFICATION_SETTINGS_SELECTED: String = "${NAV}_notification_settings_selected"
        private val NAV_CALENDAR_SYNC_SETTINGS_SELECTED: String = "${NAV}_calendar_sync_settings_selected"
        private val NAV_TRAKT_SETTINGS_SELECTED: String = "${NAV}_trakt_settings_selected"
        private val NAV_ACCOUNT_SETTINGS_SELECTED: String = "${NAV}_account_settings_selected"
        private val NAV_INFO_SETTINGS_SELECTED: String = "${NAV}_info_settings_selected"

        /**
         * FILTER is only the first word of these four names and is not used by the FILTER_SHOWS,
         * FILTER_SCHEDULE, FILTER_TO_DO or FILTER_TOP_FAVS groups below.
         */
        private val FILTER = "filter"
        private val FILTER_SHOWS_SELECTED = "${FILTER}_shows_selected"
        private val FILTER_SCHEDULE_SELECTED = "${FILTER}_schedule_selected"
        private val FILTER_TO_DO_SELECTED = "${FILTER}_to_do_selected"
        private val FILTER_TOP_FAVS_SELECTED = "${FILTER}_top_favs_selected"

        private val FEATURED = "featured"
        private val FEATURED_FANART_SELECTED = "${FEATURED}_fanart_selected"
        private val FEATURED_CARD_SELECTED = "${FEATURED}_card_selected"
        private val FEATURED_CARD_MORE_BUTTON_SELECTED = "${FEATURED}_card_more_button_selected"
        private val FEATURED_CARD_MORE_ADD_FAVORITE_SELECTED = "${FEATURED}_card_more_add_favorite_selected"
        private val FEATURED_CARD_MORE_REMOVE_FAVORITE_SELECTED = "${FEATURED}_card_more_remove_favorite_selected"
        private val FEATURED_CARD_MORE_TAGS_SELECTED = "${FEATURED}_card_more_tags_selected"
        private val FEATURED_CARD_SHOW_PREFERENCES_SELECTED = "${FEATURED}_card_show_preferences_selected"

        /**
         * This is a plain literal, not built from TOP_FAVS, unlike USER_SHOWS_STATUS_DIALOG, which
         * is built from USER_SHOWS. Changing TOP_FAVS therefore leaves
         * "top_favs_status_dialog_done_button_selected" as it is.
         */
        private val TOP_FAVS_STATUS_DIALOG = "top_favs_status_dialog"
        private val TOP_FAVS_STATUS_DIALOG_DONE_BUTTON_SELECTED: String = "${TOP_FAVS_STATUS_DIALOG}_done_button_selected"
        private val TOP_FAVS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED: String = "${TOP_FAVS_STATUS_DIALOG}_clear_button_selected"

        /**
         * This is also a literal rather than TOP_FAVS plus a suffix, so its dialog names do not
         * follow edits to TOP_FAVS.
         */
        private val TOP_FAVS_GENRE_DIALOG = "top_favs_genre_dialog"

        private val TOP_FAVS_GENRE_DIALOG_DONE_BUTTON_SELECTED: String = "${TOP_FAVS_GENRE_DIALOG}_done_button_selected"
        private val TOP_FAVS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED: String = "${TOP_FAVS_GENRE_DIALOG}_clear_button_selected"

        private val TOP_FAVS_TIME_FRAME_DIALOG = "top_favs_time_frame_dialog"
        private val TOP_FAVS_TIME_FRAME_DIALOG_TIME_FRAME_CHANGED: String = "${TOP_FAVS_TIME_FRAME_DIALOG}_time_frame_changed"

        private val USER_SHOWS = "user_shows"
        private val USER_SHOWS_MORE_BUTTON_SELECTED = "${USER_SHOWS}_more_button_selected"
        private val USER_SHOWS_MORE_ADD_FAVORITE_SELECTED = "${USER_SHOWS}_more_add_favorite_selected"
        private val USER_SHOWS_MORE_REMOVE_FAVORITE_SELECTED = "${USER_SHOWS}_more_remove_favorite_selected"
        private val USER_SHOWS_MORE_TAGS_SELECTED = "${USER_SHOWS}_more_tags_selected"
        private val USER_SHOWS_MORE_HIDE_SHOW = "${USER_SHOWS}_more_hide_show"
        private val USER_SHOWS_MORE_UNHIDE_SHOW = "${USER_SHOWS}_more_unhide_show"
        private val USER_SHOWS_SWIPED_TO_REFRESH = "${USER_SHOWS}_swiped_to_refresh"
        private val USER_SHOWS_VIEW_AS_LIST_SELECTED = "${USER_SHOWS}_view_as_list_selected"
        private val USER_SHOWS_VIEW_AS_GRID_SELECTED = "${USER_SHOWS}_view_as_grid_selected"
        private val USER_SHOWS_SORT_CHANGED = "${USER_SHOWS}_sort_changed"
        private val USER_SHOWS_STATUS_DIALOG = "${USER_SHOWS}_status_dialog"
        /**
         * This is built from two prefixes, USER_SHOWS and then USER_SHOWS_STATUS_DIALOG, giving
         * "user_shows_status_dialog_done_button_selected". Editing either prefix changes this
         * value.
         */
        private val USER_SHOWS_STATUS_DIALOG_DONE_BUTTON_SELECTED = "${USER_SHOWS_STATUS_DIALOG}_done_button_selected"
        private val USER_SHOWS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED = "${USER_SHOWS_STATUS_DIALOG}_clear_button_selected"
        private val USER_SHOWS_GENRE_DIALOG = "${USER_SHOWS}_genre_dialog"
        private val USER_SHOWS_GENRE_DIALOG_DONE_BUTTON_SELECTED = "${USER_SHOWS_GENRE_DIALOG}_done_button_selected"
        private val USER_SHOWS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED = "${USER_SHOWS_GENRE_DIALOG}_clear_button_selected"

        /**
         * This literal is written out in full rather than built from FILTER. FILTER_SHOWS_SELECTED
         * above already yields "filter_shows_selected", so adding a name here with the suffix
         * "selected" would produce the same string. Names in this file must stay unique, because
         * two constants with one value cannot be told apart once sent.
         */
        private val FILTER_SHOWS = "filter_shows"
        private val FILTER_SHOWS_WATCHED_ENABLED = "${FILTER_SHOWS}_watched_enabled"
        private val FILTER_SHOWS_WATCHED_DISABLED = "${FILTER_SHOWS}_watched_disabled"
        private val FILTER_SHOWS_TAG_ADDED = "${FILTER_SHOWS}_tag_added"
        private val FILTER_SHOWS_TAG_REMOVED = "${FILTER_SHOWS}_tag_removed"
        private val FILTER_SHOWS_STATUS_DIALOG_SHOWN = "${FILTER_SHOWS}_status_dialog_shown"
        private val FILTER_SHOWS_GENRE_DIALOG_SHOWN = "${FILTER_SHOWS}_genre_dialog_shown"
        private val FILTER_SHOWS_HIDDEN_EPISODES_ENABLED = "${FILTER_SHOWS}_hidden_episodes_enabled"
        private val FILTER_SHOWS_HIDDEN_EPISODES_DISABLED = "${FILTER_SHOWS}_hidden_episodes_disabled"

        /**
         * This prefix yields values such as "schedule_episode_watched", while the filter-screen
         * group uses the separate literal "filter_schedule".
         */
        private val SCHEDULE = "schedule"
        private val SCHEDULE_SCROLL_TO_TODAY_SELECTED = "${SCHEDULE}_scroll_to_today_selected"
        private val SCHEDULE_EPISODE_WATCHED = "${SCHEDULE}_episode_watched"
        private val SCHEDULE_EPISODE_UNWATCHED = "${SCHEDULE}_episode_unwatched"
        private val SCHEDULE_POSTER_SELECTED = "${SCHEDULE}_poster_selected"
        private val SCHEDULE_ROW_SELECTED = "${SCHEDULE}_row_selected"
        private val SCHEDULE_MORE_HIDE_SHOW = "${SCHEDULE}_more_hide_show"
        private val SCHEDULE_MORE_UNHIDE_SHOW = "${SCHEDULE}_more_unhide_show"

        /**
         * This is written out rather than built from FILTER, while FILTER_SCHEDULE_SELECTED above
         * is "filter_schedule_selected". A new name here with the suffix "selected" would
         * therefore repeat that value.
         */
        private val FILTER_SCHEDULE = "filter_schedule"
        private val FILTER_SCHEDULE_TAG_ADDED = "${FILTER_SCHEDULE}_tag_added"
        private val FILTER_SCHEDULE_TAG_REMOVED = "${FILTER_SCHEDULE}_tag_removed"
        private val FILTER_SCHEDULE_WATCHED_EPISODES_ENABLED = "${FILTER_SCHEDULE}_watched_episodes_enabled"
        private val FILTER_SCHEDULE_WATCHED_EPISODES_DISABLED = "${FILTER_SCHEDULE}_watched_episodes_disabled"
        private val FILTER_SCHEDULE_PAST_DAYS_CHANGED = "${FILTER_SCHEDULE}_past_days_changed"
        private val FILTER_SCHEDULE_FUTURE_DAYS_CHANGED = "${FILTER_SCHEDULE}_future_days_changed"
        private val FILTER_SCHEDULE_HIDDEN_EPISODES_ENABLED = "${FILTER_SCHEDULE}_hidden_episodes_enabled"
        private val FILTER_SCHEDULE_HIDDEN_EPISODES_DISABLED = "${FILTER_SCHEDULE}_hidden_episodes_disabled"

        private val TO_DO = "to_do"
        private val TO_DO_SORT_CHANGED = "${TO_DO}_sort_changed"
        private val TO_DO_EPISODE_WATCHED = "${TO_DO}_episode_watched"
        private val TO_DO_MORE_BUTTON_SELECTED = "${TO_DO}_more_button_selected"
        private val TO_DO_MORE_MARK_SEASON_WATCHED = "${TO_DO}_more_mark_season_watched"
        private val TO_DO_MORE_MARK_AIRED_WATCHED = "${TO_DO}_more_mark_aired_watched"
        private val TO_DO_MORE_MARK_SHOW_WATCHED = "${TO_DO}_more_mark_show_watched"
        private val TO_DO_MORE_HIDE_SHOW = "${TO_DO}_more_hide_show"
        private val TO_DO_MORE_UNHIDE_SHOW = "${TO_DO}_more_unhide_show"
        private val TO_DO_POSTER_SELECTED = "${TO_DO}_poster_selected"
        private val TO_DO_ROW_SELECTED = "${TO_DO}_row_selected"
        private val TO_DO_EPISODE_SELECTED = "${TO_DO}_episode_selected"

        /**
         * This prefix is separate from TO_DO. TO_DO_EPISODE_WATCHED is "to_do_episode_watched" and
         * SHOW_TO_DO_EPISODE_WATCHED is "show_to_do_episode_watched", so the two groups never
         * share a value.
         */
        private val SHOW_TO_DO = "show_to_do"
        private val SHOW_TO_DO_EPISODE_WATCHED = "${SHOW_TO_DO}_episode_watched"
        private val SHOW_TO_DO_SEASON_WATCHED = "${SHOW_TO_DO}_season_watched"
        private val SHOW_TO_DO_EPISODE_SELECTED = "${SHOW_TO_DO}_episode_selected"
        private val SHOW_TO_DO_SHOW_WATCHED = "${SHOW_TO_DO}_show_watched"
        private val SHOW_TO_DO_ALL_WATCHED = "${SHOW_TO_DO}_all_watched"
        private val SHOW_TO_DO_AIRED_WATCHED = "${SHOW_TO_DO}_aired_watched"

        /**
         * FILTER_TO_DO_SELECTED above already yields "filter_to_do_selected", so "selected" cannot
         * be used as a suffix in this group without making a duplicate.
         */
        private val FILTER_TO_DO = "filter_to_do"
        private val FILTER_TO_DO_TODAY_EPISODES_ENABLED = "${FILTER_TO_DO}_today_episodes_enabled"
        private val FILTER_TO_DO_UPCOMING_EPISODES_ENABLED = "${FILTER_TO_DO}_upcoming_episodes_enabled"
        private val FILTER_TO_DO_TODAY_EPISODES_DISABLED = "${FILTER_TO_DO}_today_episodes_disabled"
        private val FILTER_TO_DO_UPCOMING_EPISODES_DISABLED = "${FILTER_TO_DO}_upcoming_episodes_disabled"
        private val FILTER_TO_DO_HIDDEN_EPISODES_ENABLED = "${FILTER_TO_DO}_hidden_episodes_enabled"
        private val FILTER_TO_DO_HIDDEN_EPISODES_DISABLED = "${FILTER_TO_DO}_hidden_episodes_disabled"
        private val FILTER_TO_DO_TAG_ADDED = "${FILTER_TO_DO}_tag_added"
        private val FILTER_TO_DO_TAG_REMOVED = "${FILTER_TO_DO}_tag_removed"

        private val TOP_FAVS = "top_favs"
        private val TOP_FAVS_MORE_BUTTON_SELECTED = "${TOP_FAVS}_more_button_selected"
        private val TOP_FAVS_MORE_ADD_FAVORITE_SELECTED = "${TOP_FAVS}_more_add_favorite_selected"
        private val TOP_FAVS_MORE_REMOVE_FAVORITE_SELECTED = "${TOP_FAVS}_more_remove_favorite_selected"
        private val TOP_FAVS_MORE_TAGS_SELECTED = "${TOP_FAVS}_more_tags_selected"
        private val TOP_FAVS_ROW_SELECTED = "${TOP_FAVS}_row_selected"
        /**
         * The constant name says FAV, but the value spells "favorite":
         * "top_favs_add_favorite_selected". Only the "more_" segment keeps it apart from
         * TOP_FAVS_MORE_ADD_FAVORITE_SELECTED, which is "top_favs_more_add_favorite_selected".
         */
        private val TOP_FAVS_ADD_FAV_SELECTED = "${TOP_FAVS}_add_favorite_selected"
        private val TOP_FAVS_REMOVE_FAV_SELECTED = "${TOP_FAVS}_remove_favorite_selected"

        /**
         * FILTER_TOP_FAVS_SELECTED above already yields "filter_top_favs_selected", so "selected"
         * cannot be used as a suffix in this group without making a duplicate.
         */
        private val FILTER_TOP_FAVS = "filter_top_favs"
        private val FILTER_TOP_FAVS_STATUS_DIALOG_SHOWN = "${FILTER_TOP_FAVS}_status_dialog_shown"
        private val FILTER_TOP_FAVS_GENRE_DIALOG_SHOWN = "${FILTER_TOP_FAVS}_genre_dialog_shown"
        private val FILTER_TOP_FAVS_TIME_FRAME_DIALOG_SHOWN = "${FILTER_TOP_FAVS}_time_frame_dialog_shown"

        private val SHOW_TAG_BOTTOM_SHEET_SHOWN = "show_tag_bottom_sheet_shown"
        private val EPISODE_TAG_BOTTOM_SHEET_SHOWN = "episode_tag_bottom_sheet_shown"
        private val TAG_CREATED = "tag_created"
        private val TAG_EDITED = "tag_edited"
        private val TAG_DELETED = "tag_deleted"
        private val SHOW_TAG_ADDED = "show_tag_added"
        private val SHOW_TAG_REMOVED = "show_tag_removed"
        private val EPISODE_TAG_ADDED = "episode_tag_added"
        private val EPISODE_TAG_REMOVED = "episode_tag_removed"
        private val SHOW_OVERVIEW = "show_overview"
        /**
         * This prefix is itself built from SHOW_OVERVIEW, so overflow names carry both parts, for
         * example "show_overview_overflow_refresh_show_selected". Editing either prefix renames
         * these.
         */
        private val SHOW_OVERVIEW_OVERFLOW = "${SHOW_OVERVIEW}_overflow"
        private val SHOW_OVERVIEW_OVERFLOW_MARK_AIRED_WATCHED_SELECTED = "${SHOW_OVERVIEW_OVERFLOW}_mark_aired_watched_selected"
        private val SHOW_OVERVIEW_OVERFLOW_MARK_SHOW_WATCHED_SELECTED = "${SHOW_OVERVIEW_OVERFLOW}_mark_show_watched_selected"
        private val SHOW_OVERVIEW_OVERFLOW_MARK_SHOW_UNWATCHED_SELECTED = "${SHOW_OVERVIEW_OVERFLOW}_mark_show_unwatched_selected"
        private val SHOW_OVERVIEW_OVERFLOW_REFRESH_SHOW_SELECTED = "${SHOW_OVERVIEW_OVERFLOW}_refresh_show_selected"
        private val SHOW_OVERVIEW_SWIPED_TO_REFRESH = "${SHOW_OVERVIEW}_swiped_to_refresh"
        private val SHOW_OVERVIEW_EDIT_TAGS_SELECTED = "${SHOW_OVERVIEW}_edit_tags_selected"
        private val SHOW_OVERVIEW_ADD_TAG_SELECTED = "${SHOW_OVERVIEW}_add_tag_selected"
        private val SHOW_OVERVIEW_ADD_FAVORITE_SELECTED = "${SHOW_OVERVIEW}_add_favorite_selected"
        private val SHOW_OVERVIEW_REMOVE_FAVORITE_FAB_SELECTED = "${SHOW_OVERVIEW}_remove_favorite_fab_selected"
        private val SHOW_OVERVIEW_NEXT_EPISODE_MARKED_WATCHED = "${SHOW_OVERVIEW}_next_episode_marked_watched"
        private val SHOW_OVERVIEW_NEXT_EPISODE_SELECTED = "${SHOW_OVERVIEW}_next_episode_selected"
        private val SHOW_OVERVIEW_DETAILS_SELECTED = "${SHOW_OVERVIEW}_details_selected"
        private val SHOW_OVERVIEW_ACTORS_SELECTED = "${SHOW_OVERVIEW}_actors_selected"
        private val SHOW_OVERVIEW_SEASON_SELECTED = "${SHOW_OVERVIEW}_season_selected"
        private val SHOW_OVERVIEW_SPECIALS_SELECTED = "${SHOW_OVERVIEW}_specials_selected"
        private val SHOW_OVERVIEW_EPISODE_SELECTED = "${SHOW_OVERVIEW}_episode_selected"
        private val SHOW_OVERVIEW_EPISODE_MARKED_WATCHED = "${SHOW_OVERVIEW}_episode_marked_watched"
        private val SHOW_OVERVIEW_EPISODE_MARKED_UNWATCHED = "${SHOW_OVERVIEW}_episode_marked_unwatched"
        private val SHOW_OVERVIEW_SEASON_MARKED_WATCHED = "${SHOW_OVERVIEW}_season_marked_watched"
        private val SHOW_OVERVIEW_SEASON_MARKED_UNWATCHED = "${SHOW_OVERVIEW}_season_marked_unwatched"
        private val SHOW_OVERVIEW_IMDB_SELECTED = "${SHOW_OVERVIEW}_imdb_selected"
        private val SHOW_OVERVIEW_TVDB_SELECTED = "${SHOW_OVERVIEW}_tvdb_selected"
        private val SHOW_OVERVIEW_TRAKT_SELECTED = "${SHOW_OVERVIEW}_trakt_selected"
        private val SHOW_OVERVIEW_TMDB_SELECTED = "${SHOW_OVERVIEW}_tmdb_selected"
        private val SHOW_OVERVIEW_SHOW_PREFERENCES_SELECTED = "${SHOW_OVERVIEW}_show_preferences_selected"

        /**
         * This prefix is distinct from SHOW_OVERVIEW, so "episode_overview_imdb_selected" and
         * "show_overview_imdb_selected" are separate values.
         */
        private val EPISODE_OVERVIEW = "episode_overview"
        private val EPISODE_OVERVIEW_EDIT_TAGS_SELECTED = "${EPISODE_OVERVIEW}_edit_tags_selected"
        private val EPISODE_OVERVIEW_ADD_TAG_SELECTED = "${EPISODE_OVERVIEW}_add_tag_selected"
        private val EPISODE_OVERVIEW_MARK_WATCHED_SELECTED = "${EPISODE_OVERVIEW}_mark_watched_selected"
        private val EPISODE_OVERVIEW_MARK_UNWATCHED_SELECTED = "${EPISODE_OVERVIEW}_mark_unwatched_selected"
        private val EPISODE_OVERVIEW_EPISODE_CHANGED = "${EPISODE_OVERVIEW}_episode_changed"
        private val EPISODE_OVERVIEW_IMDB_SELECTED = "${EPISODE_OVERVIEW}_imdb_selected"
        private val EPISODE_OVERVIEW_TVDB_SELECTED = "${EPISODE_OVERVIEW}_tvdb_selected"
        private val EPISODE_OVERVIEW_TRAKT_SELECTED = "${EPISODE_OVERVIEW}_trakt_selected"
        private val EPISODE_OVERVIEW_TMDB_SELECTED = "${EPISODE_OVERVIEW}_tmdb_selected"

        private val TAGGED = "tagged"
        private val TAGGED_EDIT_BUTTON_SELECTED = "${TAGGED}_edit_button_selected"
        private val TAGGED_DELETE_BUTTON_SELECTED = "${TAGGED}_delete_button_selected"
        /**
         * "tagged_show" is its own literal, not TAGGED plus a suffix, so editing TAGGED leaves the
         * tagged_show_ and tagged_episode_ names unchanged.
         */
        private val TAGGED_SHOW = "tagged_show"
        private val TAGGED_SHOW_MORE_BUTTON_SELECTED = "${TAGGED_SHOW}_more_button_selected"
        private val TAGGED_SHOW_MORE_ADD_FAVORITE_SELECTED = "${TAGGED_SHOW}_more_add_favorite_selected"
        private val TAGGED_SHOW_MORE_REMOVE_FAVORITE_SELECTED = "${TAGGED_SHOW}_more_remove_favorite_selected"
        private val TAGGED_SHOW_MORE_TAGS_SELECTED = "${TAGGED_SHOW}_more_tags_selected"
        private val TAGGED_SHOW_ROW_SELECTED = "${TAGGED_SHOW}_row_selected"
        private val TAGGED_SHOW_SWIPED_TO_REMOVE = "${TAGGED_SHOW}_swiped_to_remove"
        private val TAGGED_SHOW_UNDO_REMOVE = "${TAGGED_SHOW}_undo_remove"
        /**
         * As in the TOP_FAVS group, FAV in the name becomes "favorite" in the value, giving
         * "tagged_show_add_favorite_selected".
         */
        private val TAGGED_SHOW_ADD_FAV_SELECTED = "${TAGGED_SHOW}_add_favorite_selected"
        private val TAGGED_SHOW_REMOVE_FAV_SELECTED = "${TAGGED_SHOW}_remove_favorite_selected"
        private val TAGGED_EPISODE = "tagged_episode"

        private val TAGGED_EPISODE_MARKED_WATCHED = "${TAGGED_EPISODE}_marked_watched"
        private val TAGGED_EPISODE_MARKED_UNWATCHED = "${TAGGED_EPISODE}_marked_unwatched"
        private val TAGGED_EPISODE_ROW_SELECTED = "${TAGGED_EPISODE}_row_selected"
        private val TAGGED_EPISODE_SWIPED_TO_REMOVE = "${TAGGED_EPISODE}_swiped_to_remove"
        private val TAGGED_EPISODE_UNDO_REMOVE = "${TAGGED_EPISODE}_undo_remove"

        private val SHOW_SEARCH = "show_search"
        private val SHOW_SEARCH_ROW_SELECTED = "${SHOW_SEARCH}_row_selected"
        private val SHOW_SEARCH_MORE_BUTTON_SELECTED = "${SHOW_SEARCH}_more_button_selected"
        private val SHOW_SEARCH_MORE_ADD_FAVORITE_SELECTED = "${SHOW_SEARCH}_more_add_favorite_selected"
        private val SHOW_SEARCH_MORE_REMOVE_FAVORITE_SELECTED = "${SHOW_SEARCH}_more_remove_favorite_selected"
        private val SHOW_SEARCH_MORE_TAGS_SELECTED = "${SHOW_SEARCH}_more_tags_selected"
        /**
         * This gives "show_search_add_favorite_selected", which differs from the "more" variant
         * above only by the missing "more_" segment.
         */
        private val SHOW_SEARCH_ADD_FAV_SELECTED = "${SHOW_SEARCH}_add_favorite_selected"
        private val SHOW_SEARCH_REMOVE_FAV_SELECTED = "${SHOW_SEARCH}_remove_favorite_selected"
        private val SHOW_SEARCH_SUGGESTION_SELECTED = "${SHOW_SEARCH}_suggestion_selected"

        /**
         * All widget names, including the colour and tab settings, are built from this prefix, for
         * example "app_widget_light_toolbar_color_changed".
         */
        private val APP_WIDGET = "app_widget"
        private val APP_WIDGET_ENABLED = "${APP_WIDGET}_enabled"
        /**
         * APP_WIDGET_DELETED and APP_WIDGET_DISABLED are separate values, "app_widget_deleted" and
         * "app_widget_disabled", and must not be merged.
         */
        private val APP_WIDGET_DELETED = "${APP_WIDGET}_deleted"
        private val APP_WIDGET_DISABLED = "${APP_WIDGET}_disabled"
        private val APP_WIDGET_EPISODE_MARKED_WATCHED = "${APP_WIDGET}_episode_marked_watched"
        private val APP_WIDGET_EPISODE_MARKED_UNWATCHED = "${APP_WIDGET}_episode_marked_unwatched"
        private val APP_WIDGET_POSTER_SELECTED = "${APP_WIDGET}_poster_selected"
        private val APP_WIDGET_ROW_SELECTED = "${APP_WIDGET}_row_selected"
        private val APP_WIDGET_MODE_SELECTED = "${APP_WIDGET}_mode_selected"
        private val APP_WIDGET_SCROLL_POSITION_RESET = "${APP_WIDGET}_scroll_position_reset"
        private val APP_WIDGET_APP_BUTTON_SELECTED = "${APP_WIDGET}_app_button_selected"
        private val APP_WIDGET_CONFIGURATION_VIEWED = "${APP_WIDGET}_configuration_viewed"
        private val APP_WIDGET_RESET_ALL_COLORS_SELECTED = "${APP_WIDGET}_reset_all_colors_selected"
        private val APP_WIDGET_SHOW_MENU_ON_CLICK_ENABLED = "${APP_WIDGET}_show_menu_on_click_enabled"
        private val APP_WIDGET_SHOW_MENU_ON_CLICK_DISABLED = "${APP_WIDGET}_show_menu_on_click_disabled"
        private val APP_WIDGET_SHOW_APP_BUTTON_ENABLED = "${APP_WIDGET}_show_app_button_enabled"
        private val APP_WIDGET_SHOW_APP_BUTTON_DISABLED = "${APP_WIDGET}_show_app_button_disabled"
        private val APP_WIDGET_SHOW_TOOLBAR_ENABLED = "${APP_WIDGET}_show_toolbar_enabled"
        private val APP_WIDGET_SHOW_TOOLBAR_DISABLED = "${APP_WIDGET}_show_toolbar_disabled"
        private val APP_WIDGET_SHOW_RECENT_TAB_ENABLED = "${APP_WIDGET}_show_recent_tab_enabled"
        private val APP_WIDGET_SHOW_RECENT_TAB_DISABLED = "${APP_WIDGET}_show_recent_tab_disabled"
        private val APP_WIDGET_SHOW_UPCOMING_TAB_ENABLED = "${APP_WIDGET}_show_upcoming_tab_enabled"
        private val APP_WIDGET_SHOW_UPCOMING_TAB_DISABLED = "${APP_WIDGET}_show_upcoming_tab_disabled"

        private val APP_WIDGET_SHOW_SCHEDULE_TAB_ENABLED = "${APP_WIDGET}_show_schedule_tab_enabled"
        private val APP_WIDGET_SHOW_SCHEDULE_TAB_DISABLED = "${APP_WIDGET}_show_schedule_tab_disabled"

        private val APP_WIDGET_SHOW_TODO_TAB_ENABLED = "${APP_WIDGET}_show_todo_tab_enabled"
        private val APP_WIDGET_SHOW_TODO_TAB_DISABLED = "${APP_WIDGET}_show_todo_tab_disabled"

        private val APP_WIDGET_LIGHT_BACKGROUND_COLOR_CHANGED = "${APP_WIDGET}_light_background_color_changed"
        private val APP_WIDGET_LIGHT_PAST_BACKGROUND_COLOR_CHANGED = "${APP_WIDGET}_light_past_background_color_changed"
        private val APP_WIDGET_LIGHT_TOOLBAR_COLOR_CHANGED = "${APP_WIDGET}_light_toolbar_color_changed"
        private val APP_WIDGET_LIGHT_TOOLBAR_ICON_COLOR_CHANGED = "${APP_WIDGET}_light_toolbar_icon_color_changed"
        private val APP_WIDGET_LIGHT_INDICATOR_COLOR_CHANGED = "${APP_WIDGET}_light_indicator_color_changed"
        private val APP_WIDGET_LIGHT_PRIMARY_TEXT_COLOR_CHANGED = "${APP_WIDGET}_light_primary_text_color_changed"
        private val APP_WIDGET_LIGHT_SECONDARY_TEXT_COLOR_CHANGED = "${APP_WIDGET}_light_secondary_text_color_changed"
        private val APP_WIDGET_LIGHT_WATCHED_ICON_COLOR_CHANGED = "${APP_WIDGET}_light_watched_icon_color_changed"
        private val APP_WIDGET_LIGHT_UNWATCHED_ICON_COLOR_CHANGED = "${APP_WIDGET}_light_unwatched_icon_color_changed"
    }
}
