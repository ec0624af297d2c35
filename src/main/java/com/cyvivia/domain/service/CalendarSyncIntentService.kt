/*
 * Runs calendar sync and unsync work off the main thread as a JobIntentService. Callers use the
 * companion helpers to enqueue an intent, and its action picks the branch in onHandleWork.
 * Dependencies are injected in onCreate, so they are ready before any work is handled. Each branch
 * subscribes to an observable from the calendar sync manager and blocks until it finishes, logging
 * the Boolean result or the error. The job therefore stays alive until the calendar work is done.
 */
package com.cyvivia.domain.service

import android.Manifest
import android.content.Context
import android.content.Intent
import android.support.v4.app.JobIntentService

import com.tbruyelle.rxpermissions.RxPermissions
import com.cyvivia.TVSFApplication
import com.cyvivia.domain.usecase.CalendarSyncManager
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.Constants

import javax.inject.Inject

import rx.schedulers.Schedulers

import timber.log.Timber

class CalendarSyncIntentService : JobIntentService() {

    @Inject lateinit var calendarSyncManager: CalendarSyncManager
    @Inject lateinit var userPreferences: UserPreferences

    override fun onCreate() {
        super.onCreate()
        // Injection has to happen before onHandleWork runs, because that method reads the lateinit
        // fields and Kotlin throws on reading an unset lateinit property.
        TVSFApplication.component().inject(this)
    }

    override fun onHandleWork(intent: Intent) {
        // Intents with any other action, or a null action, fall through and are ignored without
        // logging.
        when (intent.action) {
            ACTION_SYNC_EPISODES -> {
                // If READ and WRITE permissions (dangerous perms) are not granted, silently
                // ignore calls to sync episodes.
                if (RxPermissions.getInstance(this).isGranted(Manifest.permission.READ_CALENDAR) && RxPermissions.getInstance(this).isGranted(Manifest.permission.WRITE_CALENDAR)) {
                    syncEpisodes()
                }
            }
            ACTION_UNSYNC_EPISODES -> unsyncEpisodes()
        }
    }

    private fun syncEpisodes() {
        // toBlocking holds the worker thread until the observable terminates; without it
        // onHandleWork would return at once and the service could be stopped before syncing ends.
        calendarSyncManager.syncAllEpisodesObservable.subscribeOn(Schedulers.io()).toBlocking()
                .subscribe({ success ->
                    if (success!!) {
                        Timber.d("Successfully synced episodes to calendar.")
                    } else {
                        Timber.d("Syncing episodes to calendar was unsuccessful.")
                    }
                }, { error -> Timber.w(error, "An error occurred while syncing episodes to calendar.") })
    }

    private fun unsyncEpisodes() {
        // This uses the same blocking pattern as syncEpisodes, so the deletion finishes before
        // this work item counts as done.
        calendarSyncManager.deleteAllEpisodeEventsObservable.subscribeOn(Schedulers.io()).toBlocking()
                .subscribe({ success ->
                    if (success!!) {
                        Timber.d("Successfully deleted episodes from calendar.")
                    } else {
                        Timber.d("Deleting episodes from calendar was unsuccessful.")
                    }
                }, { error -> Timber.w(error, "An error occurred while deleting episodes from calendar.") })
    }

    companion object {

        private val ACTION_SYNC_EPISODES = "syncEpisodesToCalendar"
        private val ACTION_UNSYNC_EPISODES = "unsyncEpisodesFromCalendar"

        fun syncEpisodesToCalendar(context: Context) {
            // Both helpers enqueue under one job ID, which JobIntentService requires for all work
            // sent to the same service class; only the intent action tells the two requests apart.
            JobIntentService.enqueueWork(context, CalendarSyncIntentService::class.java,
                    Constants.JOB_ID_CALENDAR_SYNC,
                    Intent(ACTION_SYNC_EPISODES))
        }

        fun unsyncEpisodesFromCalendar(context: Context) {
            JobIntentService.enqueueWork(context, CalendarSyncIntentService::class.java,
                    Constants.JOB_ID_CALENDAR_SYNC,
                    Intent(ACTION_UNSYNC_EPISODES))
        }
    }

}
