package com.cyvivia.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.commonsware.cwac.wakeful.WakefulIntentService;

/**
 * Alarm listener by which {@link com.cyvivia.services.CronService} is executed.
 * This replaces the default alarm intervals.
 */
public class CronServiceListener implements WakefulIntentService.AlarmListener {

    private static final long TEST_INTERVAL = DateUtils.SECOND_IN_MILLIS * 30;

    /**
     * This sets an inexact repeating alarm for every hour. We just need to check every hour or so
     * for changes and to keep the alarms up to date.
     */
    @Override
    public void scheduleAlarms(AlarmManager alarmManager, PendingIntent pi, Context context) {
        // Cancel outstanding alarms
        WakefulIntentService.cancelAlarms(context);
        // First run is due right away, then roughly hourly. Elapsed-realtime timing is unaffected
        // by wall-clock or time zone changes, and the wakeup type fires even while the device
        // sleeps.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime(), DateUtils.HOUR_IN_MILLIS, pi);
    }

    @Override
    public void sendWakefulWork(Context context) {
        // The intent has no action or series id, so each hourly run does a full pass over all
        // series.
        WakefulIntentService.sendWakefulWork(context, CronService.class);
    }

    @Override
    public long getMaxAge() {
        // Set to twice the one-hour interval, so one late inexact firing is tolerated before the
        // alarms count as stale.
        return DateUtils.HOUR_IN_MILLIS * 2;
    }
}
