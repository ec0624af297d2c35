/*
 * Runs a background refresh of the signed-in user's data once a day, through the GCM task
 * scheduler, only while the device is charging and online. onInitializeTasks clears this service's
 * existing tasks and schedules the periodic task that dailyTask builds. Each run of onRunTask
 * refreshes user data, syncs Trakt data only if that worked, and blocks until the combined result
 * arrives. When nobody is logged in, the run cancels this service's tasks and reports success, so
 * the scheduler does not retry it.
 */
package com.cyvivia.service

import com.google.android.gms.gcm.GcmNetworkManager
import com.google.android.gms.gcm.GcmTaskService
import com.google.android.gms.gcm.PeriodicTask
import com.google.android.gms.gcm.Task
import com.google.android.gms.gcm.TaskParams
import com.cyvivia.TVSFApplication
import com.cyvivia.domain.usecase.RefreshUserData
import com.cyvivia.domain.usecase.SyncTraktData
import com.cyvivia.user.UserManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Observable
import timber.log.Timber

class UserDataRefreshTaskService : GcmTaskService() {

    @Inject lateinit var gcmNetworkManager: GcmNetworkManager
    @Inject lateinit var refreshUserData: RefreshUserData
    @Inject lateinit var syncTraktData: SyncTraktData
    @Inject lateinit var userManager: UserManager

    override fun onCreate() {
        super.onCreate()
        // The fields are lateinit, so they are only usable after this injection, which runs when
        // the system creates the service.
        TVSFApplication.component().inject(this)
    }

    override fun onRunTask(taskParams: TaskParams): Int {
        Timber.i("Running daily user data refresh...")
        var refreshed = false
        if (userManager.isLoggedIn()) {
            try {
                // A false refresh skips the sync and emits false. firstOrDefault turns an empty
                // chain into false, so refreshed becomes true only if both steps report success.
                refreshUserData.execute()
                        .flatMap { isSuccessful -> if (isSuccessful) syncTraktData.execute() else Observable.just(false) }
                        .toBlocking()
                        .firstOrDefault(false)
                        .let { refreshed = it }
            } catch (ex: Exception) {
                Timber.e(ex, "An error occurred while running daily refresh.")
            }
        } else {
            // A logged-out run stops the daily schedule, and marking it refreshed keeps it from
            // being rescheduled.
            gcmNetworkManager.cancelAllTasks(UserDataRefreshTaskService::class.java)
            refreshed = true
        }
        // A failed or thrown refresh leaves refreshed false, which gives RESULT_RESCHEDULE so the
        // scheduler retries.
        return if (refreshed) GcmNetworkManager.RESULT_SUCCESS else GcmNetworkManager.RESULT_RESCHEDULE
    }

    override fun onInitializeTasks() {
        super.onInitializeTasks()
        // Cancelling first leaves the newly scheduled daily task as this service's only one.
        gcmNetworkManager.cancelAllTasks(UserDataRefreshTaskService::class.java)
        gcmNetworkManager.schedule(dailyTask())
    }

    companion object {

        fun dailyTask(): PeriodicTask {
            // The period is 86400 seconds and the flex is 3600, so each run can fall within the
            // last hour of each day-long period, once charging and connectivity allow.
            return PeriodicTask.Builder()
                    .setService(UserDataRefreshTaskService::class.java)
                    .setTag(UserDataRefreshTaskService::class.java.canonicalName)
                    .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED)
                    .setRequiresCharging(true)
                    .setUpdateCurrent(true)
                    .setPersisted(true)
                    .setPeriod(TimeUnit.DAYS.toSeconds(1))
                    .setFlex(TimeUnit.HOURS.toSeconds(1))
                    .build()
        }
    }
}
