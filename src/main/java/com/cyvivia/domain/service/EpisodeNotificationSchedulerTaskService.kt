package com.cyvivia.domain.service

import com.google.android.gms.gcm.GcmNetworkManager
import com.google.android.gms.gcm.GcmTaskService
import com.google.android.gms.gcm.PeriodicTask
import com.google.android.gms.gcm.Task
import com.google.android.gms.gcm.TaskParams
import com.cyvivia.blockDefaultFalse
import com.cyvivia.TVSFApplication
import com.cyvivia.domain.usecase.ScheduleEpisodeNotifications
import com.cyvivia.presentation.prefs.UserPreferences

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * Executes the [ScheduleEpisodeNotifications] use-case.
 *
 * Everything happens on the background thread so we can do heavy lifting here.
 */
class EpisodeNotificationSchedulerTaskService : GcmTaskService() {

    @Inject lateinit var scheduleEpisodeNotifications: ScheduleEpisodeNotifications
    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var gcmNetworkManager: GcmNetworkManager

    override fun onCreate() {
        super.onCreate()
        // Injection must run before GCM calls onRunTask or onInitializeTasks, which read the
        // lateinit fields.
        TVSFApplication.component().inject(this)
    }

    override fun onRunTask(taskParams: TaskParams): Int {
        Timber.i("Scheduling episode notifications...")
        val scheduled = try {
            // Any exception here counts as not scheduled, so GCM retries the run instead of the
            // service failing.
            scheduleEpisodeNotifications.scheduledEpisodeNotificationObservable.blockDefaultFalse()
        } catch (exception: Exception) {
            Timber.e(exception, "An error occurred while scheduling episode notifications.")
            false
        }

        // RESULT_RESCHEDULE asks GcmNetworkManager to run this task again later with backoff.
        return if (scheduled) GcmNetworkManager.RESULT_SUCCESS else GcmNetworkManager.RESULT_RESCHEDULE
    }

    override fun onInitializeTasks() {
        super.onInitializeTasks()
        // GCM calls this when its scheduled tasks were cleared, such as after an app update, so
        // the periodic task is added again here.
        gcmNetworkManager.schedule(dailyTask())
    }

    companion object {
        /**
         * Get a [PeriodicTask] that will execute the [ScheduleEpisodeNotifications] use-case every 12 hours.
         *
         * Any network state is allowed.
         */
        fun dailyTask(): PeriodicTask {
            // The fixed tag plus setUpdateCurrent means scheduling again replaces the existing
            // task rather than adding a second one. Period is 43200 s, flex 3600 s.
            return PeriodicTask.Builder()
                    .setService(EpisodeNotificationSchedulerTaskService::class.java) // Which service to schedule
                    .setTag(EpisodeNotificationSchedulerTaskService::class.java.canonicalName) // Unique tag
                    .setRequiredNetwork(Task.NETWORK_STATE_ANY) // Allow any network
                    .setRequiresCharging(false) // Not necessarily charging
                    .setUpdateCurrent(true) // Update the existing schedule
                    .setPersisted(true) // Persist across reboots
                    .setPeriod(TimeUnit.HOURS.toSeconds(12)) // Run every 12 hours
                    .setFlex(TimeUnit.HOURS.toSeconds(1)) // Allow it to run within an hour window
                    .build()
        }
    }
}
