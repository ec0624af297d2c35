/*
 * Schedules or unschedules episode notifications on demand, and manages the matching GCM periodic
 * task. Callers enqueue a "schedule" or "unschedule" intent through the companion functions.
 * onHandleWork records the action in a field and runs the one-off work. onDestroy later reads that
 * same field to register or cancel the daily EpisodeNotificationSchedulerTaskService task. The
 * periodic-task step therefore depends on the last intent handled before the service is destroyed,
 * not on each intent.
 */
package com.cyvivia.service

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService
import androidx.core.app.NotificationManagerCompat

import com.google.android.gms.gcm.GcmNetworkManager
import com.cyvivia.TVSFApplication
import com.cyvivia.notifications.ScheduleEpisodeNotifications
import com.cyvivia.notifications.UnscheduleEpisodeNotifications
import com.cyvivia.presentation.util.Constants
import com.cyvivia.user.UserPreferences

import javax.inject.Inject

import timber.log.Timber

class EpisodeNotificationSchedulerIntentService : JobIntentService() {

    @Inject lateinit var gcmNetworkManager: GcmNetworkManager
    @Inject lateinit var notificationManager: NotificationManagerCompat
    @Inject lateinit var scheduleEpisodeNotifications: ScheduleEpisodeNotifications
    @Inject lateinit var unscheduleEpisodeNotifications: UnscheduleEpisodeNotifications
    @Inject lateinit var userPreferences: UserPreferences
    /**
     * Shared between onHandleWork and onDestroy; it stays null until an intent arrives, and a null
     * value makes onDestroy do nothing.
     */
    private var action: String? = null

    override fun onCreate() {
        super.onCreate()
        TVSFApplication.component().inject(this)
    }

    override fun onHandleWork(intent: Intent) {
        // Each intent overwrites this. If a schedule and then an unschedule are handled in one
        // service lifetime, only the cancel step runs in onDestroy.
        action = intent.action
        Timber.d("Received intent with action $action")
        when (action) {
            ACTION_SCHEDULE_EPISODE_NOTIFICATIONS -> schedule()
            ACTION_UNSCHEDULE_EPISODE_NOTIFICATIONS -> unschedule()
        }
    }

    /**
     * The periodic task is registered or cancelled only once the queued work is finished and the
     * service is being torn down.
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
        // Subscribed with no subscribeOn here, so the observable's own threading decides where the
        // work runs. The result is only logged.
        scheduleEpisodeNotifications.scheduledEpisodeNotificationObservable
                .subscribe({ scheduled ->
                    if (scheduled) {
                        Timber.d("Successfully scheduled episode notifications.")
                    } else {
                        Timber.d("Failed to schedule episode notifications.")
                    }
                }, { error ->
                    Timber.e(error, "Error while scheduling episode notifications.")
                })
    }

    private fun schedulePeriodicTask() {
        // The task is built with setUpdateCurrent(true), so scheduling again replaces the existing
        // task with the same tag rather than adding a second one.
        gcmNetworkManager.schedule(EpisodeNotificationSchedulerTaskService.dailyTask())
    }

    private fun unschedule() {
        unscheduleEpisodeNotifications.deletedObservable
                .subscribe({ deleted ->
                    if (deleted) {
                        Timber.d("Successfully unscheduled episode notifications.")
                    } else {
                        Timber.d("Failed to unschedule episode notifications.")
                    }
                }, { error ->
                    Timber.e(error, "Error while unscheduling episode notifications.")
                })
        // Runs right after subscribe returns, whatever the deletion result, and clears all
        // notifications this app is showing.
        notificationManager.cancelAll()
    }

    private fun unschedulePeriodicTask() {
        // Cancels every GCM task bound to that service class, which includes the daily task
        // created by dailyTask.
        gcmNetworkManager.cancelAllTasks(EpisodeNotificationSchedulerTaskService::class.java)
    }

    companion object {
        private const val ACTION_SCHEDULE_EPISODE_NOTIFICATIONS = "schedule"
        private const val ACTION_UNSCHEDULE_EPISODE_NOTIFICATIONS = "unschedule"

        /**
         * Both functions share one job id, as JobIntentService requires for a single service
         * class.
         */
        fun scheduleEpisodeNotifications(context: Context) {
            JobIntentService.enqueueWork(
                    context, EpisodeNotificationSchedulerIntentService::class.java,
                    Constants.JOB_ID_EPISODE_NOTIFICATION_SCHEDULER, Intent(ACTION_SCHEDULE_EPISODE_NOTIFICATIONS)
            )
        }

        fun unscheduleEpisodeNotifications(context: Context) {
            JobIntentService.enqueueWork(
                    context, EpisodeNotificationSchedulerIntentService::class.java,
                    Constants.JOB_ID_EPISODE_NOTIFICATION_SCHEDULER, Intent(ACTION_UNSCHEDULE_EPISODE_NOTIFICATIONS)
            )
        }
    }
}
