/*
 * Holds the app's analytics event names as strings in the companion object of Event, and declares
 * the members that every Event implementation must supply. Names come in two families: title-case
 * phrases typed out in full, and snake_case names built by joining a short base such as "nav_" to
 * an action suffix. Every value is computed once, when the companion first initializes, by running
 * initializers and the init block from top to bottom. A derived name copies its base's text at
 * that moment, so a base must sit above the names that use it. Two functions build names that
 * carry a number or an action label.
 */
package com.cyvivia.presentation.feature.analytics

/**
 * Implementations provide name, params and eventName; hasParams is the only member with a body.
 * The constants below sit in the companion, so callers read them as Event.NAME with no instance,
 * and they live apart from any implementing object.
 */
interface Event {

    // Analytics event name strings.
    companion object {

        /**
         * Every name here is public and takes its value as the companion object initializes, in
         * declaration order, so each base (ACCOUNT, NAV, EP_NOTIF, ...) must stay above the names
         * built from it. Only SHOW_OVERVIEW_OVERFLOW is a private lateinit var; the init block
         * assigns it before the OVERFLOW_* names read it. There is one copy per loaded class,
         * shared by all callers, and writes take no lock.
         */
        val ACCOUNT: String = "account_"
        
        /**
         * Being private, only initializers inside this companion can read it. Once the init block
         * has run it holds "show_ov_of_". Reading it before then throws
         * UninitializedPropertyAccessException, and a throw during companion initialization fails
         * the first access to any constant in Event.
         */
        private lateinit var SHOW_OVERVIEW_OVERFLOW: String

    

    // TAGGED SHOW(S)
    var TAGGED_SHOW_MORE_TAGS_SELECTED: String = "Tagged Show More Tags Button Select"
    /**
     * Builds a new string on each call rather than storing one, so it needs no ordering. The
     * position is not checked: 2 gives "Tagged Show Tab 2 Selected", and -1 gives "Tagged Show Tab
     * -1 Selected".
     */
    fun TAGGED_SHOW_NAV_TAB_SELECTED(position: Int) = "Tagged Show Tab $position Selected"
    var TAGGED_SHOW_ROW_SELECTED: String = "Tagged Show Row Selected"
    var TAGGED_SHOW_SWIPED_TO_REMOVE: String = "Tagged Show Row Swiped to Remove"
    var TAGGED_SHOW_UNDO_REMOVE: String = "Tagged Show Undo Remove"
    var TAGGED_SHOW_ADD_FAV_SELECTED: String = "Tagged Show Add Favorite Selected"
    var TAGGED_SHOW_REMOVE_FAV_SELECTED: String = "Tagged Show Remove Favorite Selected"

    // TAGGED EPISODE(S)
    var TAGGED_EPISODE: String = "TAGGED Episode"
    /**
     * The TAGGED_EPISODE_* names are typed out in full. They do not include the TAGGED_EPISODE
     * text, so changing that value leaves them as they are.
     */
    var TAGGED_EPISODE_MARKED_WATCHED: String = "Tagged Episode Marked as Watched"
    var TAGGED_EPISODE_MARKED_UNWATCHED: String = "Tagged Episode Marked as Unwatched"
    /**
     * Works like the tab function above: 0 gives "Tagged Episode List Season 0 Selected". Any Int
     * is accepted, including negative values.
     */
    fun TAGGED_EPISODE_SEASON_SELECTED(position: Int) = "Tagged Episode List Season $position Selected"
    var TAGGED_EPISODE_ROW_SELECTED: String = "Tagged Episode Row Selected"
    var TAGGED_EPISODE_SWIPED_TO_REMOVE: String = "Tagged Episode Row Swiped to Remove"
    var TAGGED_EPISODE_UNDO_REMOVE: String = "Tagged Episode Undo Remove"

    // SEARCH
    var SHOW_SEARCH_ROW_SELECTED: String = "Show Search Row Selected"
    /**
     * Base for the three SHOW_SEARCH_MORE_* names that follow, so it must stay above them. They
     * also read the TAGGED_SHOW_* values from the group above.
     */
    var SHOW_SEARCH_MORE_BUTTON_SELECTED: String = "Show Search More Button Selected"
    /**
     * Joins two earlier names with the second in parentheses, giving "Show Search More Button
     * Selected (Tagged Show Add Favorite Selected)". The text is copied when the companion
     * initializes, so a later write to either part does not change it.
     */
    var SHOW_SEARCH_MORE_ADD_FAVORITE_SELECTED: String = SHOW_SEARCH_MORE_BUTTON_SELECTED + " (" + TAGGED_SHOW_ADD_FAV_SELECTED + ")"
    var SHOW_SEARCH_MORE_REMOVE_FAVORITE_SELECTED: String = SHOW_SEARCH_MORE_BUTTON_SELECTED + " (" + TAGGED_SHOW_REMOVE_FAV_SELECTED + ")"
    var SHOW_SEARCH_MORE_TAGS_SELECTED: String = SHOW_SEARCH_MORE_BUTTON_SELECTED + " (" + TAGGED_SHOW_MORE_TAGS_SELECTED + ")"
    /**
     * A separate literal, not built from the More-button names. It and REMOVE below log a favorite
     * change made directly from the search row, while the names above log the same change made
     * through the More menu.
     */
    var SHOW_SEARCH_ADD_FAV_SELECTED: String = "Show Search Add Favorite Selected"
    var SHOW_SEARCH_REMOVE_FAV_SELECTED: String = "Show Search Remove Favorite Selected"
    var SHOW_SEARCH_SUGGESTION_SELECTED: String = "Show Search Suggestion Selected"

    // APP WIDGETS
    var APP_WIDGET_ENABLED: String = "App Widget Enabled"
    var APP_WIDGET_DELETED: String = "App Widget Deleted"
    var APP_WIDGET_DISABLED: String = "App Widget Disabled"
    /**
     * Puts the label between fixed words: "Refresh" gives "App Widget Refresh Selected". An empty
     * label gives "App Widget  Selected" with two spaces, and the label is not trimmed or checked.
     */
    fun APP_WIDGET_ACTION_SELECTED(actionName: String): String = "App Widget $actionName Selected"
    var APP_WIDGET_EPISODE_MARKED_WATCHED: String = "App Widget Episode Marked as Watched"
    var APP_WIDGET_EPISODE_MARKED_UNWATCHED: String = "App Widget Episode Marked as Unwatched"
    var APP_WIDGET_POSTER_SELECTED: String = "App Widget Poster Selected"
    var APP_WIDGET_ROW_SELECTED: String = "App Widget Row Selected"
    var APP_WIDGET_MODE_SELECTED: String = "App Widget Mode Selected"
    var APP_WIDGET_SCROLL_POSITION_RESET: String = "App Widget Scroll Position Reset"
    var APP_WIDGET_APP_BUTTON_SELECTED: String = "App Widget App Button Selected"
    var APP_WIDGET_CONFIGURATION_VIEWED: String = "App Widget Configuration Viewed"
    var APP_WIDGET_RESET_ALL_COLORS_SELECTED: String = "App Widget Reset All Colors Selected"
    /**
     * Each boolean widget setting from here through the To Do tab has two names that differ only
     * in the "(True)" or "(False)" ending. Logging a toggle means choosing one of the pair by the
     * setting's new value.
     */
    var APP_WIDGET_USE_DARK_THEME_ENABLED: String = "App Widget Use Dark Theme (True)"
    var APP_WIDGET_USE_DARK_THEME_DISABLED: String = "App Widget Use Dark Theme (False)"
    var APP_WIDGET_SHOW_MENU_ON_CLICK_ENABLED: String = "App Widget Show Menu On Click (True)"
    var APP_WIDGET_SHOW_MENU_ON_CLICK_DISABLED: String = "App Widget Show Menu On Click (False)"
    var APP_WIDGET_SHOW_APP_BUTTON_ENABLED: String = "App Widget Show App Button (True)"
    var APP_WIDGET_SHOW_APP_BUTTON_DISABLED: String = "App Widget Show App Button (False)"
    var APP_WIDGET_SHOW_TOOLBAR_ENABLED: String = "App Widget Show Toolbar (True)"
    var APP_WIDGET_SHOW_TOOLBAR_DISABLED: String = "App Widget Show Toolbar (False)"
    var APP_WIDGET_SHOW_RECENT_TAB_ENABLED: String = "App Widget Show Recent Tab (True)"
    var APP_WIDGET_SHOW_RECENT_TAB_DISABLED: String = "App Widget Show Recent Tab (False)"
    var APP_WIDGET_SHOW_UPCOMING_TAB_ENABLED: String = "App Widget Show Upcoming Tab (True)"
    var APP_WIDGET_SHOW_UPCOMING_TAB_DISABLED: String = "App Widget Show Upcoming Tab (False)"
    var APP_WIDGET_SHOW_SCHEDULE_TAB_ENABLED: String = "App Widget Show Schedule Tab (True)"
    var APP_WIDGET_SHOW_SCHEDULE_TAB_DISABLED: String = "App Widget Show Schedule Tab (False)"
    var APP_WIDGET_SHOW_TODO_TAB_ENABLED: String = "App Widget Show To Do Tab (True)"
    var APP_WIDGET_SHOW_TODO_TAB_DISABLED: String = "App Widget Show To Do Tab (False)"
    /**
     * There are ten *_COLOR_CHANGED names here and ten *_COLOR_RESET names below, covering the
     * same ten colors in the same order. A new widget color needs an entry in both lists.
     */
    var APP_WIDGET_BACKGROUND_COLOR_CHANGED: String = "App Widget Background Color Changed"
    var APP_WIDGET_PAST_BACKGROUND_COLOR_CHANGED: String = "App Widget Past Background Color Changed"
    var APP_WIDGET_TOOLBAR_COLOR_CHANGED: String = "App Widget Toolbar Color Changed"
    var APP_WIDGET_TOOLBAR_ICON_COLOR_CHANGED: String = "App Widget Toolbar Icon Color Changed"
    var APP_WIDGET_INDICATOR_COLOR_CHANGED: String = "App Widget Indicator Color Changed"
    var APP_WIDGET_PRIMARY_TEXT_COLOR_CHANGED: String = "App Widget Primary Text Color Changed"
    var APP_WIDGET_SECONDARY_TEXT_COLOR_CHANGED: String = "App Widget Secondary Text Color Changed"
    var APP_WIDGET_WATCHED_ICON_COLOR_CHANGED: String = "App Widget Watched Icon Color Changed"
    var APP_WIDGET_UNWATCHED_ICON_COLOR_CHANGED: String = "App Widget Unwatched Icon Color Changed"
    var APP_WIDGET_PROGRESS_BAR_COLOR_CHANGED: String = "App Widget Progress Bar Color Changed"
    /**
     * Reset names mirror the Changed list above, color for color. "App Widget Reset All Colors
     * Selected" earlier is a separate single name for resetting every color at once.
     */
    var APP_WIDGET_BACKGROUND_COLOR_RESET: String = "App Widget Background Color Reset"
    var APP_WIDGET_PAST_BACKGROUND_COLOR_RESET: String = "App Widget Past Background Color Reset"
    var APP_WIDGET_TOOLBAR_COLOR_RESET: String = "App Widget Toolbar Color Reset"
    var APP_WIDGET_TOOLBAR_ICON_COLOR_RESET: String = "App Widget Toolbar Icon Color Reset"
    var APP_WIDGET_INDICATOR_COLOR_RESET: String = "App Widget Indicator Color Reset"
    var APP_WIDGET_PRIMARY_TEXT_COLOR_RESET: String = "App Widget Primary Text Color Reset"
    var APP_WIDGET_SECONDARY_TEXT_COLOR_RESET: String = "App Widget Secondary Text Color Reset"
    var APP_WIDGET_WATCHED_ICON_COLOR_RESET: String = "App Widget Watched Icon Color Reset"
    var APP_WIDGET_UNWATCHED_ICON_COLOR_RESET: String = "App Widget Unwatched Icon Color Reset"
    var APP_WIDGET_PROGRESS_BAR_COLOR_RESET: String = "App Widget Progress Bar Color Reset"
    /**
     * Shown and changed are separate names, so opening the layout mode dialog and committing a new
     * mode are counted apart.
     */
    var APP_WIDGET_LAYOUT_MODE_DIALOG_SHOWN: String = "App Widget Layout Mode Dialog Shown"
    var APP_WIDGET_LAYOUT_MODE_CHANGED: String = "App Widget Layout Mode Changed (True)"

    // CALENDAR SYNC
    var CALENDAR_SYNC_ENABLED: String = "Calendar Sync Enabled"
    /**
     * These calendar names are title-case literals. They do not include the CALENDAR_SYNC base
     * ("cal_sy_") declared further down.
     */
    var CALENDAR_SYNC_DISABLED: String = "Calendar Sync Disabled"
    var CALENDAR_SYNC_SHOWS_CHANGED: String = "Calendar Sync Shows Changed"
    var CALENDAR_SYNC_SHOW_TAG_ADDED: String = "Calendar Sync Show Tag Added"
    var CALENDAR_SYNC_SHOW_TAG_REMOVED: String = "Calendar Sync Show Tag Removed"
    var CALENDAR_SYNC_CALENDAR_CHANGED: String = "Calendar Sync Calendar Changed"
    var CALENDAR_SYNC_NOTIFICATION_TIME_CHANGED: String = "Calendar Sync Notification Time Changed"
    var CALENDAR_SYNC_EVENTS_INSERTED: String = "Calendar Sync Events Inserted"
    var CALENDAR_SYNC_EVENTS_DELETED: String = "Calendar Sync Events Deleted"
    var CALENDAR_SYNC_EVENTS_UPDATED: String = "Calendar Sync Events Updated"

    // TRAKT
    var TRAKT_USER_LOGGED_IN: String = "[Trakt] User Logged In"
    /**
     * Each Trakt name has the "[Trakt] " prefix typed into its own literal instead of building it
     * from the TRAKT base ("trakt_"). Changing the prefix means editing every line in this group.
     */
    var TRAKT_USER_LOGGED_OUT: String = "[Trakt] User Logged Out"
    var TRAKT_USER_LOGIN_ERROR: String = "[Trakt] User Login Error"
    var TRAKT_WATCH_SYNC_ENABLED: String = "[Trakt] Watched History Sync Enabled"
    var TRAKT_WATCH_SYNC_DISABLED: String = "[Trakt] Watched History Sync Disabled"
    var TRAKT_SYNC_WATCHLIST_ENABLED: String = "[Trakt] Watchlist Sync Enabled"
    var TRAKT_SYNC_WATCHLIST_DISABLED: String = "[Trakt] Watchlist Sync Disabled"
    var TRAKT_SYNC_LISTS_ENABLED: String = "[Trakt] List Sync Enabled"
    var TRAKT_SYNC_LISTS_DISABLED: String = "[Trakt] List Sync Disabled"
    /**
     * This name, the ENABLE_CANCELED name and the DISABLED name form a trio. Canceling the enable
     * step logs a different name from turning the option off.
     */
    var TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLED: String = "[Trakt] Remove Watchlist Items From Favorites Enabled"
    var TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLE_CANCELED: String = "[Trakt] Enable Remove Watchlist Items From Favorites Canceled"
    var TRAKT_WATCHLIST_REMOVE_FAVORITES_DISABLED: String = "[Trakt] Remove Watchlist Items From Favorites Disabled"
    /**
     * The three *_PERFORMED names cover watched history, watchlist and lists, matching the three
     * sync switches above.
     */
    var TRAKT_WATCHED_HISTORY_SYNC_PERFORMED: String = "[Trakt] Watched History Synced with TVSFaves"
    var TRAKT_WATCHLIST_SYNC_PERFORMED: String = "[Trakt] Watchlist Synced with TVSFaves"
    var TRAKT_SYNC_WATCHED_PROGRESS_SELECTED: String = "[Trakt] View Watch History Sync Progress Selected"
    var TRAKT_SYNC_WATCHED_PROGRESS_CANCELED: String = "[Trakt] Watch History Sync Canceled"
    var TRAKT_SYNC_WATCHED_PROGRESS_RETRY_SELECTED: String = "[Trakt] View Watch History Sync Progress Retry Selected"
    /**
     * The snackbar has three outcomes here: shown, login selected and dismissed.
     */
    var TRAKT_LOGIN_SNACKBAR_SHOWN: String = "[Trakt] Login Snackbar Shown"
    var TRAKT_LOGIN_SNACKBAR_LOGIN_SELECTED: String = "[Trakt] Login Snackbar Login Selected"
    var TRAKT_LOGIN_SNACKBAR_DISMISSED: String = "[Trakt] Login Snackbar Dismissed"
    /**
     * Each sync dialog has a Shown name and a No Selected name, for watched history, watchlist and
     * lists. The lists pair sits a few lines lower.
     */
    var TRAKT_WATCHED_HISTORY_SYNC_DIALOG_SHOWN: String = "[Trakt] Watched History Sync Dialog Shown"
    var TRAKT_WATCHLIST_SYNC_DIALOG_SHOWN: String = "[Trakt] Watchlist Sync Dialog Shown"
    var TRAKT_WATCHED_HISTORY_SYNC_DIALOG_NO_SELECTED: String = "[Trakt] Watched History Sync Dialog No Selected"
    var TRAKT_WATCHLIST_SYNC_DIALOG_NO_SELECTED: String = "[Trakt] Watchlist Sync Dialog No Selected"
    var TRAKT_LIST_SYNC_DIALOG_SHOWN: String = "[Trakt] List Sync Dialog Shown"
    var TRAKT_LIST_SYNC_DIALOG_NO_SELECTED: String = "[Trakt] List Sync Dialog No Selected"
    var TRAKT_LIST_SYNC_PERFORMED: String = "[Trakt] Lists+Items Synced with TVSFaves"

    // ADS
    var AD_INTERSTITIAL: String = "AD Interstitial"
    /**
     * This group is built in three levels, each below its parent. AD_INTERSTITIAL gives
     * AD_INTERSTITIAL_SHOW_OVERVIEW, "AD Interstitial Show Overview", and that gives "AD
     * Interstitial Show Overview Shown" on the next line.
     */
    var AD_INTERSTITIAL_SHOW_OVERVIEW: String = AD_INTERSTITIAL + " Show Overview"
    var AD_INTERSTITIAL_SHOW_OVERVIEW_SHOWN: String = AD_INTERSTITIAL_SHOW_OVERVIEW + " Shown"
    var AD_INTERSTITIAL_SHOW_OVERVIEW_CLICKED: String = AD_INTERSTITIAL_SHOW_OVERVIEW + " Clicked"
    /**
     * The same three-level pattern applies for the episode overview placement, giving "AD
     * Interstitial Episode Overview Shown" and "... Clicked".
     */
    var AD_INTERSTITIAL_EPISODE_OVERVIEW: String = AD_INTERSTITIAL + " Episode Overview"
    var AD_INTERSTITIAL_EPISODE_OVERVIEW_SHOWN: String = AD_INTERSTITIAL_EPISODE_OVERVIEW + " Shown"
    var AD_INTERSTITIAL_EPISODE_OVERVIEW_CLICKED: String = AD_INTERSTITIAL_EPISODE_OVERVIEW + " Clicked"
    var AD_INTERSTITIAL_EPISODE_WATCHED: String = AD_INTERSTITIAL + " Episode Watched"
    var AD_INTERSTITIAL_EPISODE_WATCHED_SHOWN: String = AD_INTERSTITIAL_EPISODE_WATCHED + " Shown"
    var AD_INTERSTITIAL_EPISODE_WATCHED_CLICKED: String = AD_INTERSTITIAL_EPISODE_WATCHED + " Clicked"
    var AD_NATIVE_EXPRESS: String = "AD Native Express"
    var AD_NATIVE_EXPRESS_USER_SHOWS_CLICKED: String = AD_NATIVE_EXPRESS + " User Shows Clicked"
    var AD_NATIVE_EXPRESS_TOP_FAVS_CLICKED: String = AD_NATIVE_EXPRESS + " Top Favs Clicked"
    var AD_NATIVE_EXPRESS_SEARCH_CLICKED: String = AD_NATIVE_EXPRESS + " Search Clicked"
    var AD_NATIVE_EXPRESS_TO_DO_CLICKED: String = AD_NATIVE_EXPRESS + " ToDo Clicked"
    var AD_NATIVE_EXPRESS_SCHEDULE_CLICKED: String = AD_NATIVE_EXPRESS + " Schedule Clicked"
    var AD_NATIVE_EXPRESS_FEATURED_CLICKED: String = AD_NATIVE_EXPRESS + " Featured Clicked"
  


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
        val USER_SHOWS_STATUS_DIALOG: String = "${USER_SHOWS}status_"

        /**
         * User shows genre dialog events
         */
        val USER_SHOWS_GENRE_DIALOG: String = "${USER_SHOWS}genre_"

        /**
         * Ad events
         */
        val AD: String = "ad_"

        /**
         * App widget events
         */
        val APP_WIDGET: String = "aw_"

        /**
         * Calendar sync events
         */
        val CALENDAR_SYNC: String = "cal_sy_"

        /**
         * These snake_case names are complete literals with no base. Unlike the groups below, they
         * can move anywhere in the companion without changing any value.
         */
        val ADMIN_ACCESSED: String = "admin_accessed"
        val SHOW_ADMIN_ACCESSED: String = "show_admin_accessed"
        val EPISODE_ADMIN_ACCESSED: String = "episode_admin_accessed"
        val CALENDAR_PERMISSION_DENIED: String = "calendar_permission_denied"
        /**
         * Each permission request here has a granted and a denied name, and the day/night location
         * request has the same pair further down.
         */
        val CALENDAR_PERMISSION_GRANTED: String = "calendar_permission_granted"
        /**
         * The location dialog names cover shown, yes and no. The permission pair after them logs
         * the system response on its own.
         */
        val DAY_NIGHT_LOCATION_DIALOG_SHOWN: String = "day_night_loc_dialog_shown"
        val DAY_NIGHT_LOCATION_DIALOG_YES_BUTTON_CLICKED: String = "day_night_loc_dialog_yes_clicked"
        val DAY_NIGHT_LOCATION_DIALOG_NO_BUTTON_CLICKED: String = "day_night_loc_dialog_no_clicked"
        val DAY_NIGHT_LOCATION_PERMISSION_DENIED: String = "day_night_loc_perm_denied"
        val DAY_NIGHT_LOCATION_PERMISSION_GRANTED: String = "day_night_loc_perm_granted"
        /**
         * Episode and show tags each have added, removed and bottom-sheet-shown names. Creating,
         * editing and deleting a tag itself uses the three TAG_* names.
         */
        val EPISODE_TAG_ADDED: String = "episode_tag_added"
        val EPISODE_TAG_BOTTOM_SHEET_SHOWN: String = "episode_tag_bottom_sheet_shown"
        val EPISODE_TAG_REMOVED: String = "episode_tag_removed"
        val SHOW_TAG_ADDED: String = "show_tag_added"
        val SHOW_TAG_BOTTOM_SHEET_SHOWN: String = "show_tag_bottom_sheet_shown"
        val SHOW_TAG_REMOVED: String = "show_tag_removed"
        val TAG_CREATED: String = "tag_created"
        val TAG_DELETED: String = "tag_deleted"
        val TAG_EDITED: String = "tag_edited"
        val EP_NUMBER_FORMAT_CHANGED: String = "ep_number_format_changed"
        /**
         * Each on/off setting from here has an *_ENABLED and a *_DISABLED literal.
         */
        val EP_SPECIALS_ENABLED: String = "ep_specials_enabled"
        val EP_SPECIALS_DISABLED: String = "ep_specials_disabled"
        val EXIT_ON_BACK_ENABLED: String = "exit_on_back_enabled"
        val EXIT_ON_BACK_DISABLED: String = "exit_on_back_disabled"
        val OPEN_SOURCE_LICENSES_VIEWED: String = "open_source_licenses_viewed"
        val PREMIUM_KEY_APP_IS_INSTALLED: String = "premium_key_app_is_installed"
        val THEME_CHANGED: String = "theme_changed"
        /**
         * The USER_* login names are flat literals. They do not use the ACCOUNT base, so they do
         * not start with "account_".
         */
        val USER_VIEWED_LOGIN: String = "user_viewed_login"
        val USER_LOGIN_ERROR: String = "user_login_error"
        val USER_CREATE_ACCOUNT_ERROR: String = "user_create_account_error"
        val USER_SELECTED_SMART_LOCK_HINT: String = "user_sel_smrt_lck_hint"
        val USER_CANCELED_SMART_LOCK_HINT: String = "user_canceled_smrt_lck_hint"
        val USER_SAVED_SMART_LOCK_CREDENTIAL: String = "user_saved_smrt_lck_cred"
        val USER_CANCELED_SAVED_SMART_LOCK_CREDENTIAL: String = "user_canceled_saved_smrt_lck_cred"
        val USER_CANCELED_SELECT_SMART_LOCK_CREDENTIAL: String = "user_canceled_select_smrt_lck_cred"
        /**
         * From here on, names are grouped by feature rather than sorted. Each group takes a base
         * name (EP_NOTIF here) and adds a suffix for the action.
         */
        var EP_NOTIF_ENABLED = "${EP_NOTIF}enabled"
        /**
         * Each EP_NOTIF_* value is the "ep_notif_" base followed by its suffix, so this line gives
         * "ep_notif_disabled".
         */
        var EP_NOTIF_DISABLED = "${EP_NOTIF}disabled"
        var EP_NOTIF_SHOWS_CHANGED = "${EP_NOTIF}shows_changed"
        var EP_NOTIF_SHOW_TAG_ADDED = "${EP_NOTIF}show_tag_added"
        var EP_NOTIF_SHOW_TAG_REMOVED = "${EP_NOTIF}show_tag_removed"
        var EP_NOTIF_TIME_OFFSET_CHANGED = "${EP_NOTIF}time_off_changed"
        var EP_NOTIF_SOUND_CHANGED = "${EP_NOTIF}sound_changed"
        var EP_NOTIF_VIBRATE_ENABLED = "${EP_NOTIF}vibrate_enabled"
        var EP_NOTIF_VIBRATE_DISABLED = "${EP_NOTIF}vibrate_disabled"
        /**
         * Displayed, deleted, group deleted, marked watched and opened cover what can happen to a
         * notification after it is posted. The lines above cover the settings.
         */
        var EP_NOTIF_DISPLAYED = "${EP_NOTIF}displayed"
        var EP_NOTIF_DELETED = "${EP_NOTIF}deleted"
        var EP_NOTIF_GROUP_DELETED = "${EP_NOTIF}group_deleted"
        var EP_NOTIF_MARKED_WATCHED = "${EP_NOTIF}marked_watched"
        var EP_NOTIF_OPENED = "${EP_NOTIF}opened"
        /**
         * ACCOUNT is declared first in the companion, so these always see its value. This line
         * gives "account_change_email_selected".
         */
        var ACCOUNT_CHANGE_EMAIL_SELECTED = "${ACCOUNT}change_email_selected"
        var ACCOUNT_CHANGE_PASSWORD_SELECTED = "${ACCOUNT}change_password_selected"
        var ACCOUNT_LOGOUT_SELECTED = "${ACCOUNT}logout_selected"
        var ACCOUNT_EMAIL_CHANGED = "${ACCOUNT}email_changed"
        var ACCOUNT_PASSWORD_CHANGED = "${ACCOUNT}password_changed"
        var ACCOUNT_LOGGED_OUT = "${ACCOUNT}logged_out"
        /**
         * This gives "nav_default_screen_changed". Every NAV_* name below joins "nav_" to a
         * literal suffix.
         */
        var NAV_DEFAULT_SCREEN_CHANGED = "${NAV}default_screen_changed"
        var NAV_MODE_CHANGED = "${NAV}mode_changed"
        var NAV_MENU_BUTTON_SELECTED = "${NAV}menu_button_selected"
        var NAV_MENU_OPENED = "${NAV}menu_opened"
        var NAV_MENU_CLOSED = "${NAV}menu_closed"
        var NAV_BACK_BUTTON_SELECTED = "${NAV}back_button_selected"
        /**
         * Five destinations (home, shows, schedule, to_do, top_favs) each have a *_SELECTED name
         * here and a matching *_RESELECTED name below. Tapping the current tab again uses the
         * second one.
         */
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
        /**
         * The settings names that follow share the "_settings_selected" ending. For example, the
         * Trakt entry is "nav_trakt_settings_selected".
         */
        var NAV_TAGS_SELECTED = "${NAV}tags_selected"
        var NAV_SETTINGS_SELECTED = "${NAV}settings_selected"
        var NAV_SEND_FEEDBACK_SELECTED = "${NAV}send_feedback_selected"
        var NAV_PERSONALIZATION_SETTINGS_SELECTED = "${NAV}p13n_settings_selected"
        var NAV_EPISODE_SETTINGS_SELECTED = "${NAV}episode_settings_selected"
        var NAV_NOTIFICATION_SETTINGS_SELECTED = "${NAV}notif_settings_selected"
        var NAV_CALENDAR_SYNC_SETTINGS_SELECTED = "${NAV}cal_sync_settings_selected"
        var NAV_TRAKT_SETTINGS_SELECTED = "${NAV}trakt_settings_selected"
        var NAV_ACCOUNT_SETTINGS_SELECTED = "${NAV}account_settings_selected"
        var NAV_INFO_SETTINGS_SELECTED = "${NAV}info_settings_selected"
        /**
         * There is one *_SELECTED name for each of the four FILTER_* bases.
         */
        var FILTER_SHOWS_SELECTED = "${FILTER}shows_selected"
        /**
         * These are built from FILTER plus a literal, not from the FILTER_* bases. This one is
         * "filter_schedule_selected", which does not start with FILTER_SCHEDULE ("filter_sched_").
         * Likewise "filter_top_favs_selected" does not start with "filter_tf_".
         */
        var FILTER_SCHEDULE_SELECTED = "${FILTER}schedule_selected"
        var FILTER_TO_DO_SELECTED = "${FILTER}to_do_selected"
        var FILTER_TOP_FAVS_SELECTED = "${FILTER}top_favs_selected"
        /**
         * FEATURED is "feat_", so this gives "feat_fanart_selected".
         */
        var FEATURED_FANART_SELECTED = "${FEATURED}fanart_selected"
        var FEATURED_CARD_SELECTED = "${FEATURED}card_selected"
        /**
         * The card More menu offers add favorite, remove favorite and tags. Opening the menu is
         * counted on its own by this name.
         */
        var FEATURED_CARD_MORE_BUTTON_SELECTED = "${FEATURED}card_more_btn_selected"
        var FEATURED_CARD_MORE_ADD_FAVORITE_SELECTED = "${FEATURED}card_more_add_fav_selected"
        var FEATURED_CARD_MORE_REMOVE_FAVORITE_SELECTED = "${FEATURED}card_more_rm_fav_selected"
        var FEATURED_CARD_MORE_TAGS_SELECTED = "${FEATURED}card_more_tags_selected"
        var FEATURED_CARD_SHOW_PREFERENCES_SELECTED = "${FEATURED}card_show_prefs_selected"
        /**
         * The TOP_FAVS dialog names extend the three TOP_FAVS_*_DIALOG bases. Only the
         * time-frame dialog has a CHANGED name instead of DONE/CLEAR.
         */
        var TOP_FAVS_STATUS_DIALOG_DONE_BUTTON_SELECTED =
            "${TOP_FAVS_STATUS_DIALOG}done_button_selected"
        /**
         * TOP_FAVS_STATUS_DIALOG is "tf_" plus "status_", so this gives
         * "tf_status_clear_button_selected".
         */
        var TOP_FAVS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED =
            "${TOP_FAVS_STATUS_DIALOG}clear_button_selected"
        var TOP_FAVS_GENRE_DIALOG_DONE_BUTTON_SELECTED =
            "${TOP_FAVS_GENRE_DIALOG}done_button_selected"
        var TOP_FAVS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED =
            "${TOP_FAVS_GENRE_DIALOG}clear_button_selected"
        var TOP_FAVS_TIME_FRAME_DIALOG_TIME_FRAME_CHANGED =
            "${TOP_FAVS_TIME_FRAME_DIALOG}changed"
        /**
         * USER_SHOWS is "us_", so this gives "us_more_btn_selected".
         */
        var USER_SHOWS_MORE_BUTTON_SELECTED = "${USER_SHOWS}more_btn_selected"
        var USER_SHOWS_MORE_ADD_FAVORITE_SELECTED = "${USER_SHOWS}more_add_fav_selected"
        var USER_SHOWS_MORE_REMOVE_FAVORITE_SELECTED = "${USER_SHOWS}more_rm_fav_selected"
        var USER_SHOWS_MORE_TAGS_SELECTED = "${USER_SHOWS}more_tags_selected"
        /**
         * Hide and unhide each have their own name, and the same pair appears again for the
         * schedule and to-do lists below.
         */
        var USER_SHOWS_MORE_HIDE_SHOW = "${USER_SHOWS}more_hide_show"
        var USER_SHOWS_MORE_UNHIDE_SHOW = "${USER_SHOWS}more_unhide_show"
        var USER_SHOWS_SWIPED_TO_REFRESH = "${USER_SHOWS}swiped_to_refresh"
        /**
         * List and grid views have one name each, so a view switch logs the name of the view
         * chosen.
         */
        var USER_SHOWS_VIEW_AS_LIST_SELECTED = "${USER_SHOWS}view_as_list_selected"
        var USER_SHOWS_VIEW_AS_GRID_SELECTED = "${USER_SHOWS}view_as_grid_selected"
        var USER_SHOWS_SORT_CHANGED = "${USER_SHOWS}sort_changed"
        /**
         * USER_SHOWS_STATUS_DIALOG is "us_status_", so this gives
         * "us_status_done_button_selected". The genre pair below follows the same pattern with
         * "us_genre_".
         */
        var USER_SHOWS_STATUS_DIALOG_DONE_BUTTON_SELECTED =
            "${USER_SHOWS_STATUS_DIALOG}done_button_selected"
        var USER_SHOWS_STATUS_DIALOG_CLEAR_BUTTON_SELECTED =
            "${USER_SHOWS_STATUS_DIALOG}clear_button_selected"
        var USER_SHOWS_GENRE_DIALOG_DONE_BUTTON_SELECTED =
            "${USER_SHOWS_GENRE_DIALOG}done_button_selected"
        var USER_SHOWS_GENRE_DIALOG_CLEAR_BUTTON_SELECTED =
            "${USER_SHOWS_GENRE_DIALOG}clear_button_selected"
        /**
         * FILTER_SHOWS is "filter_shows_", so this gives "filter_shows_watched_enabled".
         */
        var FILTER_SHOWS_WATCHED_ENABLED = "${FILTER_SHOWS}watched_enabled"
        var FILTER_SHOWS_WATCHED_DISABLED = "${FILTER_SHOWS}watched_disabled"
        var FILTER_SHOWS_TAG_ADDED = "${FILTER_SHOWS}tag_added"
        var FILTER_SHOWS_TAG_REMOVED = "${FILTER_SHOWS}tag_removed"
        var FILTER_SHOWS_STATUS_DIALOG_SHOWN = "${FILTER_SHOWS}status_dialog_shown"
        var FILTER_SHOWS_GENRE_DIALOG_SHOWN = "${FILTER_SHOWS}genre_dialog_shown"
        /**
         * The hidden-episode pair uses the short suffix "hidden_enabled", giving
         * "filter_shows_hidden_enabled".
         */
        var FILTER_SHOWS_HIDDEN_EPISODES_ENABLED = "${FILTER_SHOWS}hidden_enabled"
        var FILTER_SHOWS_HIDDEN_EPISODES_DISABLED = "${FILTER_SHOWS}hidden_disabled"
        /**
         * SCHEDULE is "sched_", so this gives "sched_scroll_to_today_selected".
         */
        var SCHEDULE_SCROLL_TO_TODAY_SELECTED = "${SCHEDULE}scroll_to_today_selected"
        var SCHEDULE_EPISODE_WATCHED = "${SCHEDULE}episode_watched"
        var SCHEDULE_EPISODE_UNWATCHED = "${SCHEDULE}episode_unwatched"
        var SCHEDULE_POSTER_SELECTED = "${SCHEDULE}poster_selected"
        var SCHEDULE_ROW_SELECTED = "${SCHEDULE}row_selected"
        var SCHEDULE_MORE_HIDE_SHOW = "${SCHEDULE}more_hide_show"
        var SCHEDULE_MORE_UNHIDE_SHOW = "${SCHEDULE}more_unhide_show"
        /**
         * FILTER_SCHEDULE is itself built from FILTER and SCHEDULE, so all three must be
         * initialized first. This gives "filter_sched_tag_added".
         */
        var FILTER_SCHEDULE_TAG_ADDED = "${FILTER_SCHEDULE}tag_added"
        var FILTER_SCHEDULE_TAG_REMOVED = "${FILTER_SCHEDULE}tag_removed"
        var FILTER_SCHEDULE_WATCHED_EPISODES_ENABLED = "${FILTER_SCHEDULE}watched_enabled"
        var FILTER_SCHEDULE_WATCHED_EPISODES_DISABLED = "${FILTER_SCHEDULE}watched_disabled"
        /**
         * The past-days and future-days names log changes to the schedule's date range on either
         * side of today.
         */
        var FILTER_SCHEDULE_PAST_DAYS_CHANGED = "${FILTER_SCHEDULE}past_days_changed"
        var FILTER_SCHEDULE_FUTURE_DAYS_CHANGED = "${FILTER_SCHEDULE}future_days_changed"
        var FILTER_SCHEDULE_HIDDEN_EPISODES_ENABLED = "${FILTER_SCHEDULE}hidden_enabled"
        var FILTER_SCHEDULE_HIDDEN_EPISODES_DISABLED = "${FILTER_SCHEDULE}hidden_disabled"
        /**
         * TO_DO is "to_do_", so this gives "to_do_sort_changed".
         */
        var TO_DO_SORT_CHANGED = "${TO_DO}sort_changed"
        var TO_DO_EPISODE_WATCHED = "${TO_DO}episode_watched"
        var TO_DO_MORE_BUTTON_SELECTED = "${TO_DO}more_btn_selected"
        /**
         * The three mark names cover three scopes: the season, the aired episodes, or the whole
         * show.
         */
        var TO_DO_MORE_MARK_SEASON_WATCHED = "${TO_DO}more_mark_season_watched"
        var TO_DO_MORE_MARK_AIRED_WATCHED = "${TO_DO}more_mark_aired_watched"
        var TO_DO_MORE_MARK_SHOW_WATCHED = "${TO_DO}more_mark_show_watched"
        var TO_DO_MORE_HIDE_SHOW = "${TO_DO}more_hide_show"
        var TO_DO_MORE_UNHIDE_SHOW = "${TO_DO}more_unhide_show"
        var TO_DO_POSTER_SELECTED = "${TO_DO}poster_selected"
        var TO_DO_ROW_SELECTED = "${TO_DO}row_selected"
        var TO_DO_EPISODE_SELECTED = "${TO_DO}episode_selected"
        /**
         * SHOW_TO_DO extends the SHOW_TO_DO base, not TO_DO. A name starting with
         * SHOW_TO_DO belongs to this group.
         */
        var SHOW_TO_DO_EPISODE_WATCHED = "${SHOW_TO_DO}episode_watched"
        var SHOW_TO_DO_SEASON_WATCHED = "${SHOW_TO_DO}season_watched"
        var SHOW_TO_DO_EPISODE_SELECTED = "${SHOW_TO_DO}episode_selected"
        var SHOW_TO_DO_SHOW_WATCHED = "${SHOW_TO_DO}show_watched"
        var SHOW_TO_DO_ALL_WATCHED = "${SHOW_TO_DO}all_watched"
        var SHOW_TO_DO_AIRED_WATCHED = "${SHOW_TO_DO}aired_watched"
        /**
         * FILTER_TO_DO is "filter_" plus "to_do_", so this gives "filter_to_do_upcoming_enabled".
         */
        var FILTER_TO_DO_UPCOMING_EPISODES_ENABLED = "${FILTER_TO_DO}upcoming_enabled"
        var FILTER_TO_DO_UPCOMING_EPISODES_DISABLED = "${FILTER_TO_DO}upcoming_disabled"
        var FILTER_TO_DO_HIDDEN_EPISODES_ENABLED = "${FILTER_TO_DO}hidden_enabled"
        var FILTER_TO_DO_HIDDEN_EPISODES_DISABLED = "${FILTER_TO_DO}hidden_disabled"
        var FILTER_TO_DO_TAG_ADDED = "${FILTER_TO_DO}tag_added"
        var FILTER_TO_DO_TAG_REMOVED = "${FILTER_TO_DO}tag_removed"
        /**
         * TOP_FAVS is "tf_", so this gives "tf_more_btn_selected".
         */
        var TOP_FAVS_MORE_BUTTON_SELECTED = "${TOP_FAVS}more_btn_selected"
        var TOP_FAVS_MORE_ADD_FAVORITE_SELECTED = "${TOP_FAVS}more_add_fav_selected"
        var TOP_FAVS_MORE_REMOVE_FAVORITE_SELECTED = "${TOP_FAVS}more_rm_fav_selected"
        var TOP_FAVS_MORE_TAGS_SELECTED = "${TOP_FAVS}more_tags_selected"
        var TOP_FAVS_ROW_SELECTED = "${TOP_FAVS}row_selected"
        /**
         * This gives "tf_add_fav_selected", which is separate from "tf_more_add_fav_selected"
         * above. Adding a favorite directly from the row and adding it through the More menu are
         * counted apart.
         */
        var TOP_FAVS_ADD_FAV_SELECTED = "${TOP_FAVS}add_fav_selected"
        var TOP_FAVS_REMOVE_FAV_SELECTED = "${TOP_FAVS}rm_fav_selected"
        /**
         * These FILTER_TOP_FAVS *_SHOWN names are separate from the TOP_FAVS_*_DIALOG names.
         */
        var FILTER_TOP_FAVS_STATUS_DIALOG_SHOWN = "${FILTER_TOP_FAVS}status_dialog_shown"
        var FILTER_TOP_FAVS_GENRE_DIALOG_SHOWN = "${FILTER_TOP_FAVS}genre_dialog_shown"
        var FILTER_TOP_FAVS_TIME_FRAME_DIALOG_SHOWN = "${FILTER_TOP_FAVS}time_dialog_shown"

        /**
         * Kotlin runs init blocks and property initializers together in the order they appear. If
         * this block moved below the OVERFLOW names, they would read the lateinit field before it
         * is set, and the companion would fail to initialize.
         */
        init {
            // SHOW_OVERVIEW ("show_ov_") is declared above this block, so the result is
            // "show_ov_of_".
            SHOW_OVERVIEW_OVERFLOW = "${SHOW_OVERVIEW}of_"
        }

        /**
         * This gives "show_ov_of_mark_aired_watched". The _SELECTED in the property name is not
         * part of the string.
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
         * From here on the names use SHOW_OVERVIEW directly, without the "of_" step. This gives
         * "show_ov_swiped_to_refresh".
         */
        var SHOW_OVERVIEW_SWIPED_TO_REFRESH = "${SHOW_OVERVIEW}swiped_to_refresh"
        var SHOW_OVERVIEW_EDIT_TAGS_SELECTED = "${SHOW_OVERVIEW}edit_tags_selected"
        var SHOW_OVERVIEW_ADD_TAG_SELECTED = "${SHOW_OVERVIEW}add_tag_selected"
        var SHOW_OVERVIEW_ADD_FAVORITE_SELECTED = "${SHOW_OVERVIEW}add_fav_selected"
        var SHOW_OVERVIEW_REMOVE_FAVORITE_FAB_SELECTED = "${SHOW_OVERVIEW}rm_fav_selected"
        /**
         * This gives "show_ov_next_ep_marked_watched", which is separate from the per-episode
         * "show_ov_ep_marked_watched" below.
         */
        var SHOW_OVERVIEW_NEXT_EPISODE_MARKED_WATCHED =
            "${SHOW_OVERVIEW}next_ep_marked_watched"
        var SHOW_OVERVIEW_NEXT_EPISODE_SELECTED = "${SHOW_OVERVIEW}next_ep_selected"
        var SHOW_OVERVIEW_DETAILS_SELECTED = "${SHOW_OVERVIEW}details_selected"
        var SHOW_OVERVIEW_ACTORS_SELECTED = "${SHOW_OVERVIEW}actors_selected"
        /**
         * Season and specials selections have separate names, so choosing the specials list does
         * not count as a season selection.
         */
        var SHOW_OVERVIEW_SEASON_SELECTED = "${SHOW_OVERVIEW}season_selected"
        var SHOW_OVERVIEW_SPECIALS_SELECTED = "${SHOW_OVERVIEW}specials_selected"
        var SHOW_OVERVIEW_EPISODE_SELECTED = "${SHOW_OVERVIEW}ep_selected"
        var SHOW_OVERVIEW_EPISODE_MARKED_WATCHED = "${SHOW_OVERVIEW}ep_marked_watched"
        var SHOW_OVERVIEW_EPISODE_MARKED_UNWATCHED = "${SHOW_OVERVIEW}ep_marked_unwatched"
        /**
         * Season watched and unwatched are a pair, like the episode pair above them.
         */
        var SHOW_OVERVIEW_SEASON_MARKED_WATCHED = "${SHOW_OVERVIEW}season_marked_watched"
        var SHOW_OVERVIEW_SEASON_MARKED_UNWATCHED = "${SHOW_OVERVIEW}season_marked_unwatched"
        var SHOW_OVERVIEW_IMDB_SELECTED = "${SHOW_OVERVIEW}imdb_selected"
        var SHOW_OVERVIEW_SHOW_PREFERENCES_SELECTED = "${SHOW_OVERVIEW}show_prefs_selected"
        /**
         * EPISODE_OVERVIEW is "ep_ov_", so this gives "ep_ov_edit_tags_selected".
         */
        var EPISODE_OVERVIEW_EDIT_TAGS_SELECTED = "${EPISODE_OVERVIEW}edit_tags_selected"
        var EPISODE_OVERVIEW_ADD_TAG_SELECTED = "${EPISODE_OVERVIEW}add_tag_selected"
        /**
         * The string is "ep_ov_watched_selected"; the word "mark" from the property name does not
         * appear in it.
         */
        var EPISODE_OVERVIEW_MARK_WATCHED_SELECTED = "${EPISODE_OVERVIEW}watched_selected"
        var EPISODE_OVERVIEW_MARK_UNWATCHED_SELECTED = "${EPISODE_OVERVIEW}unwatched_selected"
        var EPISODE_OVERVIEW_EPISODE_CHANGED = "${EPISODE_OVERVIEW}episode_changed"
        var EPISODE_OVERVIEW_IMDB_SELECTED = "${EPISODE_OVERVIEW}imdb_selected"
        /**
         * TAGGED is "tgd_", so this gives "tgd_edit_btn_selected".
         */
        var TAGGED_EDIT_BUTTON_SELECTED = "${TAGGED}edit_btn_selected"
        var TAGGED_DELETE_BUTTON_SELECTED = "${TAGGED}delete_btn_selected"
        /**
         * TAGGED_SHOW is "tgd_" plus "show_", giving "tgd_show_more_btn_selected". These
         * snake_case names are separate from the title-case TAGGED_SHOW_* names near the top, even
         * though both sets share the property prefix.
         */
        var TAGGED_SHOW_MORE_BUTTON_SELECTED = "${TAGGED_SHOW}more_btn_selected"
        var TAGGED_SHOW_MORE_ADD_FAVORITE_SELECTED = "${TAGGED_SHOW}more_add_fav_selected"
        var TAGGED_SHOW_MORE_REMOVE_FAVORITE_SELECTED = "${TAGGED_SHOW}more_rm_fav_selected"
}


  /**
   * Abstract and with no default, so each implementation must provide it. The interface sets no
   * rule linking it to eventName below.
   */
  val name: String
  /**
   * Values are typed Any, so a parameter cannot hold null. An empty map means the event carries no
   * parameters.
   */
  val params: Map<String, Any>

  /**
   * Recomputed from params on every read, with no caching. An empty map gives false, and
   * mapOf("position" to 2) gives true. An implementation may override it.
   */
  val hasParams: Boolean
    get() = params.isNotEmpty()



    /**
     * Abstract like name. Both must be supplied, and nothing in the interface makes them equal.
     */
    val eventName: String
}
