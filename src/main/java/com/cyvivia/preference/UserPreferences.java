package com.cyvivia.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvivia.R;
import com.cyvivia.CyviViaApplication;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilTheme;
import com.cyvivia.widget.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * User specific preferences that can be modified by the user
 */
public class UserPreferences {

    private static final String TAG = UserPreferences.class.getName();

    //Background data sync
    public static final String BACKGROUND_DATA_SYNC = "background_data_sync";

    //Force English
    public static final String FORCE_ENGLISH = "force_english";

    //Preference keys
    public static final String THEME = "theme";
    public static final String SHOW_SPECIALS = "show_specials";

    //Cache age
    public static final String CACHE_AGE = "cache_age";
    /**
     * 120 × 60 × 1000 = 7,200,000 ms. It is computed in int arithmetic and then widened, which
     * fits well below Integer.MAX_VALUE.
     */
    public static final long DEFAULT_CACHE_AGE = 120 * 60 * 1000; //2 hours

    //Sorting and filtering keys
    public static final String SHOW_SEARCH_SORT = "show_search_sort";
    public static final String SEASON_EPISODES_SORT = "season_episodes_sort";
    public static final String TODO_EPISODE_SORT = "todo_episode_sort";
    public static final String HOME_LIST_SORT = "home_list_sort";
    /**
     * Changing any key string here orphans the values saved under the old one, and readers then
     * get their defaults.
     */
    public static final String HOME_LIST_FILTER = "home_list_filter_2";
    public static final String SEASON_EPISODES_FILTER = "season_episodes_filter";
    public static final String TODO_FILTER = "todo_filter_2";
    public static final String MY_SHOWS_SORT = "my_shows_sort_2";
    public static final String MY_SHOWS_FILTER = "my_shows_filter";
    public static final String SCHEDULE_FILTER = "schedule_filter_2";

    public static final String TODO_SORT = "todo_sort";
    public static final String SHOW_INFO_SEASON_SORT = "show_info_season_sort";
    public static final String SHOW_INFO_SEASON_FILTER = "show_info_season_filter";

    //Notification keys
    public static final String NOTIFICATIONS = "notifications";
    public static final String NOTIFICATION_INCLUDED_TAGS = "notification_included_tags";
    public static final String NOTIFICATION_TIME = "notification_time";
    public static final String NOTIFICATION_SOUND = "sound";
    public static final String NOTIFICATION_VIBRATE = "vibrate";
    public static final String NOTIFICATION_RINGTONE = "ringtone";
    public static final String PERSISTENT_NOTIFICATION = "persistent_notification";

    public static final String ALWAYS_SORT_BY_FIRST_LETTER = "sort_first_letter";
    public static final String ALWAYS_USE_DATE ="always_use_date";

    //Time keys
    public static final String TIME_ZONE = "time_zone";
    public static final String USE_DST = "use_dst";
    public static final String DAY_LIMIT = "day_limit";
    public static final String USE_DATE = "use_date";

    //Default on click behavior
    public static final String ON_CLICK = "on_click";
    public static final String HAPTIC_FEEDBACK = "haptic_feedback";


    //Default user preference values
    public static final String DEFAULT_THEME = "default";
    /**
     * Stored and returned as a content URI string.
     */
    public static final String DEFAULT_SHOW_RINGTONE = "content://settings/system/notification_sound";
    /**
     * Kept as a String because the day limit is stored as a string and parsed in getDayLimit.
     */
    public static String DEFAULT_DAY_LIMIT = "14";
    /**
     * The stored value must be the exact name of an OnClick constant, because getOnClick passes it
     * to OnClick.valueOf.
     */
    public static final String DEFAULT_ON_CLICK = OnClick.Q.name();
    private static final String DELIMITER = "|";

    //Disabled tags
    public static final String DISABLED_TAGS = "disabled_tags";

    //Post settings
    public static final String POST_FAVS_FB = "post_favs_fb";
    public static final String POST_FAVS_TWIT = "post_favs_twit";
    public static final String POST_EPISODES_FB = "post_episodes_fb";
    public static final String POST_EPISODES_TWIT = "post_episodes_twit";

    //Trakt settings
    public static final String MARK_SEASON_SEEN_TRAKT = "mark_season_seen_trakt";
    public static final String MARK_SEASON_UNSEEN_TRAKT = "mark_season_unseen_trakt";
    public static final String MARK_SHOW_SEEN_TRAKT = "mark_show_seen_trakt";
    public static final String MARK_SHOW_UNSEEN_TRAKT = "mark_show_unseen_trakt";
    public static final String MARK_EPISODE_SEEN_TRAKT = "mark_episode_seen_trakt";
    public static final String MARK_EPISODE_UNSEEN_TRAKT = "mark_episode_unseen_trakt";
    public static final String ADD_TO_WATCH_LIST_TRAKT = "add_to_watch_list_trakt";
    public static final String REMOVE_FROM_WATCH_LIST_TRAKT = "remove_from_watch_list_trakt";

    //Recently added episodes
    public static final String RECENT_THRESHOLD = "recent_threshold";
    /**
     * Measured in hours, per getRecentThreshold, running from this default of 0 up to
     * MAX_RECENT_THRESHOLD.
     */
    public static final int DEFAULT_RECENT_THRESHOLD = 0;
    public static final int MAX_RECENT_THRESHOLD = 24;

    //Times
    public static final long MONTH_IN_MILLIS = 2629800000l;

    //My shows settings
    public static final String MY_SHOWS_GENRES = "my_shows_genres";
    public static final String MY_SHOWS_CLASSIFICATIONS = "my_shows_classifications";
    public static final String MY_SHOWS_STATUSES = "my_shows_statuses";
    public static final String MY_SHOWS_TAG_TABS = "my_shows_tag_tabs";
    public static final String MY_SHOWS_HIDE_WATCHED_SHOWS = "my_shows_hide_watchd_shows";
    public static final String HIDE_WATCHED_IN_TAGGED_ITEMS = "hide_watched_in_tagged_items";

    //Summary pattern settings for facebook
    public static final String FB_FAV_POST_PATTERN = "fb_fav_post_pattern";
    public static final String FB_EPISODE_POST_PATTERN = "fb_episode_post_pattern";

    //Summary pattern settings for twitter
    public static final String TWIT_FAV_POST_PATTERN = "twit_fav_post_pattern";
    public static final String TWIT_EPISODE_POST_PATTERN = "twit_episode_post_pattern";

    //Show watched on home preference
    public static final String HOME_SHOW_WATCHED = "home_show_watched";
    public static final boolean DEFAULT_HOME_SHOW_WATCHED = true;

    //Home lists
    public static final String HOME_LIST_TAGS = "home_list_tags";

    public static final String HOME_LISTS_FUTURE_DAYS = "home_lists_future_days";
    public static int DEFAULT_HOME_LISTS_FUTURE_DAYS = 14;
    public static int HOME_LISTS_MAX_FUTURE_DAYS = 60;

    public static final String HOME_LISTS_PAST_DAYS = "home_lists_past_days";
    public static int DEFAULT_HOME_LISTS_PAST_DAYS = 7;
    public static int HOME_LISTS_MAX_PAST_DAYS = 30;


    //Schedule view specific settings
    public static final String SCHEDULE_FUTURE_DAYS = "schedule_future_days";
    public static int SCHEDULE_MAX_FUTURE_DAYS = 60;
    public static int DEFAULT_SCHEDULE_FUTURE_DAYS = 14;

    public static final String SCHEDULE_PAST_DAYS = "schedule_past_days";
    public static int SCHEDULE_MAX_PAST_DAYS = 30;
    public static int DEFAULT_SCHEDULE_PAST_DAYS = 7;

    public static final String SCHEDULE_SHOW_WATCHED = "schedule_show_watched";
    public static final boolean DEFAULT_SCHEDULE_SHOW_WATCHED = true;

    public static final String SCHEDULE_TAGS = "schedule_tags";

    public static final String SCHEDULE_LIMIT_EPISODES = "schedule_limit_episodes";
    public static final String SCHEDULE_SHOW_UPCOMING_AS_LIST = "schedule_show_upcoming_as_list";
    public static final boolean DEFAULT_SCHEDULE_SHOW_UPCOMING_AS_LIST = false;

    public static final String SCHEDULE_MINIMUM_TIME = "schedule_minimum_time";
    public static final int DEFAULT_SCHEDULE_MINIMUM_TIME = 0;
    public static final String SCHEDULE_MAXIMUM_TIME = "schedule_maximum_time";
    public static final String SCHEDULE_DEFAULT_TIME = "schedule_default_time";
    public static final int DEFAULT_SCHEDULE_MAXIMUM_TIME = 24;
    public static final int DEFAULT_SCHEDULE_DEFAULT_TIME = -1;

    //To do view specific settings
    public static final String TODO_INCLUDE_TODAY = "todo_include_today";

    public static final String TODO_SHOW_WATCHED = "todo_show_watched";
    public static final boolean DEFAULT_TODO_SHOW_WATCHED = false;

    public static final String TODO_SHOW_UPCOMING = "todo_show_upcoming";
    public static final boolean DEFAULT_TODO_SHOW_UPCOMING = false;

    public static final String TODO_TAGS = "todo_tags";

    //Top favs settings
    public static final String TOP_FAVS_AMOUNT = "top_favs_amount";
    public static final int DEFAULT_TOP_FAVS_AMOUNT = 10;

    public static final String TOP_FAVS_TIME_FRAME = "top_favs_time_frame";
    /**
     * Saved as an int rather than as one of the strings in TOP_FAVS_TIME_FRAMES; 0 is the position
     * of that array's null first entry.
     */
    public static final int DEFAULT_TOP_FAVS_TIME_FRAME = 0;
    /**
     * Millisecond offsets kept as strings, with negative values reaching back from now. Week = -7
     * × 86,400,000; 3 months = -7,889,400,000; 52 weeks = -31,449,600,000 (364 days). The
     * multiplications stay in long because MONTH_IN_MILLIS is long, and 6 × MONTH_IN_MILLIS would
     * not fit in an int. The null first entry carries no offset.
     */
    public static String[] TOP_FAVS_TIME_FRAMES = new String[]{
            null, //Forever
            String.valueOf(-604800000L),  //Week
            String.valueOf(-(MONTH_IN_MILLIS)),  //Month
            String.valueOf(-(3 * MONTH_IN_MILLIS)),  //3 Months
            String.valueOf(-(6 * MONTH_IN_MILLIS)),  //6 Months
            String.valueOf(-31449600000L) //52 weeks
    };

    public static final String TOP_FAVS_STATUSES = "top_favs_statuses";
    public static final String TOP_FAVS_CLASSIFICATIONS = "top_favs_classifications";
    public static final String TOP_FAVS_GENRES = "top_favs_genres";

    /**
     * Both defaults are read once, when the class loads. A later change of the device time zone in
     * the same process is not reflected in them.
     */
    public static final String DEFAULT_TIME_ZONE = TimeZone.getDefault().getID();
    public static final boolean DEFAULT_USE_DST = TimeZone.getDefault().useDaylightTime();

    //Notification times
    public static String[] NOTIFICATION_TIMES = new String[]{
            String.valueOf(172800000L), //2days before
            String.valueOf(86400000L), //day before
            String.valueOf(57600000L), //16hr before
            String.valueOf(28800000L), //8hr before
            String.valueOf(14400000L), //4hr before
            String.valueOf(7200000L), //2hr before
            String.valueOf(3600000L), //1hr before
            String.valueOf(1800000L), //30min before
            "0", //when aired
            String.valueOf(-300000L), //5min after
            String.valueOf(-600000L), //10min after
            String.valueOf(-900000L), //15min after
            String.valueOf(-1800000L), //30min after
            String.valueOf(-3600000L), //1hr after
            String.valueOf(-7200000L), //2hr after
            String.valueOf(-14400000L), //4hr after
            String.valueOf(-28800000L), //8hr after
            String.valueOf(-57600000L), //16hr after
            String.valueOf(-86400000L), //1day after
            String.valueOf(-172800000L), //2days after
            String.valueOf(-345600000L), //4days after
            String.valueOf(-604800000L), //7days after
    };
    /**
     * -300,000 ms = -5 × 60,000, the same string as the "5min after" entry in NOTIFICATION_TIMES.
     */
    public static final String DEFAULT_SHOW_NOTIFICATION_TIME = String.valueOf(-300000L);

    /**
     * @return True if background data sync should be enabled, false otherwise
     */
    public static boolean isBackgroundDataSyncEnabled(Context context) {
        // Defaults to true, so sync is on until the user turns it off.
        return getSharedPrefs(context).getBoolean(BACKGROUND_DATA_SYNC, true);
    }

    /**
     * @return A string representing the users time zone
     */
    public static String getTimeZone(Context c) {
        // Falls back to the device zone captured at class load when the user never chose one.
        return getSharedPrefs(c).getString(TIME_ZONE, DEFAULT_TIME_ZONE);
    }

    /**
     * Sets the time zone the user has set
     */
    public static void setTimeZone(Context context, String tz) {
        // commit writes synchronously and blocks the calling thread, and its boolean result is
        // ignored here. SharedPreferences treats a null tz like remove, so getTimeZone then
        // returns DEFAULT_TIME_ZONE.
        getSharedPrefs(context).edit().putString(TIME_ZONE, tz).commit();
    }

    /**
     * @return True if the user should observe daylight savings in calculations, false otherwise
     */
    public static boolean useDST(Context context) {
        return getSharedPrefs(context).getBoolean(USE_DST, DEFAULT_USE_DST);
    }

    /**
     * @return True is show notifications are enabled in the user preferences
     */
    public static boolean showNotifications(Context context) {
        // Notifications stay off until the user enables them.
        return getSharedPrefs(context).getBoolean(NOTIFICATIONS, false);
    }

    /**
     * Disables show notifications
     */
    public static void disableNotifications(Context context) {
        getSharedPrefs(context).edit().putBoolean(NOTIFICATIONS, false).commit();
    }

    /**
     * @return The user set show notification time
     */
    public static String getNotificationTime(Context context) {
        // Returned as the stored string, not as a number.
        return getSharedPrefs(context).getString(NOTIFICATION_TIME, DEFAULT_SHOW_NOTIFICATION_TIME);
    }

    /**
     * @return True if if show reminders should be accompanied by a sound, false otherwise
     */
    public static boolean useSound(Context context) {
        return getSharedPrefs(context).getBoolean(NOTIFICATION_SOUND, true);
    }

    /**
     * @return True if if show reminders should cause the device to vibrate, false otherwise
     */
    public static boolean vibrate(Context context) {
        return getSharedPrefs(context).getBoolean(NOTIFICATION_VIBRATE, true);
    }

    /**
     * @return The user selected notification ringtone
     */
    public static String getRingtone(Context context) {
        return getSharedPrefs(context).getString(NOTIFICATION_RINGTONE, DEFAULT_SHOW_RINGTONE);
    }

    /**
     * @return The selected day limit
     */
    public static int getDayLimit(Context context) {
        // Integer.valueOf throws NumberFormatException if the stored string is not a whole number.
        // With nothing stored, "14" gives 14.
        return Integer.valueOf(getSharedPrefs(context).getString(DAY_LIMIT, DEFAULT_DAY_LIMIT));
    }

    /**
     * @return True if the user wants to show schedule date headings in addition to day
     * headings, false otherwise
     */
    public static boolean useDate(Context context) {
        return getSharedPrefs(context).getBoolean(USE_DATE, false);
    }

    /**
     * @return True if dates should always be shown, false otherwise
     */
    public static boolean alwaysUseDate(Context context) {
        return getSharedPrefs(context).getBoolean(ALWAYS_USE_DATE, false);
    }

    /**
     * @return The default on click behavior
     */
    public static OnClick getOnClick(Context context) {
        // OnClick.valueOf throws IllegalArgumentException for a stored string that names no
        // constant.
        return OnClick.valueOf(getSharedPrefs(context).getString(ON_CLICK, DEFAULT_ON_CLICK));
    }

    /**
     * @return True if the notification should be persistent, false otherwise
     */
    public static boolean persistentNotification(Context context) {
        return getSharedPrefs(context).getBoolean(PERSISTENT_NOTIFICATION, false);
    }

    /**
     * @return True if haptic feedback has been enabled by the user
     */
    public static boolean hapticFeedbackEnabled(Context context) {
        return getSharedPrefs(context).getBoolean(HAPTIC_FEEDBACK, false);
    }

    /**
     * @return The users theme selection
     */
    public static int getTheme(Context context) {
        String themePref = getSharedPrefs(context).getString(THEME, DEFAULT_THEME);
        String inAppThemeKey = null;
        // Only the two Holo themes need a purchase. Every other theme leaves inAppThemeKey null,
        // and the null check in hasTheme below lets it through. The premium key unlocks every
        // theme and is checked first, so the other checks are skipped once it is owned.
        switch(UtilTheme.getThemeResIdForTheme(themePref)) {
            case R.style.Theme_Holo_Light:
                inAppThemeKey = "com.cyvivia.android.inapp.theme.holo_light";
                break;
            case R.style.Theme_Holo_Dark:
                inAppThemeKey = "com.cyvivia.android.inapp.theme.holo_dark";
                break;
        }
        //Check that the in app item has been purchased
        boolean hasTheme = CyviViaApplication.getInAppPurchasingManager().isPurchased("com.cyvivia.android.inapp.premium_key") || inAppThemeKey == null || CyviViaApplication.getInAppPurchasingManager().isPurchased(inAppThemeKey);

        //If the user isn't premium or bought the theme, set it back to normal
        if(!hasTheme) {
            // This getter writes. An unowned theme is saved back as DEFAULT_THEME with a
            // synchronous commit, so the user's choice is lost, and later calls return the default
            // even if the purchase shows up afterwards. R.style.Theme_Default is returned directly
            // rather than by mapping DEFAULT_THEME through UtilTheme.
            getSharedPrefs(context).edit().putString(THEME, DEFAULT_THEME).commit();
            return R.style.Theme_Default;
        } else {
            // Maps themePref the same way as the switch above.
            return UtilTheme.getThemeResIdForTheme(themePref);
        }
    }

    /**
     * Sets the user's theme
     */
    public static void setTheme(Context context, String theme) {
        getSharedPrefs(context).edit().putString(THEME, theme).commit();
    }

    /**
     * @return The style id for dialog windows using the current theme
     */
    public static int getDialogTheme(Context context) {
        // getTheme may reset the stored theme as a side effect. Any theme not listed below,
        // including R.style.Theme_Default, falls through to the default dialog style.
        int themeRes = getTheme(context);
        switch(themeRes) {
            case R.style.Theme_Default_Light:
                return R.style.Theme_Default_Light_DialogWhenLarge;

            case R.style.Theme_Holo_Light:
                return R.style.Theme_Holo_Light_DialogWhenLarge;

            case R.style.Theme_Holo_Dark:
                return R.style.Theme_Holo_Dark_DialogWhenLarge;

        }

        return R.style.Theme_Default_DialogWhenLarge;
    }

    /**
     * @return the user selected ignored tags
     */
    public static ArrayList<String> getDisabledTags(Context context) {
        // "" is the default when no tags were saved. The result is copied into a new ArrayList, so
        // callers get a separate list they can modify.
        return new ArrayList<String>(UtilString.pipeDelimitedStringToList(getSharedPrefs(context).getString(DISABLED_TAGS, "")));
    }

    /**
     * @return the recent new threshold in hours selected by the user
     */
    public static int getRecentThreshold(Context context) {
        return getSharedPrefs(context).getInt(RECENT_THRESHOLD, DEFAULT_RECENT_THRESHOLD);
    }

    /**
     * @return true if the user wants to post their top favorites to Facebook, false otherwise
     */
    public static boolean postFavsToFacebook(Context context) {
        return getSharedPrefs(context).getBoolean(POST_FAVS_FB, false);
    }

    /**
     * @return true if the user wants to post episodes to Facebook, false otherwise
     */
    public static boolean postEpisodesToFacebook(Context context) {
        return getSharedPrefs(context).getBoolean(POST_EPISODES_FB, false);
    }

    /**
     * @return true if the user wants to post their top favorites to Twitter, false otherwise
     */
    public static boolean postFavsToTwitter(Context context) {
        return getSharedPrefs(context).getBoolean(POST_FAVS_TWIT, false);
    }

    /**
     * @return true if the user wants to post episodes to Twitter, false otherwise
     */
    public static boolean postEpisodesToTwitter(Context context) {
        return getSharedPrefs(context).getBoolean(POST_EPISODES_TWIT, false);
    }

    /**
     * @return true if the user wants to mark an episode as seen in trakt, false otherwise
     */
    public static boolean markEpisodeSeenTrakt(Context context) {
        return getSharedPrefs(context).getBoolean(MARK_EPISODE_SEEN_TRAKT, false);
    }

    /**
     * @return true if the user wants to mark an episode as unseen in trakt, false otherwise
     */
    public static boolean markEpisodeUnseenTrakt(Context context) {
        return getSharedPrefs(context).getBoolean(MARK_EPISODE_UNSEEN_TRAKT, false);
    }

    /**
     * @return true if the user wants show favorites to be added to the watch list on trakt, false otherwise
     */
    public static boolean addToWatchListTrakt(Context context) {
        return getSharedPrefs(context).getBoolean(ADD_TO_WATCH_LIST_TRAKT, false);
    }

    /**
     * @return true if the user wants shows to be removed from the watch list on trakt, false otherwise
     */
    public static boolean removeFromWatchListTrakt(Context context) {
        return getSharedPrefs(context).getBoolean(REMOVE_FROM_WATCH_LIST_TRAKT, false);
    }

    /**
     * @return true if the user wants to mark a season as seen in trakt, false otherwise
     */
    public static boolean markSeasonSeenTrakt(Context context) {
        return getSharedPrefs(context).getBoolean(MARK_SEASON_SEEN_TRAKT, false);
    }

    /**
     * @return true if the user wants to mark a season as unseen in trakt, false otherwise
     */
    public static boolean markSeasonUnseenTrakt(Context context) {
        return getSharedPrefs(context).getBoolean(MARK_SEASON_UNSEEN_TRAKT, false);
    }

    /**
     * @return true if the user wants to mark a show as seen in trakt, false otherwise
     */
    public static boolean markShowSeenTrakt(Context context) {
        return getSharedPrefs(context).getBoolean(MARK_SHOW_SEEN_TRAKT, false);
    }

    /**
     * @return true if the user wants to mark a show as unseen in trakt, false otherwise
     */
    public static boolean markShowUnseenTrakt(Context context) {
        return getSharedPrefs(context).getBoolean(MARK_SHOW_UNSEEN_TRAKT, false);
    }

    /**
     * @return The user defined pattern that should be used when posting their favorites to facebook
     */
    public static String getFbFavPostPattern(Context context) {
        // The defaults come from string resources, so they follow the device locale. The Facebook
        // and Twitter getters share the same default resource for each kind of post.
        return getSharedPrefs(context).getString(FB_FAV_POST_PATTERN, context.getString(R.string.post_fav_def_pattern));
    }

    /**
     * @return The user defined pattern that should be used when posting their upcoming and recently
     * aired episodes to facebook
     */
    public static String getFbEpisodePostPattern(Context context) {
        return getSharedPrefs(context).getString(FB_EPISODE_POST_PATTERN, context.getString(R.string.post_episode_def_pattern));
    }

    /**
     * @return The user defined pattern that should be used when posting their favorites to twitter
     */
    public static String getTwitterFavPostPattern(Context context) {
        return getSharedPrefs(context).getString(TWIT_FAV_POST_PATTERN, context.getString(R.string.post_fav_def_pattern));
    }

    /**
     * @return The user defined pattern that should be used when posting their upcoming and recently
     * aired episodes to twitter
     */
    public static String getTwitterEpisodePostPattern(Context context) {
        return getSharedPrefs(context).getString(TWIT_EPISODE_POST_PATTERN, context.getString(R.string.post_episode_def_pattern));
    }

    /**
     * @return True if the watched shows should be shown on the users home grid or false if they
     * should not.
     */
    public static boolean showWatchedOnHome(Context context) {
        return getSharedPrefs(context).getBoolean(HOME_SHOW_WATCHED, DEFAULT_HOME_SHOW_WATCHED);
    }

    /**
     * Sets the show watched on home preference
     * @param showWatched The state of the show watched on home preference
     */
    public static void setShowWatchedOnHome(Context context, boolean showWatched) {
        getSharedPrefs(context).edit().putBoolean(HOME_SHOW_WATCHED, showWatched).commit();
    }

    /**
     * @return The number of days to include in the home lists upcoming episodes list
     */
    public static int getHomeListFutureDays(Context context) {
        // The MAX constants for the home list and schedule day ranges are not applied by these
        // getters; a stored value is returned as is.
        return getSharedPrefs(context).getInt(HOME_LISTS_FUTURE_DAYS, DEFAULT_HOME_LISTS_FUTURE_DAYS);
    }

    /**
     * @return The number of days to include in the home lists recent episodes list
     */
    public static int getHomeListPastDays(Context context) {
        return getSharedPrefs(context).getInt(HOME_LISTS_PAST_DAYS, DEFAULT_HOME_LISTS_PAST_DAYS);
    }

    /**
     * @return The number of days in the future the schedule should expand to
     */
    public static int getScheduleFutureDays(Context context) {
        return getSharedPrefs(context).getInt(SCHEDULE_FUTURE_DAYS, DEFAULT_SCHEDULE_FUTURE_DAYS);
    }

    /**
     * @return The number of days in the past the schedule should expand to
     */
    public static int getSchedulePastDays(Context context) {
        return getSharedPrefs(context).getInt(SCHEDULE_PAST_DAYS, DEFAULT_SCHEDULE_PAST_DAYS);
    }

    /**
     * @return Whether the user wants the watched episodes on the schedule to be shown
     */
    public static boolean showWatchedOnSchedule(Context context) {
        return getSharedPrefs(context).getBoolean(SCHEDULE_SHOW_WATCHED, DEFAULT_SCHEDULE_SHOW_WATCHED);
    }

    /**
     * Sets the show watched on schedule preference
     * @param showWatched The state of the show watched on schedule preference
     */
    public static void setShowWatchedOnSchedule(Context context, boolean showWatched) {
        getSharedPrefs(context).edit().putBoolean(SCHEDULE_SHOW_WATCHED, showWatched).commit();
    }

    /**
     * @return True if the user is limiting episodes on the schedule
     */
    public static boolean limitEpisodesOnSchedule(Context context) {
        return getSharedPrefs(context).getBoolean(SCHEDULE_LIMIT_EPISODES, false);
    }

    /**
     * Sets the limit episodes on schedule preference
     * @param limit The state of the limit episodes on schedule preference
     */
    public static void setLimitEpisodesOnSchedule(Context context, boolean limit) {
        getSharedPrefs(context).edit().putBoolean(SCHEDULE_LIMIT_EPISODES, limit).commit();
    }

    /**
     * @return Whether the user wants to see upcoming items on the schedule as a list
     */
    public static boolean showUpcomingAsList(Context context) {
        return getSharedPrefs(context).getBoolean(SCHEDULE_SHOW_UPCOMING_AS_LIST, DEFAULT_SCHEDULE_SHOW_UPCOMING_AS_LIST);
    }

    /**
     * Sets the show upcoming as list preference
     * @param showUpcomingAsList The state of the show upcoming as list preference
     */
    public static void setShowUpcomingAsList(Context context, boolean showUpcomingAsList) {
        getSharedPrefs(context).edit().putBoolean(SCHEDULE_SHOW_UPCOMING_AS_LIST, showUpcomingAsList).commit();
    }

    /**
     * @return Whether the user wants today's episodes to show in the to do list
     */
    public static boolean includeTodaysEpisodes(Context context) {
        // Defaults to true with no named constant, unlike the other to-do flags.
        return getSharedPrefs(context).getBoolean(TODO_INCLUDE_TODAY, true);
    }

    /**
     * Sets whether todays episodes should be included in the todo view
     * @param include The users include todays episodes preference
     */
    public static void setIncludeTodaysEpisodesInTodo(Context context, boolean include) {
        getSharedPrefs(context).edit().putBoolean(TODO_INCLUDE_TODAY, include).commit();
    }

    /**
     * @return Whether the user wants watched episodes on the todo list
     */
    public static boolean showWatchedInTodo(Context context) {
        return getSharedPrefs(context).getBoolean(TODO_SHOW_WATCHED, DEFAULT_TODO_SHOW_WATCHED);
    }

    /**
     * Sets whether watched episodes should be included in the todo
     * @param showWatched The users show watched preference for the todo list
     */
    public static void setShowWatchedInTodo(Context context, boolean showWatched) {
        getSharedPrefs(context).edit().putBoolean(TODO_SHOW_WATCHED, showWatched).commit();
    }

    /**
     * @return Whether the user wants unaired episodes on the todo list
     */
    public static boolean showUpcomingInTodo(Context context) {
        return getSharedPrefs(context).getBoolean(TODO_SHOW_UPCOMING, DEFAULT_TODO_SHOW_UPCOMING);
    }

    /**
     * Sets whether unaired episodes should be included in the todo
     * @param showUpcoming The users show upcoming preference for the todo list
     */
    public static void setShowUpcomingInTodo(Context context, boolean showUpcoming) {
        getSharedPrefs(context).edit().putBoolean(TODO_SHOW_UPCOMING, showUpcoming).commit();
    }

    /**
     * @return The amount of favorites to include in the top favs list
     */
    public static int getTopFavsAmount(Context context) {
        return getSharedPrefs(context).getInt(UserPreferences.TOP_FAVS_AMOUNT, UserPreferences.DEFAULT_TOP_FAVS_AMOUNT);
    }

    /**
     * Sets the amount of favorites to include in the top favs list
     */
    public static void setTopFavsAmount(Context context, int topFavsAmount) {
        getSharedPrefs(context).edit().putInt(UserPreferences.TOP_FAVS_AMOUNT, topFavsAmount).commit();
    }

    /**
     * @return The time frame in which favs were added that shows to be included in the top favs list
     */
    public static int getTopFavsTimeFrame(Context context) {
        return getSharedPrefs(context).getInt(UserPreferences.TOP_FAVS_TIME_FRAME, UserPreferences.DEFAULT_TOP_FAVS_TIME_FRAME);
    }

    /**
     * Sets the time frame in which favs were added that shows to be included in the top favs list
     */
    public static void setTopFavsTimeFrame(Context context, int timeFrame) {
        getSharedPrefs(context).edit().putInt(UserPreferences.TOP_FAVS_TIME_FRAME, timeFrame).commit();
    }

    /**
     * @return All the user navigable statuses the user has selected to be included in selecting top
     * user favorite shows.
     */
    public static boolean[] getTopFavsStatuses(Context context) {
        // Stored as one pipe-joined string with a "true" or "false" token per item, in the order
        // written by setTopFavsStatuses.
        String selStatusesStr = getSharedPrefs(context).getString(UserPreferences.TOP_FAVS_STATUSES, null);
        boolean[] checkedItems;
        //If null then none have been defined yet, otherwise use the already set ones
        if(selStatusesStr == null) {
            // Nothing saved yet, or cleared by passing null to the setter: one entry per item of
            // R.array.statuses, all false.
            checkedItems = new boolean[context.getResources().getStringArray(R.array.statuses).length];
        } else {
            List<String> selStatuses = UtilString.pipeDelimitedStringToList(selStatusesStr);
            // The length comes from the stored string, not from R.array.statuses. If that resource
            // gains or loses items, the returned array no longer matches it until the setter saves
            // a new selection.
            checkedItems = new boolean[selStatuses.size()];

            for(int i=0; i < checkedItems.length; i++) {
                // Boolean.valueOf gives true only for "true", ignoring case; any other token reads
                // as false.
                checkedItems[i] = Boolean.valueOf(selStatuses.get(i));
            }
        }
        return checkedItems;
    }

    /**
     * Sets the selected statuses
     * @param checkedStatuses Array representing which status have been selected by the user
     */
    public static void setTopFavsStatuses(Context context, boolean[] checkedStatuses) {
        // null removes the key, so the getter goes back to its all-false default sized from the
        // resource array.
        if(checkedStatuses == null) {
            getSharedPrefs(context).edit().remove(UserPreferences.TOP_FAVS_STATUSES).commit();
        } else {
            String[] selStatuses = new String[checkedStatuses.length];
            for (int i = 0; i < selStatuses.length; i++) {
                // String.valueOf(boolean) writes "true" or "false", which the getter reads back
                // unchanged. Example: {true, false, true} is saved as three pipe-joined tokens.
                selStatuses[i] = String.valueOf(checkedStatuses[i]) ;
            }
            getSharedPrefs(context).edit().putString(UserPreferences.TOP_FAVS_STATUSES, UtilString.stringsToPipeDelimitedString(selStatuses)).commit();
        }
    }

    /**
     * @return All the navigable classifications the user has selected to be included in selecting top
     * user favorite shows.
     */
    public static boolean[] getTopFavsClassifications(Context context) {
        // Same stored format and fallback as getTopFavsStatuses, with R.array.classifications
        // setting the default length.
        String selClsStr = getSharedPrefs(context).getString(UserPreferences.TOP_FAVS_CLASSIFICATIONS, null);
        boolean[] checkedItems;
        //If null then none have been defined yet, otherwise use the already set ones
        if(selClsStr == null) {
            checkedItems = new boolean[context.getResources().getStringArray(R.array.classifications).length];
        } else {
            List<String> selCls = UtilString.pipeDelimitedStringToList(selClsStr);
            checkedItems = new boolean[selCls.size()];

            for(int i=0; i < checkedItems.length; i++) {
                checkedItems[i] = Boolean.valueOf(selCls.get(i));
            }
        }
        return checkedItems;
    }

    /**
     * Sets the selected classifications
     * @param checkedClassifications Array representing which classification have been selected by the user
     */
    public static void setTopFavsClassifications(Context context, boolean[] checkedClassifications) {
        // Mirrors setTopFavsStatuses; null clears the key.
        if(checkedClassifications == null) {
            getSharedPrefs(context).edit().remove(UserPreferences.TOP_FAVS_CLASSIFICATIONS).commit();
        } else {
            String[] selCls = new String[checkedClassifications.length];
            for (int i = 0; i < selCls.length; i++) {
                selCls[i] = String.valueOf(checkedClassifications[i]) ;
            }
            getSharedPrefs(context).edit().putString(UserPreferences.TOP_FAVS_CLASSIFICATIONS, UtilString.stringsToPipeDelimitedString(selCls)).commit();
        }
    }

    /**
     * @return All the navigable genres the user has selected to be included in selecting top
     * user favorite shows.
     */
    public static boolean[] getTopFavsGenres(Context context) {
        // Same stored format and fallback as getTopFavsStatuses, with R.array.genres setting the
        // default length.
        String selGenresStr = getSharedPrefs(context).getString(UserPreferences.TOP_FAVS_GENRES, null);
        boolean[] checkedItems;
        //If null then none have been defined yet, otherwise use the already set ones
        if(selGenresStr == null) {
            checkedItems = new boolean[context.getResources().getStringArray(R.array.genres).length];
        } else {
            List<String> selGenres = UtilString.pipeDelimitedStringToList(selGenresStr);
            checkedItems = new boolean[selGenres.size()];

            for(int i=0; i < checkedItems.length; i++) {
                checkedItems[i] = Boolean.valueOf(selGenres.get(i));
            }
        }
        return checkedItems;
    }

    /**
     * Sets the selected genres
     * @param checkedGenres Array representing which genres have been selected by the user
     */
    public static void setTopFavsGenres(Context context, boolean[] checkedGenres) {
        if(checkedGenres == null) {
            getSharedPrefs(context).edit().remove(UserPreferences.TOP_FAVS_GENRES).commit();
        } else {
            String[] selGenres = new String[checkedGenres.length];
            for (int i = 0; i < selGenres.length; i++) {
                selGenres[i] = String.valueOf(checkedGenres[i]) ;
            }
            getSharedPrefs(context).edit().putString(UserPreferences.TOP_FAVS_GENRES, UtilString.stringsToPipeDelimitedString(selGenres)).commit();
        }
    }

    /**
     * @return All the user navigable statuses the user has selected to be included in sorting
     * favorite shows.
     */
    public static boolean[] getMyShowsStatuses(Context context) {
        // Same stored format and fallback as getTopFavsStatuses, under a separate key for My
        // Shows.
        String selStatusesStr = getSharedPrefs(context).getString(UserPreferences.MY_SHOWS_STATUSES, null);
        boolean[] checkedItems;
        //If null then none have been defined yet, otherwise use the already set ones
        if(selStatusesStr == null) {
            checkedItems = new boolean[context.getResources().getStringArray(R.array.statuses).length];
        } else {
            List<String> selStatuses = UtilString.pipeDelimitedStringToList(selStatusesStr);
            checkedItems = new boolean[selStatuses.size()];

            for(int i=0; i < checkedItems.length; i++) {
                checkedItems[i] = Boolean.valueOf(selStatuses.get(i));
            }
        }
        return checkedItems;
    }

    /**
     * Sets the selected statuses
     * @param checkedStatuses Array representing which status have been selected by the user
     */
    public static void setMyShowsStatuses(Context context, boolean[] checkedStatuses) {
        if(checkedStatuses == null) {
            getSharedPrefs(context).edit().remove(UserPreferences.MY_SHOWS_STATUSES).commit();
        } else {
            String[] selStatuses = new String[checkedStatuses.length];
            for (int i = 0; i < selStatuses.length; i++) {
                selStatuses[i] = String.valueOf(checkedStatuses[i]) ;
            }
            getSharedPrefs(context).edit().putString(UserPreferences.MY_SHOWS_STATUSES, UtilString.stringsToPipeDelimitedString(selStatuses)).commit();
        }
    }

    /**
     * @return All the navigable classifications the user has selected to be included in sorting
     * favorite shows.
     */
    public static boolean[] getMyShowsClassifications(Context context) {
        // Same stored format and fallback as getTopFavsStatuses, with R.array.classifications
        // setting the default length.
        String selClsStr = getSharedPrefs(context).getString(UserPreferences.MY_SHOWS_CLASSIFICATIONS, null);
        boolean[] checkedItems;
        //If null then none have been defined yet, otherwise use the already set ones
        if(selClsStr == null) {
            checkedItems = new boolean[context.getResources().getStringArray(R.array.classifications).length];
        } else {
            List<String> selCls = UtilString.pipeDelimitedStringToList(selClsStr);
            checkedItems = new boolean[selCls.size()];

            for(int i=0; i < checkedItems.length; i++) {
                checkedItems[i] = Boolean.valueOf(selCls.get(i));
            }
        }
        return checkedItems;
    }

    /**
     * Sets the selected classifications
     * @param checkedClassifications Array representing which classification have been selected by the user
     */
    public static void setMyShowsClassifications(Context context, boolean[] checkedClassifications) {
        if(checkedClassifications == null) {
            getSharedPrefs(context).edit().remove(UserPreferences.MY_SHOWS_CLASSIFICATIONS).commit();
        } else {
            String[] selCls = new String[checkedClassifications.length];
            for (int i = 0; i < selCls.length; i++) {
                selCls[i] = String.valueOf(checkedClassifications[i]) ;
            }
            getSharedPrefs(context).edit().putString(UserPreferences.MY_SHOWS_CLASSIFICATIONS, UtilString.stringsToPipeDelimitedString(selCls)).commit();
        }
    }

    /**
     * @return All the navigable genres the user has selected to be included in sorting
     * favorite shows.
     */
    public static boolean[] getMyShowsGenres(Context context) {
        // Same stored format and fallback as getTopFavsStatuses, with R.array.genres setting the
        // default length.
        String selGenresStr = getSharedPrefs(context).getString(UserPreferences.MY_SHOWS_GENRES, null);
        boolean[] checkedItems;
        //If null then none have been defined yet, otherwise use the already set ones
        if(selGenresStr == null) {
            checkedItems = new boolean[context.getResources().getStringArray(R.array.genres).length];
        } else {
            List<String> selGenres = UtilString.pipeDelimitedStringToList(selGenresStr);
            checkedItems = new boolean[selGenres.size()];

            for(int i=0; i < checkedItems.length; i++) {
                checkedItems[i] = Boolean.valueOf(selGenres.get(i));
            }
        }
        return checkedItems;
    }

    /**
     * Sets the selected genres
     * @param checkedGenres Array representing which genres have been selected by the user
     */
    public static void setMyShowsGenres(Context context, boolean[] checkedGenres) {
        if(checkedGenres == null) {
            getSharedPrefs(context).edit().remove(UserPreferences.MY_SHOWS_GENRES).commit();
        } else {
            String[] selGenres = new String[checkedGenres.length];
            for (int i = 0; i < selGenres.length; i++) {
                selGenres[i] = String.valueOf(checkedGenres[i]) ;
            }
            getSharedPrefs(context).edit().putString(UserPreferences.MY_SHOWS_GENRES, UtilString.stringsToPipeDelimitedString(selGenres)).commit();
        }
    }

    /**
     * @return The list of tags that should be included as a tabs in the My Shows view
     */
    public static ArrayList<String> getMyShowsTagTabs(Context context) {
        // Same storage and copying as getDisabledTags, under its own key; the tag getters below
        // follow the same pattern.
        return new ArrayList<String>(UtilString.pipeDelimitedStringToList(getSharedPrefs(context).getString(MY_SHOWS_TAG_TABS, "")));
    }

    /**
     * Sets whether watched shows in My Shows view should be hidden or not
     */
    public static void setShouldHideWatchedInMyShows(Context context, boolean shouldHide) {
        getSharedPrefs(context).edit().putBoolean(MY_SHOWS_HIDE_WATCHED_SHOWS, shouldHide).commit();
    }

    /**
     * @return True if watched shows should be hidden, false otherwise
     */
    public static boolean shouldHideWatchedInMyShows(Context context) {
        return getSharedPrefs(context).getBoolean(UserPreferences.MY_SHOWS_HIDE_WATCHED_SHOWS, false);
    }


    /**
     * @return The list of tags included in the schedule
     */
    public static ArrayList<String> getMyScheduleTags(Context context) {
        return new ArrayList<String>(UtilString.pipeDelimitedStringToList(getSharedPrefs(context).getString(SCHEDULE_TAGS, "")));
    }

    /**
     * @return The list of tags included in the To Do list
     */
    public static ArrayList<String> getTodoTags(Context context) {
        return new ArrayList<String>(UtilString.pipeDelimitedStringToList(getSharedPrefs(context).getString(TODO_TAGS, "")));
    }

    /**
     * @return The list of tags that are included in the show reminders
     */
    public static ArrayList<String> getNotificationIncludedTags(Context context) {
        return new ArrayList<String>(UtilString.pipeDelimitedStringToList(getSharedPrefs(context).getString(NOTIFICATION_INCLUDED_TAGS, "")));
    }

    /**
     * @return The list of tags that are included in the home list
     */
    public static ArrayList<String> getHomeListTags(Context context) {
        return new ArrayList<String>(UtilString.pipeDelimitedStringToList(getSharedPrefs(context).getString(HOME_LIST_TAGS, "")));
    }

    /**
     * @return True if the user has opted to display specials in show information, false otherwise
     */
    public static boolean includeSpecials(Context context) {
        return getSharedPrefs(context).getBoolean(SHOW_SPECIALS, false);
    }

    /**
     * @return True if the user has opted to always sort by first letter, false otherwise
     */
    public static boolean shouldAlwaysSortByFirstLetter(Context context) {
        return getSharedPrefs(context).getBoolean(ALWAYS_SORT_BY_FIRST_LETTER, false);
    }

    /**
     * @return Returns the shared preferences for user settings
     */
    public static SharedPreferences getSharedPrefs(Context context) {
        // MODE_MULTI_PROCESS makes getSharedPreferences reload the file when another process has
        // changed it since it was loaded, so values written in one process are seen in another.
        // Every accessor in this class comes through here, so renaming SHARED_PREFS leaves all
        // saved settings behind and every getter falls back to its default. Each key has to be
        // written with the same type it is read with; a key read with getInt but stored as a
        // String makes SharedPreferences throw ClassCastException.
        return context.getSharedPreferences(SHARED_PREFS, Context.MODE_MULTI_PROCESS);
    }


    //Static constants
    public final static String SHARED_PREFS = "com.cyvivia_user_preferences";
}
