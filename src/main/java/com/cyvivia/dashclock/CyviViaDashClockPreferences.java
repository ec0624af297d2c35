/*
 * Reads and writes the DashClock extension's settings in a separate shared-preferences file. Each
 * getter fetches the key text from string resources and returns a default when the key is absent.
 * Mode, threshold and click action are stored as strings and parsed into ints. The mode and click
 * constants here are the values onUpdateData switches on.
 */
package com.cyvivia.dashclock;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvivia.R;
import com.cyvivia.util.UtilString;

import java.util.ArrayList;

public class CyviViaDashClockPreferences {

    public static final String SHARED_PREFS = "dash_clock_preferences";
    /**
     * The mode values must match the strings stored by the mode preference, because getMode parses
     * the stored text into these numbers.
     */
    public static final int MODE_UPCOMING = 0;
    public static final int MODE_RECENT = 1;
    public static final int MODE_NEXT_UNWATCHED = 2;
    public static final int ONCLICK_VIEW_EPISODE = 0;
    public static final int ONCLICK_VIEW_SHOW = 1;
    public static final int ONCLICK_QUICK_ACTION = 2;

    public static int getMode(Context context) {
        final SharedPreferences prefs = getSharedPrefs(context);
        final String key = context.getString(R.string.dashclock_mode_key);
        // Integer.valueOf throws NumberFormatException if the stored text is not a number. The
        // default is "0", which is upcoming mode.
        int value = Integer.valueOf(prefs.getString(key, String.valueOf(MODE_UPCOMING)));
        return value;
    }

    public static ArrayList<String> getTags(Context context) {
        final SharedPreferences prefs = getSharedPrefs(context);
        final String key = context.getString(R.string.dashclock_tags_key);
        String tags = prefs.getString(key, "");
        // Tags are stored as one pipe-delimited string of tag ids. They are copied into an
        // ArrayList, which getCursor checks for size before building the tag clause.
        return new ArrayList<String>(UtilString.pipeDelimitedStringToList(tags));
    }

    public static int getThresholdHours(Context context) {
        final SharedPreferences prefs = getSharedPrefs(context);
        final String key = context.getString(R.string.dashclock_threshold_key);
        // The window of hours used around "now" for upcoming and recent queries, 3 by default.
        return Integer.valueOf(prefs.getString(key, String.valueOf(3)));
    }

    public static String getNextUnwatchedSeriesId(Context context) {
        final SharedPreferences prefs = getSharedPrefs(context);
        final String key = context.getString(R.string.dashclock_next_unwatched_show_key);
        // The default is the "none selected" entry value, which onUpdateData checks for before
        // querying a series.
        return prefs.getString(key,
                context.getString(R.string.dashclock_next_unwatched_show_none_selected_entry_value));
    }

    public static void setNextUnwatchedSeriesId(Context context, String seriesId) {
        final SharedPreferences prefs = getSharedPrefs(context);
        final String key = context.getString(R.string.dashclock_next_unwatched_show_key);
        // commit writes synchronously before returning.
        prefs.edit().putString(key, seriesId).commit();
    }

    public static boolean showDate(Context context) {
        final SharedPreferences prefs = getSharedPrefs(context);
        final String key = context.getString(R.string.dashclock_show_date_key);
        return prefs.getBoolean(key, true);
    }

    public static boolean showTime(Context context) {
        final SharedPreferences prefs = getSharedPrefs(context);
        final String key = context.getString(R.string.dashclock_show_time_key);
        return prefs.getBoolean(key, true);
    }

    public static boolean showEpisodeTitle(Context context) {
        final SharedPreferences prefs = getSharedPrefs(context);
        final String key = context.getString(R.string.dashclock_show_episode_title_key);
        return prefs.getBoolean(key, true);
    }

    /**
     * Defaults to true, so next-unwatched mode counts and offers episodes that have not aired yet
     * unless this is turned off.
     */
    public static boolean includeUpcomingEpisodes(Context context) {
        final SharedPreferences prefs = getSharedPrefs(context);
        final String key = context.getString(R.string.dashclock_next_unwatched_include_upcoming_key);
        return prefs.getBoolean(key, true);
    }

    public static int getOnClick(Context context) {
        final SharedPreferences prefs = getSharedPrefs(context);
        final String key = context.getString(R.string.dashclock_onclick_key);
        return Integer.valueOf(prefs.getString(key, String.valueOf(ONCLICK_VIEW_EPISODE)));
    }

    public static SharedPreferences getSharedPrefs(Context context) {
        // MODE_MULTI_PROCESS makes the file be reloaded from disk, which lets values written by
        // another process be read here.
        return context.getSharedPreferences(SHARED_PREFS, Context.MODE_MULTI_PROCESS);
    }

}
