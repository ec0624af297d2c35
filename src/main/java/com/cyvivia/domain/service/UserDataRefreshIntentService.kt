/*
 * Runs a user data refresh followed by a data sync as a queued background job, and exposes a flag
 * telling whether the service is alive. start enqueues the work with a fixed job id. onCreate
 * injects the dependencies and sets the flag. onHandleWork blocks on the chained observables.
 * onDestroy clears the flag and schedules the periodic daily refresh task again.
 */
package com.cyvivia.domain.service

import android.content.Context
import android.content.Intent
import android.support.v4.app.JobIntentService

import com.google.android.gms.gcm.GcmNetworkManager
import com.cyvivia.TVSFApplication
import com.cyvivia.domain.usecase.RefreshUserData
import com.cyvivia.domain.usecase.SyncTraktData
import com.cyvivia.presentation.util.Constants

import javax.inject.Inject

import rx.Observable

import timber.log.Timber

/**
 * Refreshes user data and then syncs Trakt data on demand.
 *
 * This is a manual alternative to [UserDataRefreshTaskService], which runs once per 24 hours.
 */
class UserDataRefreshIntentService : JobIntentService() {

    @Inject lateinit var refreshUserData: RefreshUserData
    @Inject lateinit var syncTraktData: SyncTraktData
    @Inject lateinit var gcmNetworkManager: GcmNetworkManager

    override fun onCreate() {
        super.onCreate()
        TVSFApplication.component().inject(this)
        // The flag spans the service's lifetime, not a single work item, so it stays true while
        // several queued items run in turn.
        IS_RUNNING = true
    }

    override fun onHandleWork(intent: Intent) {
        val startTime = System.currentTimeMillis()
        Timber.d("Performing user data refresh...")
        val success = try {
            // The sync runs only when the refresh emits true. A false refresh becomes false
            // without a sync, and an exception or empty result also yields false, which is only
            // logged.
            refreshUserData
                    .execute()
                    .flatMap {
                        if (it) syncTraktData.execute()
                        else Observable.just(false)
                    }
                    .toBlocking()
                    .firstOrDefault(false)
        } catch (exception: Exception) {
            Timber.e(exception, "An error occurred while refreshing user data.")
            false
        }
        Timber.d("User data refresh complete. Took ${System.currentTimeMillis() - startTime}ms Success = $success")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after every destruction, whether the work succeeded or not. The daily task it
        // schedules is built with update-current under a fixed tag, so it replaces any existing
        // schedule for that task.
        IS_RUNNING = false

        // Re-schedule the task now that we're done.
        gcmNetworkManager.schedule(UserDataRefreshTaskService.dailyTask())
    }

    companion object {
        fun start(context: Context) {
            JobIntentService.enqueueWork(
                    context,
                    UserDataRefreshIntentService::class.java,
                    Constants.JOB_ID_USER_DATA_REFRESH,
                    Intent()
            )
        }

        /**
         * Whether this task is running at the moment.
         */
        var IS_RUNNING = false
    }
}
