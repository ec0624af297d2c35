package com.cyvivia.presentation.feature.analytics

// Analytics event names for tagged shows and episodes, search, app widget,
// calendar sync, Trakt and ads.
interface Event {
  /**
   * The free-text label sent as the event name. Most values come from the companion constants or
   * builders below.
   */
  val name: String
  val params: Map<String, Any>

  /**
   * This is false whenever params is empty, so AdEvent always reports false.
   */
  val hasParams: Boolean
    get() = params.isNotEmpty()

  /**
   * An ad event carries only a name and no params. As a data class, two AdEvents with the same
   * name are equal.
   */
  data class AdEvent(override val name: String) : Event {
    // A getter rather than a stored value, so each read returns an empty map and nothing can be
    // added to it.
    override val params: Map<String, Any>
      get() = emptyMap()
  }

  /**
   * Every name here is a mutable var, so any caller can replace it at runtime. Derived names copy
   * their parts at initialization and do not follow later changes.
   */
  companion object {
    // TAGGED SHOW(S)
    var TAGGED_SHOW_MORE_TAGS_SELECTED: String = "Tagged Show More Tags Button Select"
    /**
     * The position is written into the name, so each tab index becomes its own event; position 2
     * gives "Tagged Show Tab 2 Selected". No range check is made, so negative or out-of-range
     * values pass through unchanged.
     */
    fun TAGGED_SHOW_NAV_TAB_SELECTED(position: Int) = "Tagged Show Tab $position Selected"
    var TAGGED_SHOW_ROW_SELECTED: String = "Tagged Show Row Selected"
    var TAGGED_SHOW_SWIPED_TO_REMOVE: String = "Tagged Show Row Swiped to Remove"
    var TAGGED_SHOW_UNDO_REMOVE: String = "Tagged Show Undo Remove"
    var TAGGED_SHOW_ADD_FAV_SELECTED: String = "Tagged Show Add Favorite Selected"
    var TAGGED_SHOW_REMOVE_FAV_SELECTED: String = "Tagged Show Remove Favorite Selected"

    // TAGGED EPISODE(S)
    var TAGGED_EPISODE: String = "TAGGED Episode"
    var TAGGED_EPISODE_MARKED_WATCHED: String = "Tagged Episode Marked as Watched"
    var TAGGED_EPISODE_MARKED_UNWATCHED: String = "Tagged Episode Marked as Unwatched"
    /**
     * Same scheme per season index: 3 gives "Tagged Episode List Season 3 Selected", a separate
     * event name for every season.
     */
    fun TAGGED_EPISODE_SEASON_SELECTED(position: Int) = "Tagged Episode List Season $position Selected"
    var TAGGED_EPISODE_ROW_SELECTED: String = "Tagged Episode Row Selected"
    var TAGGED_EPISODE_SWIPED_TO_REMOVE: String = "Tagged Episode Row Swiped to Remove"
    var TAGGED_EPISODE_UNDO_REMOVE: String = "Tagged Episode Undo Remove"

    // SEARCH
    var SHOW_SEARCH_ROW_SELECTED: String = "Show Search Row Selected"
    var SHOW_SEARCH_MORE_BUTTON_SELECTED: String = "Show Search More Button Selected"
    /**
     * Composite names are concatenated once, when the companion object initializes, so the parts
     * above must already hold their values; reassigning a part later leaves this string unchanged.
     * It yields "Show Search More Button Selected (Tagged Show Add Favorite Selected)".
     */
    var SHOW_SEARCH_MORE_ADD_FAVORITE_SELECTED: String = SHOW_SEARCH_MORE_BUTTON_SELECTED + " (" + TAGGED_SHOW_ADD_FAV_SELECTED + ")"
    var SHOW_SEARCH_MORE_REMOVE_FAVORITE_SELECTED: String = SHOW_SEARCH_MORE_BUTTON_SELECTED + " (" + TAGGED_SHOW_REMOVE_FAV_SELECTED + ")"
    var SHOW_SEARCH_MORE_TAGS_SELECTED: String = SHOW_SEARCH_MORE_BUTTON_SELECTED + " (" + TAGGED_SHOW_MORE_TAGS_SELECTED + ")"
    var SHOW_SEARCH_ADD_FAV_SELECTED: String = "Show Search Add Favorite Selected"
    var SHOW_SEARCH_REMOVE_FAV_SELECTED: String = "Show Search Remove Favorite Selected"
    var SHOW_SEARCH_SUGGESTION_SELECTED: String = "Show Search Suggestion Selected"

    // APP WIDGETS
    var APP_WIDGET_ENABLED: String = "App Widget Enabled"
    var APP_WIDGET_DELETED: String = "App Widget Deleted"
    var APP_WIDGET_DISABLED: String = "App Widget Disabled"
    /**
     * The action name is inserted verbatim. An empty string gives "App Widget  Selected" with a
     * double space, and a different spelling of the same action counts as a different event.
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
     * Boolean settings are logged as a pair of names that differ only in the "(True)" or "(False)"
     * suffix, with no params. The caller must choose the name that matches the new value.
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
    var APP_WIDGET_LAYOUT_MODE_DIALOG_SHOWN: String = "App Widget Layout Mode Dialog Shown"
    var APP_WIDGET_LAYOUT_MODE_CHANGED: String = "App Widget Layout Mode Changed (True)"

    // CALENDAR SYNC
    var CALENDAR_SYNC_ENABLED: String = "Calendar Sync Enabled"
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
    var TRAKT_USER_LOGGED_OUT: String = "[Trakt] User Logged Out"
    var TRAKT_USER_LOGIN_ERROR: String = "[Trakt] User Login Error"
    var TRAKT_WATCH_SYNC_ENABLED: String = "[Trakt] Watched History Sync Enabled"
    var TRAKT_WATCH_SYNC_DISABLED: String = "[Trakt] Watched History Sync Disabled"
    var TRAKT_SYNC_WATCHLIST_ENABLED: String = "[Trakt] Watchlist Sync Enabled"
    var TRAKT_SYNC_WATCHLIST_DISABLED: String = "[Trakt] Watchlist Sync Disabled"
    var TRAKT_SYNC_LISTS_ENABLED: String = "[Trakt] List Sync Enabled"
    var TRAKT_SYNC_LISTS_DISABLED: String = "[Trakt] List Sync Disabled"
    var TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLED: String = "[Trakt] Remove Watchlist Items From Favorites Enabled"
    var TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLE_CANCELED: String = "[Trakt] Enable Remove Watchlist Items From Favorites Canceled"
    var TRAKT_WATCHLIST_REMOVE_FAVORITES_DISABLED: String = "[Trakt] Remove Watchlist Items From Favorites Disabled"
    var TRAKT_WATCHED_HISTORY_SYNC_PERFORMED: String = "[Trakt] Watched History Synced with TVSFaves"
    var TRAKT_WATCHLIST_SYNC_PERFORMED: String = "[Trakt] Watchlist Synced with TVSFaves"
    var TRAKT_SYNC_WATCHED_PROGRESS_SELECTED: String = "[Trakt] View Watch History Sync Progress Selected"
    var TRAKT_SYNC_WATCHED_PROGRESS_CANCELED: String = "[Trakt] Watch History Sync Canceled"
    var TRAKT_SYNC_WATCHED_PROGRESS_RETRY_SELECTED: String = "[Trakt] View Watch History Sync Progress Retry Selected"
    var TRAKT_LOGIN_SNACKBAR_SHOWN: String = "[Trakt] Login Snackbar Shown"
    var TRAKT_LOGIN_SNACKBAR_LOGIN_SELECTED: String = "[Trakt] Login Snackbar Login Selected"
    var TRAKT_LOGIN_SNACKBAR_DISMISSED: String = "[Trakt] Login Snackbar Dismissed"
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
     * Built from AD_INTERSTITIAL as it was when the companion object initialized, giving "AD
     * Interstitial Show Overview". The Shown and Clicked names below add one more suffix, e.g. "AD
     * Interstitial Show Overview Shown".
     */
    var AD_INTERSTITIAL_SHOW_OVERVIEW: String = AD_INTERSTITIAL + " Show Overview"
    var AD_INTERSTITIAL_SHOW_OVERVIEW_SHOWN: String = AD_INTERSTITIAL_SHOW_OVERVIEW + " Shown"
    var AD_INTERSTITIAL_SHOW_OVERVIEW_CLICKED: String = AD_INTERSTITIAL_SHOW_OVERVIEW + " Clicked"
    var AD_INTERSTITIAL_EPISODE_OVERVIEW: String = AD_INTERSTITIAL + " Episode Overview"
    var AD_INTERSTITIAL_EPISODE_OVERVIEW_SHOWN: String = AD_INTERSTITIAL_EPISODE_OVERVIEW + " Shown"
    var AD_INTERSTITIAL_EPISODE_OVERVIEW_CLICKED: String = AD_INTERSTITIAL_EPISODE_OVERVIEW + " Clicked"
    var AD_INTERSTITIAL_EPISODE_WATCHED: String = AD_INTERSTITIAL + " Episode Watched"
    var AD_INTERSTITIAL_EPISODE_WATCHED_SHOWN: String = AD_INTERSTITIAL_EPISODE_WATCHED + " Shown"
    var AD_INTERSTITIAL_EPISODE_WATCHED_CLICKED: String = AD_INTERSTITIAL_EPISODE_WATCHED + " Clicked"
    /**
     * Same prefix scheme as the interstitials: the click names below become "AD Native Express
     * <screen> Clicked", e.g. "AD Native Express Search Clicked".
     */
    var AD_NATIVE_EXPRESS: String = "AD Native Express"
    var AD_NATIVE_EXPRESS_USER_SHOWS_CLICKED: String = AD_NATIVE_EXPRESS + " User Shows Clicked"
    var AD_NATIVE_EXPRESS_TOP_FAVS_CLICKED: String = AD_NATIVE_EXPRESS + " Top Favs Clicked"
    var AD_NATIVE_EXPRESS_SEARCH_CLICKED: String = AD_NATIVE_EXPRESS + " Search Clicked"
    var AD_NATIVE_EXPRESS_TO_DO_CLICKED: String = AD_NATIVE_EXPRESS + " ToDo Clicked"
    var AD_NATIVE_EXPRESS_SCHEDULE_CLICKED: String = AD_NATIVE_EXPRESS + " Schedule Clicked"
    var AD_NATIVE_EXPRESS_FEATURED_CLICKED: String = AD_NATIVE_EXPRESS + " Featured Clicked"
  }
}
