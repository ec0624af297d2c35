/*
 * Recreates what an older install left behind and checks that the next start migrates it. The
 * helper signs up an account through one run, then writes a version number and the account's id,
 * token and email into the default preferences. It also fills the old settings and calendar-sync
 * files and creates the old database, then launches a second run on the same app data. The tests
 * read the results from the component's user preferences. The first test checks values that are
 * carried over or remapped, and the second checks values the migration refuses and replaces.
 */
package com.cyvivia.migration

import android.accounts.AccountManager
import android.content.Context
import androidx.preference.PreferenceManager
import com.cyvivia.ProgramRun
import com.cyvivia.SystemAccountManager
import com.cyvivia.TVSFApplication
import com.cyvivia.main.MainActivity
import com.cyvivia.user.UserManager
import com.cyvivia.user.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class MigrationTest {

    /**
     * Leaves what a 3.x install of the account kept: its user in the default preferences, its old
     * settings, calendar-sync preferences and database, then starts the program again.
     */
    private fun upgradeFrom3x(email: String, old: Map<String, Any>, calendar: Map<String, Any>): Pair<ProgramRun, UserPreferences> {
        // This first run exists to create the account in the account manager, whose id and
        // full-access token are then copied into the keys the migration reads.
        val install = ProgramRun()
        install.launch()
        install.createAccount(email, "secret-pass")
        val app = install.app
        val accounts = AccountManager.get(app)
        // single() fails the test if sign-up left no account, or more than one, of this type.
        val account = accounts.getAccountsByType(UserManager.ACCOUNT_TYPE).single()
        // commit() writes synchronously, so these values are stored before the second run starts
        // reading them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(MigrationManager.CURRENT_VERSION, 850)
                .putString(MigrationManager.USER_ID, accounts.getUserData(account, UserManager.USER_ID))
                .putString(MigrationManager.API_KEY, accounts.peekAuthToken(account, UserManager.AUTHTOKEN_TYPE_FULL_ACCESS))
                .putString(MigrationManager.LAST_EMAIL, account.name).commit()
        // Each value is written by its runtime type. Booleans and Ints keep their type and
        // anything else becomes a string, so a setting the old file keeps as text, such as a time
        // of "-1800000", must be passed as a String.
        fun write(name: String, values: Map<String, Any>) = app.getSharedPreferences(name, Context.MODE_PRIVATE).edit().apply {
            values.forEach { (key, value) -> when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                else -> putString(key, value.toString())
            } }
        }.commit()
        write(UserPreferences.SHARED_PREFERENCES_NAME, old)
        write(MigrationManager.OLD_CALENDAR_SYNC_PREFERENCES, calendar)
        // Creating and then closing an empty database is enough for the old file to exist, and the
        // first test checks that it is gone after the upgrade.
        app.openOrCreateDatabase(MigrationManager.OLD_DATABASE, Context.MODE_PRIVATE, null).close()

        // The new run must land on the main screen with no sign-in, which shows that the account
        // carried over.
        val upgraded = ProgramRun()
        assertTrue(upgraded.launch() is MainActivity)
        // The preferences are read after this launch, so they hold whatever the migration wrote.
        return upgraded to TVSFApplication.component().userPreferences()
    }

    /** The first start after the upgrade keeps the account, deletes the old database, records the version and maps the old settings. */
    @Test
    fun upgradeFromOldInstallMigratesOnFirstStart() {
        val (program, preferences) = upgradeFrom3x("old.install@example.com",
                mapOf("notifications" to true, "notification_time" to "-1800000", "vibrate" to true,
                        "schedule_past_days" to 180, "schedule_future_days" to 30, "schedule_show_watched" to true,
                        "schedule_filter_2" to 2, "schedule_tags" to "3|17", "show_specials" to true, "sort_first_letter" to true,
                        "todo_show_upcoming" to true, "todo_sort" to 2, "todo_filter_2" to 2, "todo_tags" to "5"),
                mapOf("calendar_sync_enabled" to true, "calendar_sync_calendar_id" to "4", "calendar_sync_reminder_time" to "15"))

        assertEquals("old.install@example.com", AccountManager.get(program.app).getAccountsByType(UserManager.ACCOUNT_TYPE).single().name)
        assertFalse(program.app.getDatabasePath(MigrationManager.OLD_DATABASE).exists())
        // The stored version moves from the 850 the helper wrote to 1613.
        assertEquals(1613, PreferenceManager.getDefaultSharedPreferences(program.app).getInt(MigrationManager.CURRENT_VERSION, 0))
        assertTrue(preferences.showEpisodeNotifications())
        assertEquals(-1800000L, preferences.notificationTimeOffset)
        assertTrue(preferences.shouldNotificationVibrate())
        assertEquals(listOf(90, 30), listOf(preferences.scheduleFilterPastDays, preferences.scheduleFilterFutureDays))
        assertTrue(preferences.includeWatchedInSchedule())
        assertTrue(preferences.includeTagInSchedule(3) && preferences.includeTagInSchedule(17))
        assertTrue(preferences.includeSpecials() && preferences.sortByFirstLetter() && preferences.includeUpcomingInToDo())
        assertEquals(3, preferences.toDoSortOption)
        assertTrue(preferences.includeTagInToDo(5))
        assertTrue(preferences.isCalendarSyncEnabled)
        assertEquals(listOf(4, 15), listOf(preferences.calendarSyncCalendarId, preferences.calendarSyncReminderTime))
    }

    /** The rules of each old setting: unlisted times keep the default, tags need filter type 2, sorts are renumbered, calendar sync needs a calendar. */
    @Test
    fun oldSettingsOutsideTheRulesAreNotCarriedOver() {
        val (_, preferences) = upgradeFrom3x("older.install@example.com",
                mapOf("notifications" to true, "notification_time" to "123", "schedule_filter_2" to 1, "schedule_tags" to "3",
                        "todo_sort" to 4, "todo_filter_2" to 2, "todo_tags" to ""),
                mapOf("calendar_sync_enabled" to true, "calendar_sync_reminder_time" to "15"))

        // The offset left in place when the old time is refused is -600000.
        assertEquals(-600000L, preferences.notificationTimeOffset)
        assertFalse(preferences.includeTagInSchedule(3))
        assertEquals(1, preferences.toDoSortOption)
        assertFalse(preferences.isCalendarSyncEnabled)
    }
}
