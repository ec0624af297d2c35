/*
 * Stand-in for CWAC's WakefulIntentService (not served): an IntentService whose work is sent
 * with sendWakefulWork and whose alarms an AlarmListener schedules. Wake locks are left to the
 * system's JobIntentService era; the work itself runs as an ordinary IntentService.
 */
package com.commonsware.cwac.wakeful;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class WakefulIntentService extends IntentService {

    public interface AlarmListener {
        void scheduleAlarms(AlarmManager alarmManager, PendingIntent pi, Context context);

        void sendWakefulWork(Context context);

        long getMaxAge();
    }

    private static final String ACTION_ALARM = "com.commonsware.cwac.wakeful.ALARM";
    private static AlarmListener sListener;

    public WakefulIntentService(String name) {
        super(name);
    }

    protected abstract void doWakefulWork(Intent intent);

    @Override
    protected void onHandleIntent(Intent intent) {
        doWakefulWork(intent);
    }

    public static void sendWakefulWork(Context context, Intent intent) {
        context.startService(intent);
    }

    public static void sendWakefulWork(Context context, Class<?> serviceClass) {
        sendWakefulWork(context, new Intent(context, serviceClass));
    }

    /** Lets the listener set its alarms; they fire AlarmReceiver, which hands on to the listener. */
    public static void scheduleAlarms(AlarmListener listener, Context context, boolean force) {
        sListener = listener;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        listener.scheduleAlarms(alarmManager, alarmIntent(context), context);
    }

    public static void cancelAlarms(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent(context));
    }

    private static PendingIntent alarmIntent(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class).setAction(ACTION_ALARM);
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /** Receives the scheduled alarms. */
    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (sListener != null) {
                sListener.sendWakefulWork(context);
            }
        }
    }
}
