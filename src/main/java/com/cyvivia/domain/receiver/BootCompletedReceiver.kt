/*
 * Runs as a broadcast receiver after boot. It injects its preferences, asks whether episode
 * notifications are on, and starts the scheduling service only in that case. It does nothing else,
 * so with the setting off no notifications come back until something else schedules them.
 */
package com.cyvivia.domain.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.cyvivia.TVSFApplication
import com.cyvivia.domain.service.EpisodeNotificationSchedulerIntentService
import com.cyvivia.presentation.prefs.UserPreferences

import javax.inject.Inject

import timber.log.Timber

/**
 * Executed when the device is done booting up, to reschedule episode
 * notifications if they are enabled.
 */
class BootCompletedReceiver : BroadcastReceiver() {

    @Inject lateinit var userPreferences: UserPreferences

    override fun onReceive(context: Context, intent: Intent) {
        // The system creates receivers itself, so fields are injected here. This must come before
        // reading userPreferences, or the lateinit read throws.
        TVSFApplication.component().inject(this)

        Timber.d("Boot completed...")

        if (userPreferences.showEpisodeNotifications()) {
            Timber.d("Episode notifications are enabled. Will reschedule them.")

            EpisodeNotificationSchedulerIntentService.scheduleEpisodeNotifications(context)
        }
    }

}
