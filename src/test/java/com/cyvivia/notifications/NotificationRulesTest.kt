package com.cyvivia.notifications

import android.app.AlarmManager
import android.content.Intent
import com.cyvivia.ProgramRun
import com.cyvivia.SystemAccountManager
import com.cyvivia.TVSFApplication
import com.cyvivia.core.utils.TimeConversion
import com.cyvivia.lifecycle.BootCompletedReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class, QueuedWork::class])
class NotificationRulesTest {

    /**
     * After boot, the coming unwatched episodes of the next two days get one alarm per air time,
     * at the air time in the user's zone plus the chosen offset; aired, watched and later ones get none.
     */
    @Test
    fun bootSchedulesOneAlarmPerAirTimeAtOffset() {
        val program = ProgramRun()
        program.signIn("viewer@example.com")
        val now = System.currentTimeMillis()
        val airs = now + 86_400_000
        program.database().use { db ->
            // The catalog's own coming episodes move a week on, so at any hour only these air in the next two days.
            db.execSQL("update episodes set air_date_time = air_date_time + 604800000 where air_date_time > ?", arrayOf(now))
            mapOf("102.1.2" to airs, "101.2.3" to airs, "102.1.3" to airs + 3_600_000, "104.2.1" to now + 3 * 86_400_000L,
                "101.2.2" to now - 86_400_000).forEach { (id, time) ->
                db.execSQL("update episodes set air_date_time = ? where episode_id = ?", arrayOf(time, id))
            }
            db.execSQL("update episodes set is_watched = 1 where episode_id = '102.1.3'")
        }
        val preferences = TVSFApplication.component().userPreferences()
        preferences.setShowEpisodeNotifications(true)
        preferences.notificationTimeOffset = 1_800_000

        BootCompletedReceiver().onReceive(program.app, Intent(Intent.ACTION_BOOT_COMPLETED))
        program.runQueuedWork()

        val alarms = shadowOf(program.app.getSystemService(AlarmManager::class.java))
        assertTrue(program.until { alarms.scheduledAlarms.isNotEmpty() })
        program.until(2000) { false }
        val adjusted = airs + TimeConversion.getOffsetFromEasternForUsersTimeZone(TimeZone.getDefault())
        assertEquals(listOf(adjusted + 1_800_000), alarms.scheduledAlarms.map { it.triggerAtMs })
        assertEquals(2L, program.count("select count(distinct episode_id) from episode_notifications where group_id = ?",
            java.util.Date(adjusted).hashCode().toString()))
    }
}
