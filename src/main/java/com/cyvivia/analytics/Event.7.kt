package com.cyvivia.analytics

/**
 * This interface acts as a namespace: callers read each event name as Event.NAME without
 * implementing Event or creating an instance.
 */
public interface Event {


  /**
   * Every name is declared as a non-null String, so callers can pass it on without a null check.
   */
  public companion object {

    // App Widget
    public var APP_WIDGET_LIGHT_WATCHED_ICON_COLOR_RESET: String
      /**
       * The setter is private, so only code inside this companion object can assign the value.
       * Anywhere else, Event.NAME = ... fails to compile, while reading stays public.
       */
      private set

    public var APP_WIDGET_LIGHT_UNWATCHED_ICON_COLOR_RESET: String
      private set

    public var APP_WIDGET_LIGHT_PROGRESS_BAR_COLOR_RESET: String
      private set

    public var APP_WIDGET_DARK_BACKGROUND_COLOR_RESET: String
      private set

    public var APP_WIDGET_DARK_PAST_BACKGROUND_COLOR_RESET: String
      private set

    public var APP_WIDGET_DARK_TOOLBAR_COLOR_RESET: String
      private set

    public var APP_WIDGET_DARK_TOOLBAR_ICON_COLOR_RESET: String
      private set

    public var APP_WIDGET_DARK_INDICATOR_COLOR_RESET: String
      private set

    public var APP_WIDGET_DARK_PRIMARY_TEXT_COLOR_RESET: String
      private set

    public var APP_WIDGET_DARK_SECONDARY_TEXT_COLOR_RESET: String
      private set

    public var APP_WIDGET_DARK_WATCHED_ICON_COLOR_RESET: String
      private set

    public var APP_WIDGET_DARK_UNWATCHED_ICON_COLOR_RESET: String
      private set

    public var APP_WIDGET_DARK_PROGRESS_BAR_COLOR_RESET: String
      private set

    public var APP_WIDGET_LAYOUT_MODE_DIALOG_SHOWN: String
      private set

    public var APP_WIDGET_LAYOUT_MODE_CHANGED: String
      private set

    public var APP_WIDGET_THEME_MODE_DIALOG_SHOWN: String
      private set

    public var APP_WIDGET_THEME_MODE_CHANGED: String
      private set

    public var APP_WIDGET_LIGHT_THEME_DIALOG_SHOWN: String
      private set

    public var APP_WIDGET_DARK_THEME_DIALOG_SHOWN: String
      private set

    public var APP_WIDGET_LIGHT_THEME_CHANGED: String
      private set

    public var APP_WIDGET_DARK_THEME_CHANGED: String
      private set

    // Calendar Sync
    public var CALENDAR_SYNC: String
      private set

    public var CALENDAR_SYNC_ENABLED: String
      private set

    public var CALENDAR_SYNC_DISABLED: String
      private set

    public var CALENDAR_SYNC_SHOWS_CHANGED: String
      private set

    public var CALENDAR_SYNC_SHOW_TAG_ADDED: String
      private set

    public var CALENDAR_SYNC_SHOW_TAG_REMOVED: String
      private set

    public var CALENDAR_SYNC_CALENDAR_CHANGED: String
      private set

    public var CALENDAR_SYNC_NOTIFICATION_TIME_CHANGED: String
      private set

    public var CALENDAR_SYNC_EVENTS_INSERTED: String
      private set

    public var CALENDAR_SYNC_EVENTS_DELETED: String
      private set

    public var CALENDAR_SYNC_EVENTS_UPDATED: String
      private set

    public var CALENDAR_PERMISSION_GRANTED: String
      private set

    public var CALENDAR_PERMISSION_DENIED: String
      private set

    // Trakt
    public var TRAKT: String
      private set

    public var TRAKT_USER_LOGGED_IN: String
      private set

    public var TRAKT_USER_LOGGED_OUT: String
      private set

    public var TRAKT_USER_LOGIN_ERROR: String
      private set

    public var TRAKT_WATCH_SYNC_ENABLED: String
      private set

    public var TRAKT_WATCH_SYNC_DISABLED: String
      private set

    public var TRAKT_SYNC_WATCHLIST_ENABLED: String
      private set

    public var TRAKT_SYNC_WATCHLIST_DISABLED: String
      private set

    public var TRAKT_SYNC_LISTS_ENABLED: String
      private set

    public var TRAKT_SYNC_LISTS_DISABLED: String
      private set

    public var TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLED: String
      private set

    public var TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLE_CANCELED: String
      private set

    public var TRAKT_WATCHLIST_REMOVE_FAVORITES_DISABLED: String
      private set

    public var TRAKT_WATCHED_HISTORY_SYNC_PERFORMED: String
      private set

    public var TRAKT_WATCHLIST_SYNC_PERFORMED: String
      private set

    public var TRAKT_SYNC_WATCHED_PROGRESS_SELECTED: String
      private set

    public var TRAKT_SYNC_WATCHED_PROGRESS_CANCELED: String
      private set

    public var TRAKT_SYNC_WATCHED_PROGRESS_RETRY_SELECTED: String
      private set

    public var TRAKT_LOGIN_SNACKBAR_SHOWN: String
      private set

    public var TRAKT_LOGIN_SNACKBAR_LOGIN_SELECTED: String
      private set

    public var TRAKT_LOGIN_SNACKBAR_DISMISSED: String
      private set

    public var TRAKT_WATCHED_HISTORY_SYNC_DIALOG_SHOWN: String
      private set

    public var TRAKT_WATCHLIST_SYNC_DIALOG_SHOWN: String
      private set

    public var TRAKT_WATCHED_HISTORY_SYNC_DIALOG_NO_SELECTED: String
      private set

    public var TRAKT_WATCHLIST_SYNC_DIALOG_NO_SELECTED: String
      private set

    public var TRAKT_LIST_SYNC_DIALOG_SHOWN: String
      private set

    public var TRAKT_LIST_SYNC_DIALOG_NO_SELECTED: String
      private set

    public var TRAKT_LIST_SYNC_PERFORMED: String
      private set

    public var SHOW_ADMIN_ACCESSED: String
      private set

    public var EPISODE_ADMIN_ACCESSED: String
      private set

    public var ADMIN_ACCESSED: String
      private set

    public var OPEN_SOURCE_LICENSES_VIEWED: String
      private set

    public var PREMIUM_KEY_APP_IS_INSTALLED: String
      private set

    public var AD: String
      private set

    public var AD_INTERSTITIAL: String
      private set

    public var AD_INTERSTITIAL_SHOW_OVERVIEW: String
      private set

    public var AD_INTERSTITIAL_SHOW_OVERVIEW_SHOWN: String
      private set

    public var AD_INTERSTITIAL_SHOW_OVERVIEW_CLICKED: String
      private set

    public var AD_INTERSTITIAL_EPISODE_OVERVIEW: String
      private set

    public var AD_INTERSTITIAL_EPISODE_OVERVIEW_SHOWN: String
      private set

    public var AD_INTERSTITIAL_EPISODE_OVERVIEW_CLICKED: String
      private set

    public var AD_INTERSTITIAL_EPISODE_WATCHED: String
      private set

    public var AD_INTERSTITIAL_EPISODE_WATCHED_SHOWN: String
      private set

    public var AD_INTERSTITIAL_EPISODE_WATCHED_CLICKED: String
      private set

    public var AD_NATIVE_EXPRESS: String
      private set

    public var AD_NATIVE_EXPRESS_USER_SHOWS_CLICKED: String
      private set

    public var AD_NATIVE_EXPRESS_TOP_FAVS_CLICKED: String
      private set

    public var AD_NATIVE_EXPRESS_SEARCH_CLICKED: String
      private set

    public var AD_NATIVE_EXPRESS_TO_DO_CLICKED: String
      private set

    public var AD_NATIVE_EXPRESS_SCHEDULE_CLICKED: String
      private set

    public var AD_NATIVE_EXPRESS_FEATURED_CLICKED: String
      private set

    public var PRIVACY_POLICY: String
      private set

    public var PRIVACY_POLICY_UPDATED_DIALOG_SHOWN: String
      private set

    public var PRIVACY_POLICY_DID_CONSENT: String
      private set

    public var PRIVACY_POLICY_DID_NOT_CONSENT: String
      private set

    public var PRIVACY_POLICY_WITHDREW_CONSENT: String
      private set

    public var TERMS_AND_CONDITIONS: String
      private set

    public var TERMS_AND_CONDITIONS_UPDATED_DIALOG_SHOWN: String
      private set

    public var TERMS_AND_CONDITIONS_ACCEPTED: String
      private set

    public var TERMS_AND_CONDITIONS_DECLINED: String
      private set
  }
}
