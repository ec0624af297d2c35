/*
 * Keeps episode notifications scheduled or cleared, and manages the periodic task that reschedules
 * them. Companion helpers enqueue a schedule or unschedule intent. onHandleWork records the action
 * in a field and runs the matching use case, and unscheduling also cancels every shown
 * notification. When the service is destroyed, onDestroy reads that field to add the daily
 * GcmNetworkManager task or to cancel all of that task service's tasks. The field holds only the
 * most recently handled action, so the periodic-task change follows whichever intent ran last
 * before the service stopped.
 */
package com.cyvivia.domain.service

import android.content.Context
import android.content.Intent
import android.support.v4.app.JobIntentService
import android.support.v4.app.NotificationManagerCompat

import com.google.android.gms.gcm.GcmNetworkManager
import com.cyvivia.TVSFApplication
import com.cyvivia.domain.usecase.ScheduleEpisodeNotifications
import com.cyvivia.domain.usecase.UnscheduleEpisodeNotifications
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.Constants

import javax.inject.Inject

import timber.log.Timber

class EpisodeNotificationSchedulerIntentService : JobIntentService() {

    @Inject lateinit var gcmNetworkManager: GcmNetworkManager
    @Inject lateinit var notificationManager: NotificationManagerCompat
    @Inject lateinit var scheduleEpisodeNotifications: ScheduleEpisodeNotifications
    @Inject lateinit var unscheduleEpisodeNotifications: UnscheduleEpisodeNotifications
    @Inject lateinit var userPreferences: UserPreferences

    /**
     * Stays null until the first intent is handled; while it is null, onDestroy leaves the
     * periodic task untouched.
     */
    private var action: String? = null

    override fun onCreate() {
        super.onCreate()
        TVSFApplication.component().inject(this)
    }

    override fun onHandleWork(intent: Intent) {
        // Stored because onDestroy gets no intent and needs this to pick its periodic-task change;
        // each new intent overwrites the previous value.
        this.action = intent.action
        Timber.d("Received intent with action " + action)

        when (action) {
            ACTION_SCHEDULE_EPISODE_NOTIFICATIONS -> schedule()
            ACTION_UNSCHEDULE_EPISODE_NOTIFICATIONS -> unschedule()
        }
    }

    /**
     * Called when the service is torn down rather than once per intent, so the periodic task is
     * changed once per service lifetime; an unrecognised action changes nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        when (action) {
            ACTION_SCHEDULE_EPISODE_NOTIFICATIONS -> {
                Timber.d("Scheduling periodic task service to schedule notifications.")
                schedulePeriodicTask()
            }
            ACTION_UNSCHEDULE_EPISODE_NOTIFICATIONS -> {
                Timber.d("Canceling periodic task service to schedule notifications.")
                unschedulePeriodicTask()
            }
        }
    }

    private fun schedule() {
        // Nothing here blocks, so whether the scheduling finishes before onHandleWork returns
        // depends on how the use case's observable is scheduled.
        scheduleEpisodeNotifications.scheduledEpisodeNotificationObservable.subscribe({ success ->
            if (success!!) {
                Timber.d("Successfully scheduled episode notifications.")
            } else {
                Timber.d("Failed to schedule episode notifications.")
            }
        }, { error -> Timber.e(error, "Error scheduling episode notifications.") })
    }

    private fun schedulePeriodicTask() {
        // Schedule the task to run daily
        gcmNetworkManager.schedule(EpisodeNotificationSchedulerTaskService.dailyTask())
    }

    private fun unschedule() {
        unscheduleEpisodeNotifications.deletedObservable.subscribe({ success ->
            if (success!!) {
                Timber.d("Successfully unscheduled episode notifications.")
            } else {
                Timber.d("Failed to unschedule episode notifications.")
            }
        }, { error -> Timber.e(error, "Error unscheduling episode notifications.") })

        // Cancel any existing notifications
        notificationManager.cancelAll()
    }

    private fun unschedulePeriodicTask() {
        // This cancels every task registered for that service class, not just the daily one.
        gcmNetworkManager.cancelAllTasks(EpisodeNotificationSchedulerTaskService::class.java)
    }

    companion object {

        private val ACTION_SCHEDULE_EPISODE_NOTIFICATIONS = "schedule"
        private val ACTION_UNSCHEDULE_EPISODE_NOTIFICATIONS = "unschedule"

        fun scheduleEpisodeNotifications(context: Context) {
            // Both helpers share one job ID, as JobIntentService requires for a single service
            // class; the action string alone separates scheduling from unscheduling.
            JobIntentService.enqueueWork(context, EpisodeNotificationSchedulerIntentService::class.java,
                    Constants.JOB_ID_EPISODE_NOTIFICATION_SCHEDULER,
                    Intent(ACTION_SCHEDULE_EPISODE_NOTIFICATIONS))
        }

        fun unscheduleEpisodeNotifications(context: Context) {
            JobIntentService.enqueueWork(context, EpisodeNotificationSchedulerIntentService::class.java,
                    Constants.JOB_ID_EPISODE_NOTIFICATION_SCHEDULER,
                    Intent(ACTION_UNSCHEDULE_EPISODE_NOTIFICATIONS))
        }
    }

}
