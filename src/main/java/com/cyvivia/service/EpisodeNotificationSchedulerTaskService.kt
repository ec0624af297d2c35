/*
 * Re-schedules episode notifications as a persisted GCM periodic task that runs about every 12
 * hours. GcmNetworkManager calls onRunTask on a worker thread. That method blocks on the
 * scheduling observable and maps its Boolean result to a GCM result code. onInitializeTasks
 * registers the task again after GCM has cleared scheduled tasks. The same dailyTask definition is
 * shared with EpisodeNotificationSchedulerIntentService.
 */
package com.cyvivia.service

import com.google.android.gms.gcm.GcmNetworkManager
import com.google.android.gms.gcm.GcmTaskService
import com.google.android.gms.gcm.PeriodicTask
import com.google.android.gms.gcm.Task
import com.google.android.gms.gcm.TaskParams
import com.cyvivia.TVSFApplication
import com.cyvivia.core.extensions.observable.blockDefaultFalse
import com.cyvivia.notifications.ScheduleEpisodeNotifications
import com.cyvivia.user.UserPreferences

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class EpisodeNotificationSchedulerTaskService : GcmTaskService() {

    @Inject lateinit var gcmNetworkManager: GcmNetworkManager
    @Inject lateinit var scheduleEpisodeNotifications: ScheduleEpisodeNotifications
    @Inject lateinit var userPreferences: UserPreferences

    override fun onCreate() {
        super.onCreate()
        TVSFApplication.component().inject(this)
    }

    /**
     * The result starts as RESULT_RESCHEDULE, so a false result or any exception asks GCM to retry
     * with backoff. Only a true result returns RESULT_SUCCESS.
     */
    override fun onRunTask(taskParams: TaskParams): Int {
        var result = GcmNetworkManager.RESULT_RESCHEDULE
        Timber.i("Scheduling episode notifications...")
        try {
            val scheduled = scheduleEpisodeNotifications.scheduledEpisodeNotificationObservable.blockDefaultFalse()
            if (scheduled) result = GcmNetworkManager.RESULT_SUCCESS
        } catch (e: Exception) {
            Timber.e(e, "An error occurred while scheduling episode notifications.")
        }

        return result
    }

    /**
     * GCM calls this when it has dropped scheduled tasks, for example after a Play services update
     * or app reinstall. Without this call the daily task would stop running.
     */
    override fun onInitializeTasks() {
        super.onInitializeTasks()
        gcmNetworkManager.schedule(dailyTask())
    }

    companion object {
        /**
         * The canonical-name tag together with setUpdateCurrent(true) keeps a single task. The
         * period is 12 × 3600 = 43200 s with a 3600 s flex, so each run falls in the last hour of
         * its 12-hour window. setPersisted keeps the task across reboots.
         */
        fun dailyTask() = PeriodicTask.Builder()
                .setService(EpisodeNotificationSchedulerTaskService::class.java)
                .setTag(EpisodeNotificationSchedulerTaskService::class.java.canonicalName)
                .setRequiredNetwork(Task.NETWORK_STATE_ANY)
                .setRequiresCharging(false)
                .setUpdateCurrent(true)
                .setPersisted(true)
                .setPeriod(TimeUnit.HOURS.toSeconds(12)) // Every 12 hours
                .setFlex(TimeUnit.HOURS.toSeconds(1)) // With an hour flex window
                .build()
    }
}
