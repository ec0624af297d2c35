/*
 * Holds compile-time constants in one object: intent action names, job ids, notification ids and
 * channel names, activity result and request codes, intent extra keys, and an OAuth callback
 * value. Nothing here holds state or logic; the numbers matter only in that they stay distinct
 * within each group.
 */
package com.cyvivia.presentation.util

object Constants {
    /**
     * These four action values are bare words, while the VIEW actions below carry a full dotted
     * prefix.
     */
    const val ACTION_NOTIFICATION_GROUP_DELETED = "deleteGroup"
    const val ACTION_NOTIFICATION_FROM_GROUP_DELETED = "deleteNotificationFromGroup"
    const val ACTION_DISPLAY_NOTIFICATION_FOR_GROUP = "displayNotificationForGroup"
    const val ACTION_MARK_EPISODE_WATCHED = "markEpisodeWatched"

    const val ACTION_VIEW_SHOWS = "com.cyvivia.intent.action.VIEW_SHOWS"
    const val ACTION_VIEW_TOP_FAVS = "com.cyvivia.intent.action.VIEW_TOP_FAVS"
    const val ACTION_VIEW_TO_DO = "com.cyvivia.intent.action.VIEW_TO_DO"
    const val ACTION_VIEW_SCHEDULE = "com.cyvivia.intent.action.VIEW_SCHEDULE"

    /**
     * Job ids run from 1000 to 1008 with no gaps or repeats, so a new job would take 1009 to keep
     * that pattern.
     */
    const val JOB_ID_EPISODE_NOTIFICATION_SCHEDULER = 1000
    const val JOB_ID_CALENDAR_SYNC = 1001
    const val JOB_ID_USER_DATA_REFRESH = 1002
    const val JOB_ID_TRAKT_LIST_TAG_SYNC = 1003
    const val JOB_ID_TRAKT_WATCHED_HISTORY_SYNC = 1004
    const val JOB_ID_TRAKT_WATCHLIST_FAVORITE_SYNC = 1005
    const val JOB_ID_APP_WIDGET_PROVIDER = 1006
    const val JOB_ID_DOWNLOAD_SHOW_SUGGESTIONS = 1007
    const val JOB_ID_TRAKT_DATA_EXPORT = 1008

    /**
     * Notification ids take 100 to 109, apart from the job ids (1000 up), request codes (5 to 19)
     * and the result code 1, so no two numbers in this object collide.
     */
    const val NOTIFICATION_TRAKT_AUTH_ERROR = 100
    const val NOTIFICATION_SYNCING_TRAKT_WATCHED_HISTORY = 101
    const val NOTIFICATION_SYNCING_TRAKT_WATCHED_HISTORY_ERROR = 102
    const val NOTIFICATION_SYNCING_TRAKT_WATCHLIST_ERROR = 103
    const val NOTIFICATION_INITIAL_TRAKT_WATCHED_HISTORY_SYNC_COMPLETE = 104
    const val NOTIFICATION_SYNCING_TRAKT_WATCHLIST = 105
    const val NOTIFICATION_INITIAL_TRAKT_WATCHLIST_SYNC_COMPLETE = 106
    const val NOTIFICATION_SYNCING_TRAKT_LISTS = 107
    const val NOTIFICATION_SYNCING_TRAKT_LIST_ERROR = 108
    const val NOTIFICATION_INITIAL_TRAKT_LIST_SYNC_COMPLETE = 109

    const val NOTIFICATION_CHANNEL_DEFAULT = "episodes"
    const val NOTIFICATION_CHANNEL_ALERTS = "alerts"

    /**
     * This result code, 1, lies below the request code range that starts at 5.
     */
    const val RESULT_BOTTOM_SHEET_DRAG_DISMISSED = 1

    /**
     * Request codes run consecutively from 5 to 19, so a new one would take 20.
     */
    const val REQUEST_AUTH_TRAKT = 5
    const val REQUEST_SELECT_SHOW_TAGS = 6
    const val REQUEST_SELECT_EPISODE_TAGS = 7
    const val REQUEST_SELECT_CALENDAR_SYNC_TAGS = 8
    const val REQUEST_SELECT_NOTIFICATION_TAGS = 9
    const val REQUEST_CREATE_TAG = 10
    const val REQUEST_PURCHASE_KEY = 11
    const val REQUEST_PICK_CREDENTIAL = 12
    const val REQUEST_SAVE_CREDENTIAL = 13
    const val REQUEST_SHOW_HINTS = 14
    const val REQUEST_FEATURED_SHOW_CONTEXT_MENU = 15
    const val REQUEST_USER_SHOW_CONTEXT_MENU = 16
    const val REQUEST_TOP_FAVS_SHOW_CONTEXT_MENU = 17
    const val REQUEST_SEARCH_SHOW_CONTEXT_MENU = 18
    const val REQUEST_TAGGED_SHOW_CONTEXT_MENU = 19

    /**
     * Each extra key is a distinct short camelCase string.
     */
    const val EXTRA_TAG = "tag"
    const val EXTRA_MODE = "mode"
    const val EXTRA_INITIAL = "initial"
    const val EXTRA_SHOW = "show"
    const val EXTRA_EPISODE = "episode"
    const val EXTRA_FROM_NOTIFICATION = "fromNotification"
    const val EXTRA_FROM_WIDGET = "fromWidget"
    const val EXTRA_NOTIFICATION_ID = "notificationId"
    const val EXTRA_GROUP_ID = "groupId"
    const val EXTRA_EPISODE_ID = "episodeId"
    const val EXTRA_NAVIGATION_ITEM = "navigationItem"
    const val EXTRA_SCHEDULE_EPISODE_ID = "scheduleEpisodeId"

    /**
     * Being const, this value and every other member here is inlined at each use site, so changing
     * one needs its callers recompiled.
     */
    const val OAUTH_CALLBACK_URL = "http://localhost"
}
