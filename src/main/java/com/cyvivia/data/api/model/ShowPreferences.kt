/*
 * Holds one show's on/off switches, one per feature area, and turns them into an Android
 * ContentValues row for the show_preferences table through the ShowPreferencesMapper builder.
 * Every switch starts enabled, so a new instance means everything is on for show 0 until showId is
 * set. Equality compares all eight fields, while the hash uses only showId. This stays consistent
 * because equal objects always share a showId.
 */
package com.cyvivia.data.api.model

import android.content.ContentValues

class ShowPreferences {
    var showId = 0L
    var showsEnabled = true
    var scheduleEnabled = true
    var todoEnabled = true
    var widgetEnabled = true
    var notificationsEnabled = true
    var calendarSyncEnabled = true
    var specialsEnabled = true

    fun toContentValues(): ContentValues {
        // Every field is written, including showId, so the row is keyed by the show and not by a
        // separate row id.
        return ShowPreferencesMapper.contentValues()
            .showId(showId)
            .showsEnabled(showsEnabled)
            .scheduleEnabled(scheduleEnabled)
            .todoEnabled(todoEnabled)
            .widgetEnabled(widgetEnabled)
            .notificationsEnabled(notificationsEnabled)
            .calendarSyncEnabled(calendarSyncEnabled)
            .specialsEnabled(specialsEnabled)
            .build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShowPreferences

        if (showId != other.showId) return false
        if (showsEnabled != other.showsEnabled) return false
        if (scheduleEnabled != other.scheduleEnabled) return false
        if (todoEnabled != other.todoEnabled) return false
        if (widgetEnabled != other.widgetEnabled) return false
        if (notificationsEnabled != other.notificationsEnabled) return false
        if (calendarSyncEnabled != other.calendarSyncEnabled) return false
        return specialsEnabled == other.specialsEnabled
    }

    override fun hashCode(): Int {
        // Hashing only showId keeps the hash unchanged when a switch is flipped. Two instances for
        // one show with different switches still land in the same bucket.
        return showId.hashCode()
    }

    override fun toString(): String {
        return "ShowPreferences(showId=$showId, showsEnabled=$showsEnabled, scheduleEnabled=$scheduleEnabled, todoEnabled=$todoEnabled, widgetEnabled=$widgetEnabled, notificationsEnabled=$notificationsEnabled, calendarSyncEnabled=$calendarSyncEnabled, specialsEnabled=$specialsEnabled)"
    }

    companion object {
        /**
         * The table and column names are compile-time constants, so they can be used directly in
         * SQL strings and annotations.
         */
        const val TABLE = "show_preferences"
        const val SHOW_ID = "show_id"
        const val SHOWS = "shows"
        const val SCHEDULE = "schedule"
        const val TO_DO = "todo"
        const val WIDGET = "widget"
        const val NOTIFICATIONS = "notifications"
        const val CALENDAR_SYNC = "calendar_sync"
        const val SPECIALS = "specials"
    }
}
