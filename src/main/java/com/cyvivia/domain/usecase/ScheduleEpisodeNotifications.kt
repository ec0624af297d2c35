/*
 * Rebuilds the episode notification alarms from scratch. UnscheduleEpisodeNotifications first
 * clears the existing alarms and stored notifications. Then episodes in a window around now are
 * loaded and filtered by show setting, watched state, the specials preference and a notification
 * time still in the future. The kept ones are saved through the DAO and each gets a wake-up alarm.
 * The returned Observable emits true on success or false if any step errors, and runs on the io
 * scheduler only once subscribed.
 */
package com.cyvivia.domain.usecase

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import com.cyvivia.atLeastMarshmallow
import com.cyvivia.data.api.model.EpisodeNotification
import com.cyvivia.data.database.EpisodeNotificationDao
import com.cyvivia.domain.receiver.EpisodeNotificationReceiver
import com.cyvivia.presentation.prefs.UserPreferences
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import rx.Observable
import rx.schedulers.Schedulers
import timber.log.Timber

class ScheduleEpisodeNotifications @Inject constructor(
        private val context: Context,
        private val episodeNotificationDao: EpisodeNotificationDao,
        private val alarmManager: AlarmManager,
        private val unscheduleEpisodeNotifications: UnscheduleEpisodeNotifications,
        private val getEpisodesBetween: GetEpisodesBetween,
        val userPreferences: UserPreferences) {

    /**
     * The window and tag list are computed when this is called, not when the result is subscribed,
     * so a late subscription still uses the older window.
     */
    fun getScheduledEpisodeNotificationObservable(): Observable<Boolean> {
        Timber.i("Scheduling episode notifications...")

        val notificationTimeOffset = userPreferences.notificationTimeOffset
        // The window runs from two days and one hour ago to two days and one hour ahead in the
        // default time zone; called at noon on the 10th, it spans 11:00 on the 8th to 13:00 on the
        // 12th.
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

        //Only restrict episodes by tag when notifications are limited to tagged shows.
        val tagIds = if(userPreferences.showNotificationsForTags()) userPreferences.getEpisodeNotificationShowTags() else emptyList()

        // Clearing must finish before new rows are saved, or the delete would remove them; its
        // true or false result is not checked, so scheduling goes on even when clearing failed.
        // The first() calls take one emission each so the chain can complete.
        return unscheduleEpisodeNotifications.getDeletedObservable()
                .flatMap { getEpisodesBetween.execute(startDateTime.timeInMillis, true, endDateTime.timeInMillis, true, tagIds).first() }
                .flatMap {
                    //Get all episode that have notifications enabled for their shows.
                    Observable.from(it).filter { it.showNotificationsEnabled }.toList()
                }
                .flatMap {
                    Observable.from(it)
                            .filter { !it.watched }
                            .filter { userPreferences.includeSpecials() || !it.isSpecial }
                            .filter {
                                //Scheduled time = air date time + offset
                                val scheduledDateTime = Calendar.getInstance()
                                // Example: an air date of 20:00 with an offset of -900000 ms gives
                                // 19:45; run at 19:50 the episode is dropped, run at 19:40 it is
                                // kept.
                                scheduledDateTime.time = it.adjustedAirDate
                                scheduledDateTime.add(Calendar.MILLISECOND, notificationTimeOffset.toInt())
                                scheduledDateTime.getTimeInMillis() > System.currentTimeMillis()
                            }
                            .map { EpisodeNotification(it) }
                            .toList()
                }
                .doOnNext { episodeNotificationDao.saveAll(it) }
                .doOnNext {
                    it.forEach {
                        // The alarm fires at the notification's airDateTime plus the offset in
                        // milliseconds; the pending intent is built from groupId, the same way
                        // UnscheduleEpisodeNotifications rebuilds it to cancel the alarm.
                        val scheduledTimeMillis = it.airDateTime.time + notificationTimeOffset
                        val pendingIntent = EpisodeNotificationReceiver.getPendingIntentToDisplayNotificationForGroup(context, it.groupId)

                        setAlarm(scheduledTimeMillis, pendingIntent)

                        Timber.i("Scheduled notification for $it at ${Date(scheduledTimeMillis)}")
                    }
                }
                .flatMap { Observable.just(true) }
                .onErrorReturn {
                    Timber.w(it, "An error occurred while scheduling episode notifications.")
                    false
                }
                .subscribeOn(Schedulers.io())
    }

    /**
     * The first block calls setExactAndAllowWhileIdle, an API 23 method, hence the suppressed lint
     * check; it can fire while the device idles, whereas set may be deferred by the system.
     * RTC_WAKEUP means wall-clock milliseconds and wakes the device.
     */
    @SuppressLint("NewApi")
    private fun setAlarm(time: Long, pendingIntent: PendingIntent) {
        atLeastMarshmallow(
                { alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent) },
                { alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent) }
        )
    }
}
