/*
 * Walks the calendar sync settings as a user would: past the premium gate, switching sync on,
 * granting calendar access and choosing a calendar. It then compares the events written to
 * DeviceCalendar with the app's own episode table. The expected count is queried with the same
 * 60-day window, so the test follows whatever episodes the seeded data holds.
 */
package com.cyvivia.calendarsync

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.provider.CalendarContract.Events
import androidx.appcompat.app.AlertDialog
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.notifications.QueuedWork
import com.cyvivia.notifications.passPremiumGate
import com.cyvivia.notifications.clickRow
import com.cyvivia.notifications.count
import com.cyvivia.notifications.openSettings
import com.cyvivia.notifications.runQueuedWork
import com.cyvivia.notifications.signIn
import com.cyvivia.settings.CalendarSyncSettingsActivity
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
class CalendarSyncTest {

    /**
     * Pairs each event's episode id, cut from the end of its custom app URI, with its title.
     */
    private fun ProgramRun.events(): List<Pair<String, String>> =
        app.contentResolver.query(Events.CONTENT_URI, arrayOf(Events.CUSTOM_APP_URI, Events.TITLE), null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0).substringAfterLast('/') to c.getString(1) else null }.toList()
        }

    /** Calendar sync is premium; once bought, switched on and a calendar chosen, the coming episodes are events in it. */
    @Test
    fun enabledSyncWritesComingEpisodes() {
        val program = ProgramRun()
        // Registered under the com.android.calendar authority so that the app's CalendarContract
        // calls reach the in-memory provider.
        Robolectric.setupContentProvider(DeviceCalendar::class.java, "com.android.calendar")
        val main = program.signIn("viewer@example.com")
        val settings = program.openSettings(main)
        val category = program.app.getString(R.string.settings_category_calendar_sync)
        program.passPremiumGate(settings, category, "com.cyvivia.android.inapp.calendar_sync")
        program.clickRow(settings, category)
        val screen = program.shown as CalendarSyncSettingsActivity
        // Switched on before calendar access is granted: the answer comes after the switch, turns it off and the picker stays shut.
        program.clickRow(screen, program.app.getString(R.string.settings_calendar_sync_enabled))
        program.clickRow(screen, program.app.getString(R.string.settings_calendar_sync_calendar))
        // No dialog means the calendar picker stayed shut while calendar access was missing.
        assertEquals(null, program.dialog)
        shadowOf(program.app).grantPermissions(READ_CALENDAR, WRITE_CALENDAR)
        // With access granted, the switch is clicked again to turn sync back on.
        program.clickRow(screen, program.app.getString(R.string.settings_calendar_sync_enabled))
        program.clickRow(screen, program.app.getString(R.string.settings_calendar_sync_calendar))
        val calendars = (program.dialog as AlertDialog).listView
        // performItemClick takes the row's view, its position and an id, so the adapter builds the
        // view for position 1.
        calendars.performItemClick(calendars.adapter.getView(1, null, calendars), 1, 1)
        program.runQueuedWork()

        val now = System.currentTimeMillis()
        // Unwatched, non-special episodes airing from now to 60 days ahead, matching the window
        // the rules test checks.
        val coming = program.count("select count(*) from episodes where is_watched = 0 and is_special = 0 and air_date_time between ? and ?",
            now.toString(), (now + 60 * 86_400_000L).toString())
        // Events are written in the background, so the test waits for the first ones before
        // counting them.
        assertTrue(program.until { program.events().isNotEmpty() })
        assertEquals(coming, program.events().size.toLong())
        // The title is the show name, a dash, then the season-episode label.
        assertEquals("Kitchen Circuit - 1x02 Episode 2", program.events().toMap()["102.1.2"])
    }
}
