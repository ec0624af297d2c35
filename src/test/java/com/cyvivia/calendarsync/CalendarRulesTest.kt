/*
 * Checks the calendar sync rules against the in-memory DeviceCalendar provider. The test shifts
 * air times in the app database so that exactly one unwatched episode falls inside the 60-day
 * window. It then runs the sync twice and unsyncs. Calendar permissions and sync preferences are
 * set directly rather than through the settings screens.
 */
package com.cyvivia.calendarsync

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import com.cyvivia.ProgramRun
import com.cyvivia.SystemAccountManager
import com.cyvivia.TVSFApplication
import com.cyvivia.notifications.QueuedWork
import com.cyvivia.notifications.database
import com.cyvivia.notifications.runQueuedWork
import com.cyvivia.notifications.signIn
import com.cyvivia.service.CalendarSyncIntentService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class, QueuedWork::class])
class CalendarRulesTest {

    /**
     * Reads one column from every row at uri as strings, in cursor order, and use closes the
     * cursor afterwards.
     */
    private fun ProgramRun.column(uri: android.net.Uri, column: String): List<String> =
        app.contentResolver.query(uri, arrayOf(column), null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    /**
     * Events cover unwatched episodes from now to 60 days ahead, each with the chosen reminder; a
     * second sync adds nothing, and turning sync off removes them.
     */
    @Test
    fun sixtyDayWindowRemindersAndUnsync() {
        val program = ProgramRun()
        Robolectric.setupContentProvider(DeviceCalendar::class.java, "com.android.calendar")
        shadowOf(program.app).grantPermissions(READ_CALENDAR, WRITE_CALENDAR)
        program.signIn("viewer@example.com")
        val now = System.currentTimeMillis()
        val day = 86_400_000L
        program.database().use { db ->
            db.execSQL("update episodes set air_date_time = air_date_time + ? where air_date_time > ?", arrayOf(100 * day, now))
            // 102.1.2 at 59 days is inside the window, 102.1.3 at 61 days is past it and 102.1.4
            // an hour ago has already aired. 101.2.3 tomorrow is inside the window but is marked
            // watched below, so only 102.1.2 should become an event.
            mapOf("102.1.2" to now + 59 * day, "102.1.3" to now + 61 * day, "102.1.4" to now - 3_600_000, "101.2.3" to now + day)
                .forEach { (id, time) -> db.execSQL("update episodes set air_date_time = ? where episode_id = ?", arrayOf(time, id)) }
            db.execSQL("update episodes set is_watched = 1 where episode_id = '101.2.3'")
        }
        val preferences = TVSFApplication.component().userPreferences()
        preferences.isCalendarSyncEnabled = true
        // Calendar 1 is the only calendar DeviceCalendar creates.
        preferences.calendarSyncCalendarId = 1
        // Fifteen minutes, which the single reminder row must carry.
        preferences.calendarSyncReminderTime = 15

        // The second sync must not add a duplicate event. Because the condition never holds, until
        // returns only at its 3000 limit, giving the background sync time to finish.
        repeat(2) {
            CalendarSyncIntentService.syncEpisodesToCalendar(program.app)
            program.runQueuedWork()
            program.until(3000) { false }
        }
        // substringAfterLast takes the episode id from the end of the event's custom app URI.
        assertEquals(listOf("102.1.2"), program.column(Events.CONTENT_URI, Events.CUSTOM_APP_URI).map { it.substringAfterLast('/') })
        assertEquals(listOf("15"), program.column(Reminders.CONTENT_URI, Reminders.MINUTES))

        CalendarSyncIntentService.unsyncEpisodesFromCalendar(program.app)
        program.runQueuedWork()
        // The deletes run in the background, so the test waits for the events table to empty.
        assertTrue(program.until { program.column(Events.CONTENT_URI, Events._ID).isEmpty() })
    }
}
