/*
 * Rebuilds the scheduled episode notifications as one observable pipeline. It first waits for the
 * unschedule step, then loads episodes airing within about two days and an hour either side of
 * now. Those episodes are filtered by notification setting, watched state, the specials preference
 * and whether their offset alert time is still ahead. The survivors are saved through the DAO, and
 * one alarm is set per notification. Any error is logged and emitted as false; success emits true,
 * with the work running on the io scheduler.
 */
package com.cyvivia.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import com.cyvivia.core.extensions.atLeastMarshmallow
import com.cyvivia.data.api.model.EpisodeNotification
import com.cyvivia.data.database.EpisodeNotificationDao
import com.cyvivia.domain.usecase.GetEpisodesBetween
import com.cyvivia.user.UserPreferences
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import rx.Observable
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * A use case class for schedule notifications for upcoming episodes.
 */
class ScheduleEpisodeNotifications @Inject constructor(
    private val context: Context,
    private val episodeNotificationDao: EpisodeNotificationDao,
    private val alarmManager: AlarmManager,
    private val unscheduleEpisodeNotifications: UnscheduleEpisodeNotifications,
    private val getEpisodesBetween: GetEpisodesBetween,
    private val userPreferences: UserPreferences) {

    /**
     * Each access builds a new observable, but the window, offset and tags are read here at access
     * time, not at subscription.
     */
    val scheduledEpisodeNotificationObservable: Observable<Boolean> get() {
        Timber.i("Scheduling episode notifications...")
        val notificationTimeOffset = userPreferences.notificationTimeOffset
        // For example, at 12:00 on day D the window runs from 11:00 on day D-2 to 13:00 on day
        // D+2.
        val startDateTime = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, -2)
            add(Calendar.HOUR_OF_DAY, -1)
        }
        Timber.i("Start dateTime for notifications: ${startDateTime.time}")
        val endDateTime = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 2)
            add(Calendar.HOUR_OF_DAY, 1)
        }
        Timber.i("End dateTime for notifications: ${endDateTime.time}")
        val tagIds = if (userPreferences.showNotificationsForTags()) {
            userPreferences.episodeNotificationShowTags
        } else emptyList<Long>()
        return unscheduleEpisodeNotifications.deletedObservable
                .flatMap {
                    // first() keeps only the first emitted list, so later emissions from this
                    // source do not trigger rescheduling.
                    getEpisodesBetween.execute(startDateTime.timeInMillis, true, endDateTime.timeInMillis, true, tagIds)
                            .first()
                            .flatMap { Observable.from(it).filter { it.showNotificationsEnabled }.toList() }
                }.flatMap {
                    Observable.from(it).filter { !it.watched }
                            .filter { userPreferences.includeSpecials() || !it.isSpecial }
                            .filter {
                                // With an air time of 20:00 and an offset of -900000 ms, the alert
                                // time is 19:45, and the episode is kept only if that is still in
                                // the future.
                                Calendar.getInstance().apply {
                                    time = it.adjustedAirDate
                                    add(Calendar.MILLISECOND, notificationTimeOffset.toInt())
                                }.timeInMillis > System.currentTimeMillis()
                            }
                            .map { EpisodeNotification(it) }
                            .toList()
                }.doOnNext { episodeNotificationDao.saveAll(it) }
                .doOnNext {
                    it.forEach {
                        // This adds the same offset that the filter above applied.
                        val scheduledTime = it.airDateTime.time + notificationTimeOffset
                        setAlarm(scheduledTime,
                                EpisodeNotificationReceiver.getPendingIntentToDisplayNotificationForGroup(context, it.groupId))
                        Timber.i("Scheduled notification for $it at ${Date(scheduledTime)}")
                    }
                }.flatMap { Observable.just(true) }.onErrorReturn {
                    Timber.w(it, "An error occurred while scheduling episode notifications.")
                    false
                }.subscribeOn(Schedulers.io())
    }

    private fun setAlarm(time: Long, pendingIntent: PendingIntent) {
        // On Marshmallow and later, the alarm can fire exactly even while the device is idle;
        // older versions fall back to set().
        atLeastMarshmallow({
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        }, {
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        })
    }
}
