/*
 * Follows episode notifications end to end through the real screens. Sign-in downloads the
 * catalog, and one episode's air time is rewritten in the database. The notifications category is
 * unlocked through the premium gate and its switch is turned on. The work that the switch queues
 * is run, and the single alarm's intent is handed to the receiver. The test then checks the posted
 * notifications, the stack a tap opens and the watched action. A second test reads the ringtone
 * row of the same settings screen when no sound has been registered for the device.
 */
package com.cyvivia.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.episodeoverview.EpisodeOverviewActivity
import com.cyvivia.main.MainActivity
import com.cyvivia.settings.NotificationSettingsActivity
import com.cyvivia.showoverview.ShowOverviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import android.provider.Settings

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class, QueuedWork::class])
class EpisodeNotificationTest {

    /** Notifications are premium; once bought and enabled, an airing episode gets an alarm, a notification, and its actions. */
    @Test
    fun enabledNotificationsAlarmPostAndMarkWatched() {
        val program = ProgramRun()
        val main = program.signIn("viewer@example.com")
        // The next episode airs in a day.
        val airs = System.currentTimeMillis() + 86_400_000
        program.database().use {
            // The catalog's own coming episodes move a week on, so at any hour this is the only one in the next two days.
            it.execSQL("update episodes set air_date_time = air_date_time + 604800000 where air_date_time > ?", arrayOf(System.currentTimeMillis()))
            // This update runs after the shift, so the episode's new time, one day ahead, is not
            // pushed on by a week.
            it.execSQL("update episodes set air_date_time = ? where episode_id = '102.1.2'", arrayOf(airs))
        }

        val settings = program.openSettings(main)
        val notifications = program.app.getString(R.string.settings_category_notifications)
        program.passPremiumGate(settings, notifications, "com.cyvivia.android.inapp.notifications")
        // The device's default notification sound plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(program.app, Settings.System.DEFAULT_NOTIFICATION_URI), ShadowMediaPlayer.MediaInfo())
        program.clickRow(settings, notifications)
        val screen = program.shown as NotificationSettingsActivity
        program.clickRow(screen, program.app.getString(R.string.settings_episode_notifications))
        // Turning on the switch only queues job work, which runQueuedWork hands to its service.
        program.runQueuedWork()

        val alarms = shadowOf(program.app.getSystemService(AlarmManager::class.java))
        assertTrue(program.until { alarms.scheduledAlarms.isNotEmpty() })
        // single() also checks that exactly one alarm was scheduled for the one episode due.
        val alarm = alarms.scheduledAlarms.single()
        // The alarm's saved intent is delivered to the receiver by hand, since nothing here moves
        // the clock to its trigger time.
        val fire = shadowOf(alarm.operation).savedIntent
        EpisodeNotificationReceiver().onReceive(program.app, fire)

        val posted = shadowOf(program.app.getSystemService(NotificationManager::class.java))
        // One episode yields two posted notifications, and the one titled with the show's name is
        // picked out below.
        assertTrue(program.until { posted.allNotifications.size == 2 })
        val child = posted.allNotifications.single { it.extras.getString(NotificationCompat.EXTRA_TITLE) == "Kitchen Circuit" }
        // A tap opens the schedule, the show over it and the episode on top.
        assertEquals(listOf(MainActivity::class.java.name, ShowOverviewActivity::class.java.name, EpisodeOverviewActivity::class.java.name),
            shadowOf(child.contentIntent).savedIntents.map { it.component!!.className })
        assertTrue(program.launch(shadowOf(child.contentIntent).savedIntents.last()) is EpisodeOverviewActivity)

        // The child notification has exactly one action. Its intent, given to the same receiver,
        // must mark the episode watched and leave no notification posted.
        val watched = shadowOf(child.actions.single().actionIntent).savedIntent
        EpisodeNotificationReceiver().onReceive(program.app, watched)
        assertTrue(program.until { program.count("select is_watched from episodes where episode_id = '102.1.2'") == 1L })
        assertTrue(program.until { posted.allNotifications.isEmpty() })
    }

    /** A notification sound that the device cannot load shows as none in the notification settings. */
    @Test
    fun settingsShowASoundTheDeviceCannotLoadAsNone() {
        val program = ProgramRun()
        val settings = program.openSettings(program.signIn("viewer@example.com"))
        val notifications = program.app.getString(R.string.settings_category_notifications)
        program.passPremiumGate(settings, notifications, "com.cyvivia.android.inapp.notifications")
        program.clickRow(settings, notifications)
        val texts = program.texts((program.shown as NotificationSettingsActivity).window.decorView)
        // The summary row follows the ringtone title in view order, so the text right after the
        // title is the sound's name.
        assertEquals(program.app.getString(R.string.none), texts[texts.indexOf(program.app.getString(R.string.settings_notification_ringtone)) + 1])
    }
}
