package com.cyvivia.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvivia.util.UtilUI;

/**
 * Handle the saving and reading of calendar sync preferences.
 */
public class CalendarSyncPreferences {

    /**
     * Shared preference file name.
     */
    public static final String SHARED_PREFS = "com.cyvivia_calendar_sync_preferences";

    /**
     * If the user has opted for episodes to be synced with their calendar. Used for all
     * shows. Global preference.
     */
    public static final String SYNC_ENABLED = "calendar_sync_enabled";

    /**
     * The id of the calendar to add events to.
     */
    public static final String CALENDAR_ID = "calendar_sync_calendar_id";
    /**
     * The id is stored as a string and parsed by getCalendarId. -1 means no calendar has been
     * chosen.
     */
    public static final long NO_CALENDAR_SELECTED_ID = -1;
    public static final String NO_CALENDAR_SELECTED_ID_STRING = String.valueOf(
            NO_CALENDAR_SELECTED_ID);

    /**
     * A list of available intervals (in minutes) before an episode airs to remind
     * the user to watch it.
     */
    public static String[] CALENDAR_REMINDER_TIMES = {
            String.valueOf(-1),
            String.valueOf(0),
            String.valueOf(5),
            String.valueOf(10),
            String.valueOf(15),
            String.valueOf(30),
            String.valueOf(60),
            String.valueOf(60 * 2),
            String.valueOf(60 * 4),
            String.valueOf(60 * 8),
            String.valueOf(60 * 16),
            String.valueOf(60 * 24),
            String.valueOf(60 * 48),
            String.valueOf(60 * 96),
            String.valueOf(60 * 24 * 7)
    };
    /**
     * Values come from CALENDAR_REMINDER_TIMES in minutes. The default -1 is its first entry, and
     * the largest entry is 60 * 24 * 7 = 10080, one week.
     */
    public static final String REMINDER_TIME = "calendar_sync_reminder_time";
    public static final String DEFAULT_REMINDER_TIME = String.valueOf(-1);

    /**
     * Below Ice Cream Sandwich sync stays off even when the stored flag is true. With no stored
     * flag it is false.
     */
    public static boolean isSyncEnabled(Context context) {
        // Only sync if on ICS or higher
        return UtilUI.atLeastIceCreamSandwhich()
                && getSharedPrefs(context).getBoolean(SYNC_ENABLED, false);
    }

    public static void setSyncEnabled(Context context, boolean isEnabled) {
        getSharedPrefs(context).edit().putBoolean(SYNC_ENABLED, isEnabled).commit();
    }

    public static long getCalendarId(Context context) {
        String id = getSharedPrefs(context).getString(CALENDAR_ID, NO_CALENDAR_SELECTED_ID_STRING);
        // Long.valueOf throws NumberFormatException if the stored string is not a number.
        return Long.valueOf(id);
    }

    public static String getReminderTime(Context context) {
        return getSharedPrefs(context).getString(REMINDER_TIME, DEFAULT_REMINDER_TIME);
    }

    public static SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }
}
