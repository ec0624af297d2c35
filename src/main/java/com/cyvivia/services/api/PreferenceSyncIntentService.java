/*
 * Schedules and runs a sync of the user and show preference files with the server. sync() sets a
 * wake-up alarm two minutes ahead that starts this service. onCreate then reads the user id and
 * API key, and onHandleIntent reads both preference files into a map. It passes that map to the
 * web preference controller only when the network is available and both credentials are non-empty.
 */
package com.cyvivia.services.api;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cyvivia.log.MLog;
import com.cyvivia.services.api.controllers.WebPreferenceController;
import com.cyvivia.services.api.controllers.web.JsonPreferenceController;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.util.UtilFileIO;
import com.cyvivia.util.UtilNetwork;
import com.cyvivia.util.UtilString;

import java.util.HashMap;
import java.util.Map;

/**
 * Syncs the user and show preference files with the server in a background thread.
 */
public class PreferenceSyncIntentService extends IntentService {
    private final WebPreferenceController mWebPreferenceController;

    /**
     * Read once in onCreate, so a login change made while this service instance is alive is not
     * seen until it is created again.
     */
    private String mUserId;
    private String mApiKey;


    public PreferenceSyncIntentService() {
        super("PreferenceSyncIntentService");
        mWebPreferenceController = new JsonPreferenceController();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mUserId = DefaultPreferences.getUserId(this);
        mApiKey = DefaultPreferences.getApiKey(this);
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        // Check network
        if (!UtilNetwork.isNetworkAvailable(this)) {
            MLog.warning(PreferenceSyncIntentService.class, "Unable to sync preferences, no " +
                    "network connection is available.");
        } else if (!UtilString.isNullOrEmpty(mUserId) && !UtilString.isNullOrEmpty(mApiKey)) {
            MLog.debug(PreferenceSyncIntentService.class, "Syncing preferences...");

            // Each key is the same file name used to read that file, so the server receives each
            // file's contents under its own name.
            Map<String, Object> prefs = new HashMap<>();

            String defaultPrefs = UtilFileIO.getSharedPrefs(PreferenceSyncIntentService.this,
                    "com.cyvivia_user_preferences");
            prefs.put("com.cyvivia_user_preferences",
                    defaultPrefs);

            String showPrefs = UtilFileIO.getSharedPrefs(PreferenceSyncIntentService.this,
                    "com.cyvivia_show_preferences");
            prefs.put("com.cyvivia_show_preferences",
                    showPrefs);

            mWebPreferenceController.sync(PreferenceSyncIntentService.this, mUserId, mApiKey,
                    prefs);
        } else {
            MLog.warning(PreferenceSyncIntentService.class, "Unable to sync preferences, user " +
                    "is not logged in.");
        }
    }

    public static void sync(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, PreferenceSyncIntentService.class);
        // Request code 0 and an identical intent give a PendingIntent matching any earlier one, so
        // the cancel below removes an alarm that is still pending.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);

        // Cancelling before setting pushes the run back on each call: calls at 0 s and 60 s give a
        // single sync at 180 s.
        alarmManager.cancel(pendingIntent);

        // Run the sync two minutes from now
        long delay = 120000L;
        long triggerTime = System.currentTimeMillis() + delay;

        // RTC_WAKEUP uses wall-clock time and wakes the device to fire.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
    }
}
