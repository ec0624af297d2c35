package com.cyvivia.presentation.feature.analytics

/**
 * Holds analytics event names as string constants in the interface's companion object, so callers
 * use Event.NAME without implementing the interface.
 */
interface Event {

    /**
     * Each value is the constant's name in lower snake case and starts with its group's prefix.
     * Keep new entries to that pattern so related names stay together.
     */
    companion object {

        // Permissions
        val CALENDAR_PERMISSION_GRANTED = "calendar_permission_granted"
        val CALENDAR_PERMISSION_DENIED = "calendar_permission_denied"

        // Calendar Sync
        val CALENDAR_SYNC = "calendar_sync"
        /**
         * Unlike the val entries above, these are var, so any code can reassign them at runtime,
         * and readers get whatever value is current.
         */
        var CALENDAR_SYNC_ENABLED = "calendar_sync_enabled"
        var CALENDAR_SYNC_DISABLED = "calendar_sync_disabled"
        var CALENDAR_SYNC_SHOWS_CHANGED = "calendar_sync_shows_changed"
        var CALENDAR_SYNC_SHOW_TAG_ADDED = "calendar_sync_show_tag_added"
        var CALENDAR_SYNC_SHOW_TAG_REMOVED = "calendar_sync_show_tag_removed"
        var CALENDAR_SYNC_CALENDAR_CHANGED = "calendar_sync_calendar_changed"
        var CALENDAR_SYNC_NOTIFICATION_TIME_CHANGED = "calendar_sync_notification_time_changed"
        var CALENDAR_SYNC_EVENTS_INSERTED = "calendar_sync_events_inserted"
        var CALENDAR_SYNC_EVENTS_DELETED = "calendar_sync_events_deleted"
        var CALENDAR_SYNC_EVENTS_UPDATED = "calendar_sync_events_updated"

        // Trakt
        val TRAKT = "trakt"
        var TRAKT_USER_LOGGED_IN = "trakt_user_logged_in"
        var TRAKT_USER_LOGGED_OUT = "trakt_user_logged_out"
        var TRAKT_USER_LOGIN_ERROR = "trakt_user_login_error"
        var TRAKT_WATCH_SYNC_ENABLED = "trakt_watch_sync_enabled"
        var TRAKT_WATCH_SYNC_DISABLED = "trakt_watch_sync_disabled"
        var TRAKT_SYNC_WATCHLIST_ENABLED = "trakt_sync_watchlist_enabled"
        var TRAKT_SYNC_WATCHLIST_DISABLED = "trakt_sync_watchlist_disabled"
        var TRAKT_SYNC_LISTS_ENABLED = "trakt_sync_lists_enabled"
        var TRAKT_SYNC_LISTS_DISABLED = "trakt_sync_lists_disabled"
        var TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLED = "trakt_watchlist_remove_favorites_enabled"
        var TRAKT_WATCHLIST_REMOVE_FAVORITES_ENABLE_CANCELED = "trakt_watchlist_remove_favorites_enable_canceled"
        var TRAKT_WATCHLIST_REMOVE_FAVORITES_DISABLED = "trakt_watchlist_remove_favorites_disabled"
        var TRAKT_WATCHED_HISTORY_SYNC_PERFORMED = "trakt_watched_history_sync_performed"
        var TRAKT_WATCHLIST_SYNC_PERFORMED = "trakt_watchlist_sync_performed"
        var TRAKT_SYNC_WATCHED_PROGRESS_SELECTED = "trakt_sync_watched_progress_selected"
        var TRAKT_SYNC_WATCHED_PROGRESS_CANCELED = "trakt_sync_watched_progress_canceled"
        var TRAKT_SYNC_WATCHED_PROGRESS_RETRY_SELECTED = "trakt_sync_watched_progress_retry_selected"
        var TRAKT_LOGIN_SNACKBAR_SHOWN = "trakt_login_snackbar_shown"
        var TRAKT_LOGIN_SNACKBAR_DISMISSED = "trakt_login_snackbar_dismissed"
        // App Widget
        var APP_WIDGET_TOOLBAR_ICON_COLOR_CHANGED = "app_widget_toolbar_icon_color_changed"
        var APP_WIDGET_INDICATOR_COLOR_CHANGED = "app_widget_indicator_color_changed"
        var APP_WIDGET_PRIMARY_TEXT_COLOR_CHANGED = "app_widget_primary_text_color_changed"
        var APP_WIDGET_SECONDARY_TEXT_COLOR_CHANGED = "app_widget_secondary_text_color_changed"
        var APP_WIDGET_WATCHED_ICON_COLOR_CHANGED = "app_widget_watched_icon_color_changed"
        var APP_WIDGET_UNWATCHED_ICON_COLOR_CHANGED = "app_widget_unwatched_icon_color_changed"
        var APP_WIDGET_PROGRESS_BAR_COLOR_CHANGED = "app_widget_progress_bar_color_changed"
        /**
         * The background, past background and toolbar colors have reset events but no matching
         * changed event in this list.
         */
        var APP_WIDGET_BACKGROUND_COLOR_RESET = "app_widget_background_color_reset"
        var APP_WIDGET_PAST_BACKGROUND_COLOR_RESET = "app_widget_past_background_color_reset"
        var APP_WIDGET_TOOLBAR_COLOR_RESET = "app_widget_toolbar_color_reset"
        var APP_WIDGET_TOOLBAR_ICON_COLOR_RESET = "app_widget_toolbar_icon_color_reset"
        var APP_WIDGET_INDICATOR_COLOR_RESET = "app_widget_indicator_color_reset"
        var APP_WIDGET_PRIMARY_TEXT_COLOR_RESET = "app_widget_primary_text_color_reset"
        var APP_WIDGET_SECONDARY_TEXT_COLOR_RESET = "app_widget_secondary_text_color_reset"
        var APP_WIDGET_WATCHED_ICON_COLOR_RESET = "app_widget_watched_icon_color_reset"
        var APP_WIDGET_UNWATCHED_ICON_COLOR_RESET = "app_widget_unwatched_icon_color_reset"
        var APP_WIDGET_PROGRESS_BAR_COLOR_RESET = "app_widget_progress_bar_color_reset"
        /**
         * Opening the dialog and picking a mode are separate events, so a shown event without a
         * changed event means no mode was picked.
         */
        var APP_WIDGET_LAYOUT_MODE_DIALOG_SHOWN = "app_widget_layout_mode_dialog_shown"
        var APP_WIDGET_LAYOUT_MODE_CHANGED = "app_widget_layout_mode_changed"
    }
}
