package com.cyvivia.presentation.feature.analytics

import android.os.Bundle
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyvivia.int
import com.cyvivia.string

// Logs each event to both Firebase Analytics and Crashlytics Answers.
class AnalyticsManager(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val answers: Answers
) {
    // App Widget
    fun logAppWidgetTodoTabEnabled() {
        // Passing null sends the event with no parameters, and the Answers event likewise has no
        // attributes. Every method logs the same event name to both services, so their counts can
        // be compared side by side.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_TODO_TAB_ENABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_TODO_TAB_ENABLED))
    }

    fun logAppWidgetTodoTabDisabled() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SHOW_TODO_TAB_DISABLED, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SHOW_TODO_TAB_DISABLED))
    }

    fun logAppWidgetBackgroundColorChanged(color: String) {
        // Both services get the color under the same Param.COLOR key, so the two reports share one
        // attribute name for it.
        firebaseAnalytics.logEvent(Event.APP_WIDGET_BACKGROUND_COLOR_CHANGED, Bundle()
            .string(Param.COLOR, color)
        )
        answers.logCustom(CustomEvent(Event.APP_WIDGET_BACKGROUND_COLOR_CHANGED)
            .putCustomAttribute(Param.COLOR, color))
    }

    fun logAppWidgetPastBackgroundColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_PAST_BACKGROUND_COLOR_CHANGED, Bundle()
            .string(Param.COLOR, color)
        )
        answers.logCustom(CustomEvent(Event.APP_WIDGET_PAST_BACKGROUND_COLOR_CHANGED)
            .putCustomAttribute(Param.COLOR, color))
    }

    fun logAppWidgetToolbarColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_TOOLBAR_COLOR_CHANGED, Bundle()
            .string(Param.COLOR, color)
        )
        answers.logCustom(CustomEvent(Event.APP_WIDGET_TOOLBAR_COLOR_CHANGED)
            .putCustomAttribute(Param.COLOR, color))
    }

    fun logAppWidgetToolbarIconColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_TOOLBAR_ICON_COLOR_CHANGED, Bundle()
            .string(Param.COLOR, color))
        answers.logCustom(CustomEvent(Event.APP_WIDGET_TOOLBAR_ICON_COLOR_CHANGED)
            .putCustomAttribute(Param.COLOR, color))
    }

    fun logAppWidgetIndicatorColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_INDICATOR_COLOR_CHANGED, Bundle()
            .string(Param.COLOR, color)
        )
        answers.logCustom(CustomEvent(Event.APP_WIDGET_INDICATOR_COLOR_CHANGED)
            .putCustomAttribute(Param.COLOR, color))
    }

    fun logAppWidgetPrimaryTextColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_PRIMARY_TEXT_COLOR_CHANGED, Bundle()
            .string(Param.COLOR, color)
        )
        answers.logCustom(CustomEvent(Event.APP_WIDGET_PRIMARY_TEXT_COLOR_CHANGED)
            .putCustomAttribute(Param.COLOR, color))
    }

    fun logAppWidgetSecondaryTextColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SECONDARY_TEXT_COLOR_CHANGED, Bundle()
            .string(Param.COLOR, color)
        )
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SECONDARY_TEXT_COLOR_CHANGED)
            .putCustomAttribute(Param.COLOR, color))
    }

    fun logAppWidgetWatchedIconColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_WATCHED_ICON_COLOR_CHANGED, Bundle()
            .string(Param.COLOR, color)
        )
        answers.logCustom(CustomEvent(Event.APP_WIDGET_WATCHED_ICON_COLOR_CHANGED)
            .putCustomAttribute(Param.COLOR, color))
    }

    fun logAppWidgetUnwatchedIconColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_UNWATCHED_ICON_COLOR_CHANGED, Bundle()
            .string(Param.COLOR, color)
        )
        answers.logCustom(CustomEvent(Event.APP_WIDGET_UNWATCHED_ICON_COLOR_CHANGED)
            .putCustomAttribute(Param.COLOR, color))
    }

    fun logAppWidgetProgressBarColorChanged(color: String) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_PROGRESS_BAR_COLOR_CHANGED, Bundle()
            .string(Param.COLOR, color)
        )
        answers.logCustom(CustomEvent(Event.APP_WIDGET_PROGRESS_BAR_COLOR_CHANGED)
            .putCustomAttribute(Param.COLOR, color))
    }

    /**
     * Reset events carry no color value, unlike the matching changed events. Only the fact of the
     * reset is recorded.
     */
    fun logAppWidgetBackgroundColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_BACKGROUND_COLOR_RESET, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_BACKGROUND_COLOR_RESET))
    }

    fun logAppWidgetPastBackgroundColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_PAST_BACKGROUND_COLOR_RESET, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_PAST_BACKGROUND_COLOR_RESET))
    }

    fun logAppWidgetToolbarColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_TOOLBAR_COLOR_RESET, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_TOOLBAR_COLOR_RESET))
    }

    fun logAppWidgetToolbarIconColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_TOOLBAR_ICON_COLOR_RESET, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_TOOLBAR_ICON_COLOR_RESET))
    }

    fun logAppWidgetIndicatorColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_INDICATOR_COLOR_RESET, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_INDICATOR_COLOR_RESET))
    }

    fun logAppWidgetPrimaryTextColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_PRIMARY_TEXT_COLOR_RESET, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_PRIMARY_TEXT_COLOR_RESET))
    }

    fun logAppWidgetSecondaryTextColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_SECONDARY_TEXT_COLOR_RESET, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_SECONDARY_TEXT_COLOR_RESET))
    }

    fun logAppWidgetWatchedIconColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_WATCHED_ICON_COLOR_RESET, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_WATCHED_ICON_COLOR_RESET))
    }

    fun logAppWidgetUnwatchedIconColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_UNWATCHED_ICON_COLOR_RESET, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_UNWATCHED_ICON_COLOR_RESET))
    }

    fun logAppWidgetProgressBarColorReset() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_PROGRESS_BAR_COLOR_RESET, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_PROGRESS_BAR_COLOR_RESET))
    }

    fun logAppWidgetLayoutModeDialogShown() {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LAYOUT_MODE_DIALOG_SHOWN, null)
        answers.logCustom(CustomEvent(Event.APP_WIDGET_LAYOUT_MODE_DIALOG_SHOWN))
    }

    fun logAppWidgetLayoutModeChanged(mode: Int) {
        firebaseAnalytics.logEvent(Event.APP_WIDGET_LAYOUT_MODE_DIALOG_SHOWN, Bundle()
            .int(Param.MODE, mode)
        )
        answers.logCustom(CustomEvent(Event.APP_WIDGET_LAYOUT_MODE_DIALOG_SHOWN)
            .putCustomAttribute(Param.MODE, mode))
    }

    // Calendar sync
    fun logCalendarSyncEnabled() {
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_ENABLED, null)
        answers.logCustom(CustomEvent(Event.CALENDAR_SYNC_ENABLED))
        // Besides the one-off event, the state is stored as a Firebase user property, so later
        // events from this user carry it. setUserProperty takes a String, so the Boolean becomes
        // "true".
        firebaseAnalytics.setUserProperty(Properties.CALENDAR_SYNC, true.toString())
    }

    fun logCalendarSyncDisabled() {
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_DISABLED, null)
        answers.logCustom(CustomEvent(Event.CALENDAR_SYNC_DISABLED))
        // The same property is overwritten with "false" rather than cleared. Users who turned sync
        // off therefore stay distinguishable from users who never set it.
        firebaseAnalytics.setUserProperty(Properties.CALENDAR_SYNC, false.toString())
    }

    fun logCalendarSyncShowTagAdded(tag: String) {
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_SHOW_TAG_ADDED, Bundle()
            .string(Param.TAG, tag))
        answers.logCustom(CustomEvent(Event.CALENDAR_SYNC_SHOW_TAG_ADDED)
            .putCustomAttribute(Param.TAG, tag))
    }

    fun logCalendarSyncShowTagRemoved(tag: String) {
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_SHOW_TAG_REMOVED, Bundle()
            .string(Param.TAG, tag))
        answers.logCustom(CustomEvent(Event.CALENDAR_SYNC_SHOW_TAG_REMOVED)
            .putCustomAttribute(Param.TAG, tag))
    }

    fun logCalendarSyncShowsChanged(oldValue: String, newValue: String) {
        // Old and new values travel in one event, so a change can be read without pairing two
        // separate events.
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_SHOWS_CHANGED, Bundle()
            .string(Param.OLD_VALUE, oldValue)
            .string(Param.NEW_VALUE, newValue))
        answers.logCustom(CustomEvent(Event.CALENDAR_SYNC_SHOWS_CHANGED)
            .putCustomAttribute(Param.OLD_VALUE, oldValue)
            .putCustomAttribute(Param.NEW_VALUE, newValue))

    }

    fun logCalendarSyncCalendarChanged(oldValue: Int, newValue: Int) {
        // Ints go into the Bundle as ints and to Answers as Number attributes. This keeps them
        // numeric in both services rather than turning them into text.
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_CALENDAR_CHANGED, Bundle()
            .int(Param.OLD_VALUE, oldValue)
            .int(Param.NEW_VALUE, newValue))
        answers.logCustom(CustomEvent(Event.CALENDAR_SYNC_CALENDAR_CHANGED)
            .putCustomAttribute(Param.OLD_VALUE, oldValue)
            .putCustomAttribute(Param.NEW_VALUE, newValue))

    }

    fun logCalendarSyncNotificationTimeChanged(oldValue: Int, newValue: Int) {
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_NOTIFICATION_TIME_CHANGED, Bundle()
            .int(Param.OLD_VALUE, oldValue)
            .int(Param.NEW_VALUE, newValue))
        answers.logCustom(CustomEvent(Event.CALENDAR_SYNC_NOTIFICATION_TIME_CHANGED)
            .putCustomAttribute(Param.OLD_VALUE, oldValue)
            .putCustomAttribute(Param.NEW_VALUE, newValue))
    }

    fun logCalendarSyncEventsInserted(totalEvents: Int) {
        // The total is sent as a number, so it can be summed or averaged across syncs. A total of
        // zero is still logged, since nothing here filters it out.
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_EVENTS_INSERTED, Bundle()
            .int(Param.TOTAL_EVENTS, totalEvents))
        answers.logCustom(CustomEvent(Event.CALENDAR_SYNC_EVENTS_INSERTED)
            .putCustomAttribute(Param.TOTAL_EVENTS, totalEvents))
    }

    fun logCalendarSyncEventsUpdated(totalEvents: Int) {
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_EVENTS_UPDATED, Bundle()
            .int(Param.TOTAL_EVENTS, totalEvents))
        answers.logCustom(CustomEvent(Event.CALENDAR_SYNC_EVENTS_UPDATED)
            .putCustomAttribute(Param.TOTAL_EVENTS, totalEvents))
    }

    fun logCalendarSyncEventsDeleted(totalEvents: Int) {
        firebaseAnalytics.logEvent(Event.CALENDAR_SYNC_EVENTS_DELETED, Bundle()
            .int(Param.TOTAL_EVENTS, totalEvents))
        answers.logCustom(CustomEvent(Event.CALENDAR_SYNC_EVENTS_DELETED)
            .putCustomAttribute(Param.TOTAL_EVENTS, totalEvents))
    }

    fun logCalendarPermissionGranted() {
        // Permission results are recorded only as events. Unlike the sync toggles, no user
        // property is set here.
        firebaseAnalytics.logEvent(Event.CALENDAR_PERMISSION_GRANTED, null)
        answers.logCustom(CustomEvent(Event.CALENDAR_PERMISSION_GRANTED))

    }

    fun logCalendarPermissionDenied() {
        firebaseAnalytics.logEvent(Event.CALENDAR_PERMISSION_DENIED, null)
        answers.logCustom(CustomEvent(Event.CALENDAR_PERMISSION_DENIED))
    }

    // Trakt
    fun logTraktUserLoggedIn() {
        // Login state is recorded only as events. No user property tracks whether a user is
        // currently logged in.
        firebaseAnalytics.logEvent(Event.TRAKT_USER_LOGGED_IN, null)
        answers.logCustom(CustomEvent(Event.TRAKT_USER_LOGGED_IN))
    }

    fun logTraktUserLoggedOut() {
        firebaseAnalytics.logEvent(Event.TRAKT_USER_LOGGED_OUT, null)
        answers.logCustom(CustomEvent(Event.TRAKT_USER_LOGGED_OUT))
    }

    /**
     * The error event carries no parameters, so it counts failures without any detail about the
     * cause.
     */
    fun logTraktUserLoginError() {
        firebaseAnalytics.logEvent(Event.TRAKT_USER_LOGIN_ERROR, null)
        answers.logCustom(CustomEvent(Event.TRAKT_USER_LOGIN_ERROR))
    }

    fun logTraktWatchSyncEnabled() {
        firebaseAnalytics.logEvent(Event.TRAKT_WATCH_SYNC_ENABLED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_WATCH_SYNC_ENABLED))
        // This follows the calendar sync pattern: an event marks the moment of change, and the
        // "true" user property records the lasting state.
        firebaseAnalytics.setUserProperty(Properties.TRAKT_WATCHED_HISTORY_SYNC, true.toString())
    }

    fun logTraktWatchSyncDisabled() {
        firebaseAnalytics.logEvent(Event.TRAKT_WATCH_SYNC_DISABLED, null)
        answers.logCustom(CustomEvent(Event.TRAKT_WATCH_SYNC_DISABLED))
        // The property is set to "false" instead of removed, so it stays present after a disable.
        firebaseAnalytics.setUserProperty(Properties.TRAKT_WATCHED_HISTORY_SYNC, false.toString())
    }

    fun logTraktWatchedHistorySyncDialogShown() {
        firebaseAnalytics.logEvent(Event.TRAKT_WATCHED_HISTORY_SYNC_DIALOG_SHOWN, null)
        answers.logCustom(CustomEvent(Event.TRAKT_WATCHED_HISTORY_SYNC_DIALOG_SHOWN))
    }

}
