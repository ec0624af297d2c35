/*
 * Runs calendar sync and unsync work queued through JobIntentService. The companion functions
 * enqueue an Intent that carries only an action string, and onHandleWork picks the branch from
 * that action. Syncing needs both the read and write calendar permissions, while unsyncing has no
 * permission check. Each branch subscribes to a CalendarSyncManager observable and blocks until it
 * finishes, so onHandleWork returns only after the calendar work is done. The fields are injected
 * in onCreate, which runs before any onHandleWork call reads them.
 */
package com.cyvivia.service

import android.Manifest
import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.tbruyelle.rxpermissions.RxPermissions
import com.cyvivia.TVSFApplication
import com.cyvivia.calendarsync.CalendarSyncManager
import com.cyvivia.presentation.util.Constants
import com.cyvivia.user.UserPreferences

import javax.inject.Inject

import rx.schedulers.Schedulers

import timber.log.Timber

class CalendarSyncIntentService : JobIntentService() {

    @Inject lateinit var calendarSyncManager: CalendarSyncManager
    @Inject lateinit var userPreferences: UserPreferences

    override fun onCreate() {
        super.onCreate()
        // Fills the lateinit fields; reading them before this line would throw
        // UninitializedPropertyAccessException.
        TVSFApplication.component().inject(this)
    }

    override fun onHandleWork(intent: Intent) {
        val action = intent.action
        // Any action other than the two companion constants, including null, falls through both
        // branches and does nothing.
        if (action == ACTION_SYNC_EPISODES) {
            val isCalendarAccessGranted = RxPermissions.getInstance(this).isGranted(Manifest.permission.READ_CALENDAR)
            val isCalendarWriteGranted = RxPermissions.getInstance(this).isGranted(Manifest.permission.WRITE_CALENDAR)
            // If either permission is missing, the sync is skipped with no log line, so a denied
            // permission looks like a quiet no-op.
            if (isCalendarAccessGranted && isCalendarWriteGranted) {
                syncEpisodes()
            }
        } else if (action == ACTION_UNSYNC_EPISODES) {
            unsyncEpisodes()
        }
    }

    /**
     * Errors reach the second lambda rather than being thrown out of onHandleWork.
     */
    private fun syncEpisodes() {
        // The work runs on the io scheduler, and onHandleWork waits until the sync finishes.
        calendarSyncManager.syncAllEpisodesObservable
                .subscribeOn(Schedulers.io()).toBlocking()
                .subscribe(
                        { success -> if (success) Timber.d("Successfully synced episodes to calendar.") else Timber.d("Syncing episodes to calendar was unsuccessful.") },
                        { e ->Timber.w(e, "An error occurred while syncing episodes to calendar.") }
                )
    }

    /**
     * Mirrors syncEpisodes: it blocks on the io scheduler and only logs the Boolean result or the
     * error.
     */
    private fun unsyncEpisodes() {
        calendarSyncManager.deleteAllEpisodeEventsObservable
                .subscribeOn(Schedulers.io()).toBlocking()
                .subscribe(
                        { success -> if (success) Timber.d("Successfully deleted episodes from calendar.") else Timber.d("Deleting episodes from calendar was unsuccessful.") },
                        { e -> Timber.w(e, "An error occurred while deleting episodes from calendar.") }
                )
    }

    companion object {
        private const val ACTION_SYNC_EPISODES = "syncEpisodesToCalendar"
        private const val ACTION_UNSYNC_EPISODES = "unsyncEpisodesFromCalendar"

        /**
         * Both enqueue functions use the same job id, which JobIntentService needs for every
         * enqueue to one service class.
         */
        fun syncEpisodesToCalendar(context: Context) {
            JobIntentService.enqueueWork(
                    context, CalendarSyncIntentService::class.java,
                    Constants.JOB_ID_CALENDAR_SYNC,Intent(ACTION_SYNC_EPISODES)
            )
        }

        fun unsyncEpisodesFromCalendar(context: Context) {
            JobIntentService.enqueueWork(
                    context, CalendarSyncIntentService::class.java,
                    Constants.JOB_ID_CALENDAR_SYNC,Intent(ACTION_UNSYNC_EPISODES)
            )
        }
    }
}
