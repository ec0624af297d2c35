package com.cyvivia.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Per-show settings live in one shared prefs file. Each key is built by filling the show id into
 * one of the %s templates below.
 */
public class ShowPreferences {

    public static final String SHARED_PREFS = "com.cyvivia_show_preferences";

    /**
     * Preference name for showing the show in the user's schedule.
     */
    public static final String SHOW_IN_SCHEDULE = "schedule_%s";

    /**
     * Preference name for showing the show in the lists on the home screen.
     */
    public static final String SHOW_ON_HOME_LISTS = "home_lists_%s";

    /**
     * Preference name for showing the show in the todo list when it airs.
     */
    public static final String SHOW_IN_TODO = "todo_%s";

    /**
     * Preference name for showing the show in the widget.
     */
    public static final String SHOW_ON_WIDGET = "widget_%s";

    /**
     * Preference name for showing the show in the user's calendar when they've enabled sync.
     *
     * @see com.cyvivia.preference.CalendarSyncPreferences
     */
    public static final String CALENDAR_SYNC = "calendar_sync_%s";

    /**
     * Preference name for turning on notifications for the show.
     */
    public static final String SHOW_NOTIFICATIONS = "notifications_%s";

    /**
     * Preference name for the notification sound to use, a reference to an
     * {@link android.media.Ringtone}
     */
    public static final String SHOW_RINGTONE = "ringtone_%s";

    /**
     * Preference name for turning on sound for notifications.
     */
    public static final String SHOW_NOTIFICATION_SOUND = "notification_sound_%s";

    /**
     * Preference name for turning on vibrate for notifications.
     */
    public static final String SHOW_NOTIFICATION_VIBRATE = "notification_vibrate_%s";

    /**
     * Preference name for the notification time of the show.
     */
    public static final String SHOW_NOTIFICATION_TIME = "notification_time_%s";

    /**
     * Preference name for setting integration with social media sites, such as Twitter, for the
     * show.
     *
     * @see com.cyvivia.preference.UserPreferences
     */
    public static final String SHOW_SOCIAL_INTEGRATION = "social_integration_%s";

    private static final String TAG = ShowPreferences.class.getName();

    public static String get(String key, String showId) {
        return String.format(key, showId);
    }

    public static boolean calendarSyncEnabled(Context context, String showId) {
        // Every per-show boolean read here defaults to true. A show with no stored value is
        // therefore included and notified everywhere until it is turned off.
        return getSharedPrefs(context).getBoolean(get(CALENDAR_SYNC, showId), true);
    }

    public static boolean showInSchedule(Context context, String showId) {
        return getSharedPrefs(context).getBoolean(get(SHOW_IN_SCHEDULE, showId), true);
    }

    public static boolean showOnHomeLists(Context context, String showId) {
        return getSharedPrefs(context).getBoolean(get(SHOW_ON_HOME_LISTS, showId), true);
    }

    public static boolean showInTodo(Context context, String showId) {
        return getSharedPrefs(context).getBoolean(get(SHOW_IN_TODO, showId), true);
    }

    public static boolean showOnWidget(Context context, String showId) {
        return getSharedPrefs(context).getBoolean(get(SHOW_ON_WIDGET, showId), true);
    }

    public static boolean showNotifications(Context context, String showId) {
        return getSharedPrefs(context).getBoolean(get(SHOW_NOTIFICATIONS, showId), true);
    }

    public static boolean showNotificationSound(Context context, String showId) {
        return getSharedPrefs(context).getBoolean(get(SHOW_NOTIFICATION_SOUND, showId), true);
    }

    /**
     * Writes the same value for every given id in a single commit. Passing no ids writes nothing.
     */
    public static void setShowNotificationSound(Context context, boolean playSound, String... showIds) {
        SharedPreferences prefs = getSharedPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        for (String showId : showIds) {
            editor.putBoolean(get(SHOW_NOTIFICATION_SOUND, showId), playSound);
        }
        editor.commit();
    }

    public static boolean showNotificationVibrate(Context context, String showId) {
        return getSharedPrefs(context).getBoolean(get(SHOW_NOTIFICATION_VIBRATE, showId), true);
    }

    public static void setShowNotificationVibrate(Context context, boolean vibrate, String... showIds) {
        SharedPreferences prefs = getSharedPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        for (String showId : showIds) {
            editor.putBoolean(get(SHOW_NOTIFICATION_VIBRATE, showId), vibrate);
        }
        editor.commit();
    }

    public static String getShowRingtone(Context context, String showId) {
        // With no stored value this falls back to the system's default notification sound URI.
        return getSharedPrefs(context).getString(get(SHOW_RINGTONE, showId),
                "content://settings/system/notification_sound");
    }

    public static void setShowRingtone(Context context, String uri, String... showIds) {
        SharedPreferences prefs = getSharedPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        for (String showId : showIds) {
            editor.putString(get(SHOW_RINGTONE, showId), uri);
        }
        editor.commit();
    }

    public static String getShowNotificationTime(Context context, String showId) {
        // The default comes from UserPreferences, so changing it there changes every show without
        // a stored time.
        return getSharedPrefs(context)
                .getString(get(SHOW_NOTIFICATION_TIME, showId), UserPreferences.DEFAULT_SHOW_NOTIFICATION_TIME);
    }

    public static void setNotificationTime(Context context, String timeType, String... showIds) {
        SharedPreferences prefs = getSharedPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        for (String showId : showIds) {
            // timeType is stored unchanged. Readers get DEFAULT_SHOW_NOTIFICATION_TIME only when
            // no value is stored.
            editor.putString(get(SHOW_NOTIFICATION_TIME, showId), timeType);
        }
        editor.commit();
    }

    public static boolean showSocialIntegration(Context context, String showId) {
        return getSharedPrefs(context).getBoolean(get(SHOW_SOCIAL_INTEGRATION, showId), true);
    }

    /**
     * MODE_MULTI_PROCESS makes the file reload when another process of the app has changed it.
     */
    public static SharedPreferences getSharedPrefs(Context context) {
        return context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }
}
