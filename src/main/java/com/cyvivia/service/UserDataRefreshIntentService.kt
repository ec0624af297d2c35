/*
 * Refreshes the user's data and then syncs Trakt data as one background job, blocking on the
 * chained use cases on the worker thread. The public IS_RUNNING flag is true from onCreate until
 * onDestroy. Destruction cancels and then reschedules the daily refresh task through the GCM
 * network manager.
 */
package com.cyvivia.service

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.google.android.gms.gcm.GcmNetworkManager
import com.cyvivia.TVSFApplication
import com.cyvivia.domain.usecase.RefreshUserData
import com.cyvivia.domain.usecase.SyncTraktData

import javax.inject.Inject

import rx.Observable

import timber.log.Timber

class UserDataRefreshIntentService : JobIntentService() {

    companion object {
        var IS_RUNNING = false

        private const val JOB_ID = 1002

        fun start(context: Context) {
            JobIntentService.enqueueWork(
                context,
                UserDataRefreshIntentService::class.java,
                JOB_ID,
                Intent()
            )
        }
    }

    @Inject lateinit var gcmNetworkManager: GcmNetworkManager
    @Inject lateinit var refreshUserData: RefreshUserData
    @Inject lateinit var syncTraktData: SyncTraktData

    override fun onCreate() {
        super.onCreate()

        TVSFApplication.component().inject(this)
        IS_RUNNING = true
    }

    override fun onHandleWork(intent: Intent) {
        val startTime = System.currentTimeMillis()

        Timber.d("Performing user data refresh...")

        var success = false
        try {
            // using blocking() here since we are already running this on a worker thread
            success = refreshUserData.execute()
                .flatMap { success ->
                    when (success) {
                        // The Trakt sync runs only after a true refresh. For example, a true
                        // refresh followed by a false sync yields false, while a false refresh
                        // skips the sync and yields false.
                        true -> syncTraktData.execute()
                        false -> Observable.just(false)
                    }
                }
                .toBlocking()
                .firstOrDefault(false)
        } catch (e: Exception) {
            Timber.e(e, "An error occurred while refreshing user data.")
        }

        Timber.d(
            "User data refresh complete. " +
                "Took ${System.currentTimeMillis() - startTime}ms Success = $success"
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        IS_RUNNING = false
        // Cancelling first drops any pending tasks for that service, so the daily task is then
        // queued in their place.
        gcmNetworkManager.cancelAllTasks(UserDataRefreshTaskService::class.java)
        gcmNetworkManager.schedule(UserDataRefreshTaskService.dailyTask())
    }

}
