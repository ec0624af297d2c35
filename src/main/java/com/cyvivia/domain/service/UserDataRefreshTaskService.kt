package com.cyvivia.domain.service

import com.google.android.gms.gcm.GcmNetworkManager
import com.google.android.gms.gcm.GcmTaskService
import com.google.android.gms.gcm.PeriodicTask
import com.google.android.gms.gcm.Task
import com.google.android.gms.gcm.TaskParams
import com.cyvivia.TVSFApplication
import com.cyvivia.domain.usecase.RefreshUserData
import com.cyvivia.domain.usecase.SyncTraktData
import com.cyvivia.presentation.auth.TVSFUserManager

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.Observable

import timber.log.Timber

/**
 * Executes the [RefreshUserData] use-case.
 *
 * Everything happens on the background thread so we can do heavy lifting here.
 */
class UserDataRefreshTaskService : GcmTaskService() {

    @Inject lateinit var refreshUserData: RefreshUserData
    @Inject lateinit var syncTraktData: SyncTraktData
    @Inject lateinit var userManager: TVSFUserManager
    @Inject lateinit var gcmNetworkManager: GcmNetworkManager

    override fun onCreate() {
        super.onCreate()
        TVSFApplication.component().inject(this)
    }

    override fun onRunTask(taskParams: TaskParams): Int {
        Timber.i("Running daily user data refresh...")

        // Only logged-in users are refreshed. Otherwise the periodic task removes itself.
        val success = if (userManager.isLoggedIn()) {
            try {
                refreshUserData
                        .execute()
                        .flatMap {
                            // Sync is gated on refresh success. A false refresh skips the sync and
                            // the task is rescheduled.
                            if (it) syncTraktData.execute()
                            else Observable.just(false)
                        }
                        .toBlocking().firstOrDefault(false)
            } catch (exception: Exception) {
                Timber.e(exception, "An error occurred while running daily refresh.")
                false
            }
        } else {
            // If the user is not currently logged in, immediately cancel any future tasks scheduled with this service.
            gcmNetworkManager.cancelAllTasks(UserDataRefreshTaskService::class.java)
            // Reporting success stops GCM from retrying a logged-out run. The task stays cancelled
            // until onInitializeTasks or UserDataRefreshIntentService schedules it again.
            true
        }

        return if (success) GcmNetworkManager.RESULT_SUCCESS else GcmNetworkManager.RESULT_RESCHEDULE
    }

    override fun onInitializeTasks() {
        super.onInitializeTasks()
        // This schedules even when logged out. The next run then cancels it again.
        gcmNetworkManager.schedule(dailyTask())
    }

    companion object {
        /**
         * Get a [PeriodicTask] that will execute the [RefreshUserData] use-case once per day.
         *
         * Requires a network connection and the device to be charging.
         */
        fun dailyTask(): PeriodicTask {
            // Period is 86400 s and flex 3600 s. The fixed tag with setUpdateCurrent lets
            // UserDataRefreshIntentService.onDestroy replace this task without creating a
            // duplicate.
            return PeriodicTask.Builder()
                    .setService(UserDataRefreshTaskService::class.java) // Which service to schedule
                    .setTag(UserDataRefreshTaskService::class.java.canonicalName) // Unique tag
                    .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED) // We need a connection
                    .setRequiresCharging(true) // Require charging
                    .setUpdateCurrent(true) // Update the existing schedule
                    .setPersisted(true) // Persist across reboots
                    .setPeriod(TimeUnit.DAYS.toSeconds(1)) // Run every 24 hours
                    .setFlex(TimeUnit.HOURS.toSeconds(1)) // Allow it to run within an hour window
                    .build()
        }
    }
}
