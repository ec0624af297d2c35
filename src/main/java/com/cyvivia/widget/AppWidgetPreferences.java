/*
 * Stores and reads per-widget settings for the home-screen widgets in one private
 * SharedPreferences file. Each per-widget key is a format string ending in %d, which get() fills
 * with the widget id so that several widgets keep separate values in the same file;
 * UPDATE_INTERVAL has no placeholder and is therefore shared by all widgets. When a key is absent,
 * getters fall back either to a constant or to a default derived from the widget's provider class,
 * which they look up through AppWidgetManager. Setters write with commit(), and dropPreferences
 * clears every per-widget key for a set of ids.
 */
package com.cyvivia.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import com.cyvivia.util.UtilString;

import java.util.ArrayList;
import java.util.List;

public class AppWidgetPreferences {

    /**
     * Kept as a string because past and future amounts are stored as strings and parsed with
     * Integer.valueOf, so this yields 14 when nothing is stored.
     */
    public static final String DEFAULT_AMOUNT = "14";

    /**
     * Passed to getSharedPreferences by getWidgetSharedPrefs, so every getter and setter here
     * reads and writes this one file.
     */
    public static final String SHARED_PREFS_FILE_NAME = "com.cyvivia_widget_preferences.xml";

    /**
     * Each template must contain exactly one %d, which get() replaces with the widget id.
     */
    public static final String INCLUDED_TAGS = "included_tags-%d";
    public static final String CLASSIC = "classic-%d";
    public static final boolean DEFAULT_CLASSIC = false;
    public static final String CONFIGURED = "configured-%d";
    public static final String SCROLLABLE = "scrollable-%d";
    public static final String LIMIT_EPISODES = "limit-episodes-%d";

    // -- Boolean options
    public static final String PAGING = "paging-%d";
    public static final boolean DEFAULT_PAGING = true;

    // -- String options
    public static final String UPDATE_INTERVAL = "update_interval";
    /**
     * Read under the global UPDATE_INTERVAL key and parsed to an int, so any stored value must be
     * a decimal string.
     */
    public static final String DEFAULT_UPDATE_INTERVAL = "60";
    public static final String PORT_NUM_SHOWS = "num-shows-port-%d";
    public static final String LAND_NUM_SHOWS = "num-shows-land-%d";
    public static final String PAST_AMOUNT = "past_amount-%d";
    public static final String FUTURE_AMOUNT = "future_amount-%d";

    // -- Boolean options
    public static final String SHOW_TODAYS_EPISODES = "show_todays_episodes-%d";

    public static final String MODE = "mode-%d";
    /**
     * Holds a constant's name() rather than the constant itself, so that getMode can pass it
     * straight to AppWidgetMode.valueOf just like a stored value.
     */
    public static final String DEFAULT_MODE = AppWidgetMode.U.name();
    public static final String ONCLICK = "onclick-%d";
    public static final String DEFAULT_ONCLICK = OnClick.Q.name();
    public static final String THEME = "theme-%d";
    public static final String DEFAULT_THEME = AppWidgetTheme.DEFAULT_DARK.name();
    public static final String OPACITY = "opacity-%d";
    /**
     * Opacity is stored as an int, unlike the string-stored numeric settings, so the writer must
     * use putInt for this key.
     */
    public static final int DEFAULT_OPACITY = 100;
    public static final String USE_CUSTOM_TEXT_COLOR = "use-custom-text-color-%d";
    public static final String TEXT_COLOR = "text-color-%d";
    public static final String HEIGHT = "height-%d";
    public static final String BEGIN = "begin-%d";

    // -- Boolean options
    public static final String SHOW_WATCHED_EPISODES = "show_watched-%d";
    public static final boolean DEFAULT_SHOW_WATCHED_EPISODES = false;

    public static final String DEFAULT_PAGING_POSITION = PagingPosition.BOTTOM.name();
    public static final String SHOW_TABS = "show-tabs-%d";
    public static final String SHOW_HEADER = "show_header-%d";
    public static final boolean DEFAULT_SHOW_HEADER = true;
    public static final String SHOW_TODO = "show_todo-%d";
    public static final boolean DEFAULT_SHOW_TODO = true;
    public static final String SHOW_SCHEDULE = "show_schedule-%d";
    public static final boolean DEFAULT_SHOW_SCHEDULE = true;
    public static final String SHOW_CONFIGURE = "show_configure-%d";
    public static final boolean DEFAULT_SHOW_CONFIGURE = true;
    public static final String SHOW_WATCH_BTN = "show_watch_btn-%d";
    public static final String TABS = "tabs-%d";
    /**
     * Semicolon-separated AppWidgetMode constant names; getTabs splits this default into three
     * entries.
     */
    public static final String DEFAULT_TABS = "U;R;T";

    public static final boolean DEFAULT_DATE = false;

    public static final String HIDE_FAVORITES = "hide_favorites-%d";
    public static final String HIDE_NETWORK = "hide_network-%d";
    public static final String HIDE_TIME = "hide_time-%d";

    /**
     * Used as the regex argument to String.split, where ';' has no special meaning, so it matches
     * literally.
     */
    private static final String EPISODE_DELIMITER = ";";

    /**
     * Builds the per-widget key, e.g. get(MODE, 7) gives "mode-7". For a template without %d, such
     * as UPDATE_INTERVAL, String.format ignores the id and returns the template unchanged.
     */
    public static String get(String aPref, int aAppWidgetId) {
        return String.format(aPref, aAppWidgetId);
    }

    /**
     * Parses the shared interval string; a stored value that is not a decimal integer makes
     * Integer.valueOf throw NumberFormatException.
     */
    public static int getUpdateInterval(Context context) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return Integer.valueOf(widgetPrefs.getString(UPDATE_INTERVAL, DEFAULT_UPDATE_INTERVAL));
    }

    /**
     * AppWidgetMode.valueOf throws IllegalArgumentException if the stored string is not an exact
     * constant name, so writers must store mode.name() as setMode does.
     */
    public static AppWidgetMode getMode(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        String preference = widgetPrefs.getString(get(MODE, appWidgetId), DEFAULT_MODE);
        return AppWidgetMode.valueOf(preference);
    }

    /**
     * commit() writes synchronously and its boolean result is ignored; once it returns, getMode
     * for the same id reads back this name.
     */
    public static void setMode(Context context, int appWidgetId, AppWidgetMode mode) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        widgetPrefs.edit().putString(get(MODE, appWidgetId), mode.name()).commit();
    }

    /**
     * Like getMode, the stored string must be an exact OnClick constant name or valueOf throws.
     */
    public static OnClick getOnClick(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        String preference = widgetPrefs.getString(get(ONCLICK, appWidgetId), DEFAULT_ONCLICK);
        return OnClick.valueOf(preference);
    }

    /**
     * Stored as a string; with no value this parses DEFAULT_AMOUNT "14" to 14.
     */
    public static int getPastAmount(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return Integer.valueOf(widgetPrefs.getString(get(PAST_AMOUNT, appWidgetId), DEFAULT_AMOUNT));
    }

    public static int getFutureAmount(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return Integer.valueOf(widgetPrefs.getString(get(FUTURE_AMOUNT, appWidgetId), DEFAULT_AMOUNT));
    }

    /**
     * Defaults to false through DEFAULT_SHOW_WATCHED_EPISODES when the widget has no stored value.
     */
    public static boolean showWatchedEpisodes(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return widgetPrefs.getBoolean(get(SHOW_WATCHED_EPISODES, appWidgetId), DEFAULT_SHOW_WATCHED_EPISODES);
    }

    public static boolean shouldLimitEpisodes(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return widgetPrefs.getBoolean(get(LIMIT_EPISODES, appWidgetId), false);
    }

    /**
     * Defaults to true, unlike most boolean flags here, which default to false.
     */
    public static boolean showTodaysEpisodes(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return widgetPrefs.getBoolean(get(SHOW_TODAYS_EPISODES, appWidgetId), true);
    }

    /**
     * With nothing stored this resolves to AppWidgetTheme.DEFAULT_DARK; an unknown stored name
     * makes valueOf throw.
     */
    public static AppWidgetTheme getTheme(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        String preference = widgetPrefs.getString(get(THEME, appWidgetId), DEFAULT_THEME);
        return AppWidgetTheme.valueOf(preference);
    }

    /**
     * Read with getInt, so a string stored under this key would make the read throw
     * ClassCastException.
     */
    public static int getOpacity(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return widgetPrefs.getInt(get(OPACITY, appWidgetId), DEFAULT_OPACITY);
    }

    public static boolean useCustomTextColor(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return widgetPrefs.getBoolean(get(USE_CUSTOM_TEXT_COLOR, appWidgetId), false);
    }

    /**
     * Stored as an int, the same type getTextColor reads back.
     */
    public static void setTextColor(Context context, int appWidgetId, int color) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        widgetPrefs.edit().putInt(get(TEXT_COLOR, appWidgetId), color).commit();
    }

    /**
     * Returns 0 when no color has been saved for this widget.
     */
    public static int getTextColor(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return widgetPrefs.getInt(get(TEXT_COLOR, appWidgetId), 0);
    }

    /**
     * Splits the stored list and converts each token in order, e.g. the default "U;R;T" gives a
     * three-element array. An empty stored string splits into one empty token, which valueOf
     * rejects by throwing.
     */
    public static AppWidgetMode[] getTabs(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        String episodesString = widgetPrefs.getString(get(TABS, appWidgetId), DEFAULT_TABS);
        String[] tabsStringArray = episodesString.split(EPISODE_DELIMITER);

        AppWidgetMode[] selectedTabs = new AppWidgetMode[tabsStringArray.length];
        for (int i = 0; i < tabsStringArray.length; i++) {
            selectedTabs[i] = AppWidgetMode.valueOf(tabsStringArray[i]);
        }
        return selectedTabs;
    }

    public static boolean isClassic(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return widgetPrefs.getBoolean(get(CLASSIC, appWidgetId), false);
    }

    /**
     * False until setConfigured(…, true) has been committed for this id, and false again after
     * dropPreferences removes the key.
     */
    public static boolean isConfigured(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return widgetPrefs.getBoolean(get(CONFIGURED, appWidgetId), false);
    }

    public static void setConfigured(Context context, int appWidgetId, boolean configured) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        widgetPrefs.edit().putBoolean(get(CONFIGURED, appWidgetId), configured).commit();
    }

    public static boolean isScrollable(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return widgetPrefs.getBoolean(get(SCROLLABLE, appWidgetId), false);
    }

    /**
     * Defaults to true through DEFAULT_PAGING.
     */
    public static boolean pagingEnabled(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return widgetPrefs.getBoolean(get(PAGING, appWidgetId), DEFAULT_PAGING);
    }

    /**
     * The provider-based default is computed on every call, including an AppWidgetManager lookup,
     * even when a stored string exists and wins. The stored value must parse as an int.
     */
    public static int getNumShowsLand(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        String val = widgetPrefs.getString(get(LAND_NUM_SHOWS, appWidgetId), String.valueOf(getDefaultNumShowsLand(context, appWidgetId)));
        return Integer.valueOf(val);
    }

    /**
     * Same as the landscape getter but reads PORT_NUM_SHOWS and falls back to
     * getDefaultNumShowsPort.
     */
    public static int getNumShowsPort(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        String val = widgetPrefs.getString(get(PORT_NUM_SHOWS, appWidgetId), String.valueOf(getDefaultNumShowsPort(context, appWidgetId)));
        return Integer.valueOf(val);
    }

    /**
     * Defaults to true when nothing is stored.
     */
    public static boolean showTabs(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return widgetPrefs.getBoolean(get(SHOW_TABS, appWidgetId), true);
    }

    public static boolean showHeader(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return widgetPrefs.getBoolean(get(SHOW_HEADER, appWidgetId), DEFAULT_SHOW_HEADER);
    }

    public static boolean showTodo(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return widgetPrefs.getBoolean(get(SHOW_TODO, appWidgetId), DEFAULT_SHOW_TODO);
    }

    public static boolean showSchedule(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return widgetPrefs.getBoolean(get(SHOW_SCHEDULE, appWidgetId), DEFAULT_SHOW_SCHEDULE);
    }

    public static boolean showConfigure(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return widgetPrefs.getBoolean(get(SHOW_CONFIGURE, appWidgetId), DEFAULT_SHOW_CONFIGURE);
    }

    public static boolean showWatchBtn(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return widgetPrefs.getBoolean(get(SHOW_WATCH_BTN, appWidgetId), false);
    }

    /**
     * BEGIN is stored as a string by setBegin, so this reads with getString and parses it; an
     * absent key gives 1.
     */
    public static int getBegin(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        String val = widgetPrefs.getString(get(BEGIN, appWidgetId), String.valueOf(1));
        return Integer.valueOf(val);
    }

    /**
     * Stored as a string to match the getString read in getBegin; writing an int here would make
     * that read throw.
     */
    public static void setBegin(Context context, int appWidgetId, int begin) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        widgetPrefs.edit().putString(get(BEGIN, appWidgetId), String.valueOf(begin)).commit();
    }

    /**
     * Uses getDefaultHeight when nothing is stored, otherwise parses the string written by
     * setHeight.
     */
    public static int getHeight(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        String val = widgetPrefs.getString(get(HEIGHT, appWidgetId), String.valueOf(getDefaultHeight(context, appWidgetId)));
        return Integer.valueOf(val);
    }

    /**
     * Stored as a string to match the getString read in getHeight.
     */
    public static void setHeight(Context context, int appWidgetId, int height) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        widgetPrefs.edit().putString(get(HEIGHT, appWidgetId), String.valueOf(height)).commit();
    }

    public static boolean shouldHideFavorites(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return widgetPrefs.getBoolean(get(HIDE_FAVORITES, appWidgetId), false);
    }

    public static boolean shouldHideNetwork(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return widgetPrefs.getBoolean(get(HIDE_NETWORK, appWidgetId), false);
    }

    public static boolean shouldHideTime(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        return widgetPrefs.getBoolean(get(HIDE_TIME, appWidgetId), false);
    }

    /**
     * Default landscape row count keyed on the provider class and the classic flag, e.g. a classic
     * 4x3 gives 3, a non-classic 4x4 gives 3. An unknown id (null provider), a 4x2, and any other
     * provider such as the list or stack widgets all give 1.
     */
    public static int getDefaultNumShowsLand(Context context, int appWidgetId) {
        int defaultNum = 1;
        ComponentName componentName = getComponentName(context, appWidgetId);
        if (componentName == null) return defaultNum;
        boolean classic = isClassic(context, appWidgetId);

        if (componentName.equals(new ComponentName(context, CyviViaAppWidget4x2.class))) {
            defaultNum = 1;
        } else if (componentName.equals(new ComponentName(context, CyviViaAppWidget4x3.class))) {
            defaultNum = classic ? 3 : 2;
        } else if (componentName.equals(new ComponentName(context, CyviViaAppWidget4x4.class))) {
            defaultNum = classic ? 5 : 3;
        }
        return defaultNum;
    }

    /**
     * Portrait counterpart with larger values, e.g. a classic 4x4 gives 10 and a non-classic one
     * gives 5. An unknown id and the other providers give 1.
     */
    public static int getDefaultNumShowsPort(Context context, int appWidgetId) {
        int defaultNum = 1;
        ComponentName componentName = getComponentName(context, appWidgetId);
        if (componentName == null) return defaultNum;
        boolean classic = isClassic(context, appWidgetId);

        if (componentName.equals(new ComponentName(context, CyviViaAppWidget4x2.class))) {
            defaultNum = classic ? 3 : 2;
        } else if (componentName.equals(new ComponentName(context, CyviViaAppWidget4x3.class))) {
            defaultNum = classic ? 6 : 3;
        } else if (componentName.equals(new ComponentName(context, CyviViaAppWidget4x4.class))) {
            defaultNum = classic ? 10 : 5;
        }
        return defaultNum;
    }

    /**
     * Tags are kept in one pipe-delimited string with an empty-string default; the parsed list is
     * copied into a new ArrayList, so the caller may modify the result without touching the stored
     * value.
     */
    public static ArrayList<String> getIncludedTags(Context context, int appWidgetId) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        String tagsString = widgetPrefs.getString(get(INCLUDED_TAGS, appWidgetId), "");
        return new ArrayList<String>(UtilString.pipeDelimitedStringToList(tagsString));
    }

    /**
     * Removes all 30 per-widget keys declared in this class for each id, but not the shared
     * UPDATE_INTERVAL. A new per-widget key must be added to this loop or its value will outlive
     * the widget.
     */
    public static void dropPreferences(Context context, int[] appWidgetIds) {
        SharedPreferences widgetPrefs = getWidgetSharedPrefs(context);
        SharedPreferences.Editor editor = widgetPrefs.edit();
        for (int appWidgetId : appWidgetIds) {
            editor.remove(get(MODE, appWidgetId));
            editor.remove(get(THEME, appWidgetId));
            editor.remove(get(TABS, appWidgetId));
            editor.remove(get(PAST_AMOUNT, appWidgetId));
            editor.remove(get(FUTURE_AMOUNT, appWidgetId));
            editor.remove(get(SHOW_WATCHED_EPISODES, appWidgetId));
            editor.remove(get(HEIGHT, appWidgetId));
            editor.remove(get(BEGIN, appWidgetId));
            editor.remove(get(CONFIGURED, appWidgetId));
            editor.remove(get(CLASSIC, appWidgetId));
            editor.remove(get(ONCLICK, appWidgetId));
            editor.remove(get(PAGING, appWidgetId));
            editor.remove(get(LAND_NUM_SHOWS, appWidgetId));
            editor.remove(get(PORT_NUM_SHOWS, appWidgetId));
            editor.remove(get(SHOW_TODO, appWidgetId));
            editor.remove(get(SHOW_SCHEDULE, appWidgetId));
            editor.remove(get(SHOW_CONFIGURE, appWidgetId));
            editor.remove(get(OPACITY, appWidgetId));
            editor.remove(get(USE_CUSTOM_TEXT_COLOR, appWidgetId));
            editor.remove(get(TEXT_COLOR, appWidgetId));
            editor.remove(get(SHOW_TABS, appWidgetId));
            editor.remove(get(SCROLLABLE, appWidgetId));
            editor.remove(get(SHOW_WATCH_BTN, appWidgetId));
            editor.remove(get(INCLUDED_TAGS, appWidgetId));
            editor.remove(get(SHOW_HEADER, appWidgetId));
            editor.remove(get(HIDE_FAVORITES, appWidgetId));
            editor.remove(get(HIDE_NETWORK, appWidgetId));
            editor.remove(get(HIDE_TIME, appWidgetId));
            editor.remove(get(LIMIT_EPISODES, appWidgetId));
            editor.remove(get(SHOW_TODAYS_EPISODES, appWidgetId));
        }
        // All removals are queued on one editor and written by a single commit, so a long id array
        // costs one synchronous write.
        editor.commit();
    }

    /**
     * Collects the ids of every placed widget from six provider classes, in a fixed provider
     * order, into one flat array; the result is empty when no widgets exist.
     */
    public static int[] getAllWidgetIds(Context context) {
        AppWidgetManager awm = AppWidgetManager.getInstance(context);
        List<int[]> result = new ArrayList<>();

        result.add(awm.getAppWidgetIds(new ComponentName(context, CyviViaAppWidget4x2.class)));
        result.add(awm.getAppWidgetIds(new ComponentName(context, CyviViaAppWidget4x3.class)));
        result.add(awm.getAppWidgetIds(new ComponentName(context, CyviViaAppWidget4x4.class)));
        result.add(awm.getAppWidgetIds(new ComponentName(context, CyviViaAppWidgetList.class)));
        result.add(awm.getAppWidgetIds(new ComponentName(context, CyviViaAppWidgetStack.class)));
        result.add(awm.getAppWidgetIds(new ComponentName(context, CyviViaAppWidgetStackSmall.class)));

        // First pass sums the lengths so the result array can be allocated once; second pass
        // copies, e.g. 2 + 0 + 1 + 0 + 0 + 0 ids gives a three-element array.
        int length = 0;
        for (int[] subResult : result) {
            length += subResult.length;
        }
        int[] res = new int[length];

        int i = 0;
        for (int[] subResult : result) {
            for (int widgetId : subResult) {
                res[i++] = widgetId;
            }
        }

        return res;
    }

    /**
     * Maps the provider class to a height, with 4x2 giving 2, 4x3 giving 3 and 4x4 giving 4; other
     * providers keep the initial 1.
     */
    public static int getDefaultHeight(Context context, int appWidgetId) {
        int defaultNum = 1;
        AppWidgetManager awm = AppWidgetManager.getInstance(context);
        AppWidgetProviderInfo appWidgetInfo = awm.getAppWidgetInfo(appWidgetId);

        // An id with no provider info gives 2 here, not the 1 that unmatched providers get below.
        if (appWidgetInfo == null) return 2;

        ComponentName componentName = appWidgetInfo.provider;

        if (componentName.equals(new ComponentName(context, CyviViaAppWidget4x2.class))) {
            defaultNum = 2;
        } else if (componentName.equals(new ComponentName(context, CyviViaAppWidget4x3.class))) {
            defaultNum = 3;
        } else if (componentName.equals(new ComponentName(context, CyviViaAppWidget4x4.class))) {
            defaultNum = 4;
        }

        return defaultNum;
    }

    public static SharedPreferences getWidgetSharedPrefs(Context context) {
        // Every read and write in this class goes through this file name, so changing it loses all
        // stored widget settings.
        return context.getSharedPreferences(SHARED_PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when AppWidgetManager has no info for the id, which callers here check before
     * comparing.
     */
    public static ComponentName getComponentName(Context context, int appWidgetId) {
        AppWidgetManager awm = AppWidgetManager.getInstance(context);
        AppWidgetProviderInfo appWidgetInfo = awm.getAppWidgetInfo(appWidgetId);
        return appWidgetInfo != null ? appWidgetInfo.provider : null;
    }

    /**
     * True only for the 4x2, 4x3 or 4x4 providers whose SCROLLABLE flag is set; an unknown id
     * gives false without reading the flag.
     */
    public static boolean isScrollableNonHoneycombWidget(Context context, int appWidgetId) {
        ComponentName cn = getComponentName(context, appWidgetId);
        return cn != null && (cn.equals(new ComponentName(context, CyviViaAppWidget4x2.class)) || cn.equals(new ComponentName(context, CyviViaAppWidget4x3.class)) || cn.equals(new ComponentName(context, CyviViaAppWidget4x4.class))) && isScrollable(context, appWidgetId);
    }

    /**
     * True for the list, stack and small-stack providers, and false for an unknown id or the 4xN
     * providers.
     */
    public static boolean isHoneycombWidget(Context context, int appWidgetId) {
        ComponentName cn = getComponentName(context, appWidgetId);
        return cn != null && (cn.equals(new ComponentName(context, CyviViaAppWidgetList.class)) || cn.equals(new ComponentName(context, CyviViaAppWidgetStack.class)) || cn.equals(new ComponentName(context, CyviViaAppWidgetStackSmall.class)));
    }

    /**
     * Matches only the full-size stack provider, so a small-stack widget gives false here and true
     * in isHoneycombStackWidgetSmall.
     */
    public static boolean isHoneycombStackWidget(Context context, int appWidgetId) {
        AppWidgetManager awm = AppWidgetManager.getInstance(context);
        AppWidgetProviderInfo appWidgetInfo = awm.getAppWidgetInfo(appWidgetId);
        return appWidgetInfo != null && appWidgetInfo.provider.equals(new ComponentName(context, CyviViaAppWidgetStack.class));
    }

    /**
     * Counterpart to isHoneycombStackWidget that matches only CyviViaAppWidgetStackSmall; an
     * unknown id gives false.
     */
    public static boolean isHoneycombStackWidgetSmall(Context context, int appWidgetId) {
        AppWidgetManager awm = AppWidgetManager.getInstance(context);
        AppWidgetProviderInfo appWidgetInfo = awm.getAppWidgetInfo(appWidgetId);
        return appWidgetInfo != null && appWidgetInfo.provider.equals(new ComponentName(context, CyviViaAppWidgetStackSmall.class));
    }

}
