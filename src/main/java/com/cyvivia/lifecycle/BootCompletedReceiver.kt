/*
 * Broadcast receiver that, when its broadcast arrives (logged as boot completed), reschedules
 * episode notifications through the scheduler service, but only if the user preference for episode
 * notifications is on.
 */
package com.cyvivia.lifecycle

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cyvivia.TVSFApplication
import com.cyvivia.service.EpisodeNotificationSchedulerIntentService
import com.cyvivia.user.UserPreferences
import javax.inject.Inject
import timber.log.Timber

class BootCompletedReceiver : BroadcastReceiver() {
    @Inject lateinit var userPreferences: UserPreferences

    override fun onReceive(context: Context, intent: Intent) {
        // The system creates the receiver, so its fields are injected here, before userPreferences
        // is read.
        TVSFApplication.component().inject(this)

        Timber.d("Boot completed...")

        if (userPreferences.showEpisodeNotifications()) {
            Timber.d("Episode notifications are enabled. Will reschedule them.")
            EpisodeNotificationSchedulerIntentService.scheduleEpisodeNotifications(context)
        }
    }
}
