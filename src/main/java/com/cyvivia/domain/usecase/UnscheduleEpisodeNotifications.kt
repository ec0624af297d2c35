/*
 * Clears every stored episode notification by reading one snapshot of the saved rows, cancelling
 * each row's group alarm, then deleting all rows, emitting true or, on any error, false. It sets
 * no scheduler, so it runs wherever it is subscribed.
 */
package com.cyvivia.domain.usecase

import android.app.AlarmManager
import android.content.Context
import com.cyvivia.data.database.EpisodeNotificationDao
import com.cyvivia.domain.receiver.EpisodeNotificationReceiver
import javax.inject.Inject
import rx.Observable
import timber.log.Timber

/**
 * UseCase for unscheduling episode notifications.
 */
class UnscheduleEpisodeNotifications @Inject constructor(
        private val context: Context,
        private val episodeNotificationDao: EpisodeNotificationDao,
        private val alarmManager: AlarmManager) {

    fun getDeletedObservable(): Observable<Boolean> {
        Timber.d("Unscheduling episode notifications...")

        // first() keeps only the current list so the chain completes; alarms are cancelled before
        // deleting the rows that hold their groupIds.
        return episodeNotificationDao.getAll().first()
                .doOnNext {
                    it.forEach{
                        val pendingIntent = EpisodeNotificationReceiver.getPendingIntentToDisplayNotificationForGroup(context, it.groupId)
                        alarmManager.cancel(pendingIntent)
                    }
                }
                .flatMap { episodeNotificationDao.deleteAll() }
                .flatMap { Observable.just(true) }
                .onErrorReturn {
                    Timber.w(it, "An error occurred while unscheduling episode notifications.")
                    false
                }
    }
}
