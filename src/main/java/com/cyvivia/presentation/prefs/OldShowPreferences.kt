package com.cyvivia.presentation.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Manages old show based settings
 */
object OldShowPreferences {
    /**
     * Every key below is a template; the show's series id replaces %s, giving one stored flag per
     * show.
     */
    val SHARED_PREFS = "com.cyvivia_show_preferences"
    val SHOW_IN_SCHEDULE = "schedule_%s"
    val CALENDAR_SYNC = "calendar_sync_%s"
    val SHOW_IN_TODO = "todo_%s"
    val SHOW_ON_WIDGET = "widget_%s"
    val SHOW_NOTIFICATIONS = "notifications_%s"

    /**
     * Builds the per-show key, e.g. get(CALENDAR_SYNC, "123") gives "calendar_sync_123".
     */
    operator fun get(pref: String, seriesId: String): String {
        return String.format(pref, seriesId)
    }

    /**
     * Should the show be synced to the calendar
     */
    fun calendarSyncEnabled(context: Context, seriesId: String): Boolean {
        // A show with no stored flag counts as enabled; every getter here defaults to true.
        return getSharedPrefs(context).getBoolean(get(CALENDAR_SYNC, seriesId), true)
    }

    /**
     * Should the show appear in the schedule
     */
    fun showInSchedule(context: Context, seriesId: String): Boolean {
        return getSharedPrefs(context).getBoolean(get(SHOW_IN_SCHEDULE, seriesId), true)
    }

    /**
     * Should the show appear in the todo list
     */
    fun showInTodo(context: Context, seriesId: String): Boolean {
        return getSharedPrefs(context).getBoolean(get(SHOW_IN_TODO, seriesId), true)
    }

    /**
     * Should the show appear in the app widget
     */
    fun showOnWidget(context: Context, seriesId: String): Boolean {
        return getSharedPrefs(context).getBoolean(get(SHOW_ON_WIDGET, seriesId), true)
    }

    /**
     * Should the show cause notifications to be posted
     */
    fun showNotifications(context: Context, seriesId: String): Boolean {
        return getSharedPrefs(context).getBoolean(get(SHOW_NOTIFICATIONS, seriesId), true)
    }

    /**
     * All per-show flags live in this one private preferences file.
     */
    fun getSharedPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
    }
}
