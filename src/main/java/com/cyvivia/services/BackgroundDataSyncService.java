package com.cyvivia.services;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;

/**
 * Its only work is cancelling the repeating alarm that targets this service, so it stops firing.
 */
public class BackgroundDataSyncService extends IntentService {
    public BackgroundDataSyncService() {
        super("BackgroundDataSyncService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // We are finished, so unregister this alarm
        AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
        // Intent that targets this service
        Intent intentToFire = new Intent(this, BackgroundDataSyncService.class);
        // PendingIntent matching the one the alarm was registered with
        PendingIntent pendingIntent = PendingIntent.getService(this, 0,
                intentToFire, PendingIntent.FLAG_UPDATE_CURRENT);
        // AlarmManager cancels alarms whose PendingIntent matches this one: same request code (0)
        // and an intent for this service that is equal by Intent.filterEquals. Extras are ignored.
        alarmManager.cancel(pendingIntent);
    }
}
