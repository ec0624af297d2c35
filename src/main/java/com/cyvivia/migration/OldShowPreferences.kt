/*
 * Reads per-series boolean flags from a private shared-preferences file. Each key is built by
 * putting the series id into one of the format patterns. A flag whose key is missing reads as
 * true.
 */
package com.cyvivia.migration

import android.content.Context
import android.content.SharedPreferences

object OldShowPreferences {
    val SHARED_PREFS = "com.cyvivia_show_preferences"
    val SHOW_NOTIFICATIONS = "notifications_%s"
    val SHOW_ON_WIDGET = "widget_%s"
    val SHOW_IN_TODO = "todo_%s"
    val SHOW_IN_SCHEDULE = "schedule_%s"
    val CALENDAR_SYNC = "calendar_sync_%s"

    fun get(pref: String, seriesId: String): String = String.format(pref, seriesId)

    fun calendarSyncEnabled(context: Context, seriesId: String) =
            getSharedPrefs(context).getBoolean(get(CALENDAR_SYNC, seriesId), true)

    fun showInSchedule(context: Context, seriesId: String) =
            getSharedPrefs(context).getBoolean(get(SHOW_IN_SCHEDULE, seriesId), true)

    fun showInTodo(context: Context, seriesId: String) =
            getSharedPrefs(context).getBoolean(get(SHOW_IN_TODO, seriesId), true)

    fun showOnWidget(context: Context, seriesId: String) =
            getSharedPrefs(context).getBoolean(get(SHOW_ON_WIDGET, seriesId), true)

    fun showNotifications(context: Context, seriesId: String) =
            getSharedPrefs(context).getBoolean(get(SHOW_NOTIFICATIONS, seriesId), true)

    /**
     * The file is opened again on each call in MODE_PRIVATE, and no instance is kept here.
     */
    fun getSharedPrefs(context: Context): SharedPreferences =
            context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)
}
