/*
 * Cancels the AlarmManager alarm for each stored episode notification group and then deletes all
 * stored episode notifications, reporting success or failure as a single Boolean.
 */
package com.cyvivia.notifications

import android.app.AlarmManager
import android.content.Context

import com.cyvivia.data.database.EpisodeNotificationDao

import javax.inject.Inject

import rx.Observable

import timber.log.Timber

class UnscheduleEpisodeNotifications @Inject constructor(
    private val context: Context,
    private val episodeNotificationDao: EpisodeNotificationDao,
    private val alarmManager: AlarmManager
) {
    /**
     * Each read builds a new Observable. The debug line logs on access, but nothing is cancelled
     * or deleted until the result is subscribed to.
     */
    val deletedObservable: Observable<Boolean> get() {
        Timber.d("Unscheduling episode notifications...")

        // first() takes only one emission from getAll, so the cancel loop runs once. If the source
        // completes without emitting, first() signals an error, which onErrorReturn turns into
        // false.
        return episodeNotificationDao.getAll()
            .first()
            .doOnNext {
                // A PendingIntent is rebuilt for each groupId so that cancel matches the alarm
                // that was scheduled for that group.
                for (episodeNotification in it) {
                    alarmManager.cancel(
                        EpisodeNotificationReceiver
                            .getPendingIntentToDisplayNotificationForGroup(
                                context,
                                episodeNotification.groupId
                            )
                    )
                }
            }
            .flatMap {
                // The rows are deleted only after every alarm has been cancelled, so the group IDs
                // are still known when the alarms are cancelled.
                episodeNotificationDao.deleteAll()
            }
            .flatMap {
                Observable.just(true)
            }
            .onErrorReturn {
                Timber.w(it, "An error occurred while unscheduling episode notifications.")
                false
            }
    }
}
