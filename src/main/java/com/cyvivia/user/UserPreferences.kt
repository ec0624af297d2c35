/*
 * Keeps the user's app settings in one private SharedPreferences file and exposes each one as a
 * typed getter and setter pair. Every read passes an explicit default, so an unset key yields that
 * value. Every write goes through edit().apply(), which updates the in-memory values at once and
 * saves to disk in the background. Some settings are also exposed as rx-preferences Preference or
 * Observable wrappers over the same SharedPreferences instance, so writes made through the plain
 * setters reach their subscribers. Several numeric settings are stored as strings and parsed on
 * each read, and a few values are checked or repaired on write or read.
 */
package com.cyvivia.user

import android.content.Context
import android.content.SharedPreferences
import com.f2prateek.rx.preferences.Preference
import com.f2prateek.rx.preferences.RxSharedPreferences
import com.cyvivia.navigation.NavigationMode
import com.cyvivia.presentation.ui.theme.AppTheme
import com.cyvivia.presentation.ui.theme.ThemeMode
import com.cyvivia.presentation.util.EpisodeDisplayUtils
import com.cyvivia.topfavs.TopFavsTimeFrame
import rx.Observable

/**
 * Stores and provides access to user specific preferences.
 */
class UserPreferences(context: Context) {

    /**
     * Preference keys and the values stored under them. Existing saved settings are found by these
     * exact strings, so renaming a key makes its stored value unreachable and the getter falls
     * back to its default.
     */
    companion object {
        const val SHARED_PREFERENCES_NAME = "com.cyvivia_user_preferences"

        const val TERMS_AND_CONDITIONS_AGREED_VERSION = "terms_and_conditions_agreed_version"
        const val USER_NAME = "user_name"
        const val INITIAL_SYNC_PERFORMED = "initial_sync_performed"
        const val LAST_DATA_SYNC = "last_data_sync"
        const val INCLUDE_SPECIALS = "include_specials"
        const val EPISODE_NUMBER_FORMAT = "episode_number_format"
        const val SORT_BY_FIRST_LETTER = "sort_by_first_letter"
        const val GROUP_EPISODES_IN_SCHEDULE = "group_episodes_in_schedule"
        const val LAST_PURCHASE_SYNC = "last_purchase_sync"
        const val LAST_SHOW_SUGGESTION_DOWNLOAD = "last_show_suggestion_download"
        const val THEME_MODE = "theme_mode"
        const val DARK_THEME = "dark_theme"
        const val LIGHT_THEME = "light_theme"
        const val NAVIGATION_MODE = "navigation_mode"
        const val DEFAULT_SCREEN = "default_screen"
        const val BACK_BUTTON_EXITS = "back_button_exits"
        const val EPISODE_NOTIFICATIONS = "episode_notifications"
        /**
         * These two are values stored under NOTIFICATION_SHOWS, not keys. "1" selects favorites
         * and "2" selects tagged shows.
         */
        const val NOTIFICATION_SHOWS_TAGS = "2"
        const val NOTIFICATION_SHOWS_FAVORITES = "1"
        const val NOTIFICATION_SHOWS = "episode_notification_shows"
        const val EPISODE_NOTIFICATION_SHOW_TAGS = "episode_notification_show_tags"
        const val NOTIFICATION_TIME_OFFSET = "notification_time_offset"
        const val NOTIFICATION_RINGTONE = "notification_ringtone"
        const val NOTIFICATION_VIBRATION = "notification_vibration"

        const val CALENDAR_SYNC_ENABLED = "calendar_sync_enabled"
        const val CALENDAR_SYNC_CALENDAR_ID = "calendar_sync_calendar_id"
        /**
         * Values for CALENDAR_SYNC_SHOWS, with the same "1" and "2" scheme as the notification
         * values above.
         */
        const val CALENDAR_SYNC_SHOWS_TAGS = "2"
        const val CALENDAR_SYNC_SHOWS_FAVORITES = "1"
        const val CALENDAR_SYNC_SHOWS = "calendar_sync_shows"
        const val CALENDAR_SYNC_SELECTED_SHOW_TAGS = "calendar_sync_show_tags"
        const val CALENDAR_SYNC_REMINDER_TIME = "calendar_sync_reminder_time"
        /**
         * Default for calendarSyncCalendarId when no calendar has been chosen.
         */
        const val CALENDAR_SYNC_NO_CALENDAR = -1

        /**
         * Valid sort options are the range 0 to 4. The userShowsSortOption setter replaces
         * anything outside it with USER_SHOWS_SORT_BY_TITLE.
         */
        const val USER_SHOWS_SORT_BY_TITLE = 0
        const val USER_SHOWS_SORT_BY_STATUS = 1
        const val USER_SHOWS_SORT_BY_NETWORK = 2
        const val USER_SHOWS_SORT_BY_PROGRESS_ASC = 3
        const val USER_SHOWS_SORT_BY_PROGRESS_DESC = 4
        const val SCHEDULE_FILTERS_PAST_DAYS = "schedule_filter_past_days"
        const val SCHEDULE_FILTERS_FUTURE_DAYS = "schedule_filter_future_days"
        /**
         * These maxima also serve as the defaults for scheduleFilterPastDays and
         * scheduleFilterFutureDays. Their setters do not clamp to them.
         */
        const val SCHEDULE_FILTERS_FUTURE_DAYS_MAX = 90
        const val SCHEDULE_FILTERS_PAST_DAYS_MAX = 90
        /**
         * Format template filled in with a tag id, so tag 42 gives
         * "user_shows_filter_tag_42_selected". Each tag gets its own boolean key.
         */
        const val USER_SHOWS_FILTERS_TAG_SELECTED = "user_shows_filter_tag_%d_selected"
        const val USER_SHOWS_SHOW_AIRING = "shows_show_airing"
        const val USER_SHOWS_SHOW_NON_AIRING = "shows_show_non_airing"
        const val USER_SHOWS_SHOW_WATCHED = "shows_show_watched"
        const val USER_SHOWS_INCLUDE_HIDDEN = "shows_include_hidden"
        const val USER_SHOWS_VIEW_AS_LIST = "shows_view_as_list"
        const val USER_SHOWS_STATUS_FILTERS = "shows_status_filters"
        const val USER_SHOWS_GENRE_FILTERS = "shows_genre_filters"
        const val USER_SHOWS_SORT = "shows_sort"
        const val SCHEDULE_FILTERS_TAG_SELECTED = "schedule_filter_tag_%d_selected"
        const val SCHEDULE_FILTERS_SHOW_WATCHED_CHECKED = "schedule_filter_show_watched_checked"
        const val SCHEDULE_FILTERS_INCLUDE_HIDDEN = "schedule_filter_include_hidden"
        const val TO_DO_FILTERS_TAG_SELECTED = "to_do_filter_tag_%d_selected"
        const val TO_DO_FILTERS_INCLUDE_UPCOMING = "to_do_filter_include_upcoming"
        const val TO_DO_FILTERS_INCLUDE_HIDDEN = "to_do_filter_include_hidden"
        const val TO_DO_FILTERS_INCLUDE_TODAY = "to_do_filter_include_today"
        const val TO_DO_SORT = "to_do_sort"
        const val TO_DO_SORT_BY_TITLE = 0
        const val TO_DO_SORT_BY_PROGRESS_ASC = 1
        const val TO_DO_SORT_BY_PROGRESS_DESC = 2
        const val TO_DO_SORT_BY_TOTAL_UNWATCHED_ASC = 3
        const val TO_DO_SORT_BY_TOTAL_UNWATCHED_DESC = 4
        const val TOP_FAVS_STATUS_FILTERS = "top_favs_status_filters"
        const val TOP_FAVS_GENRE_FILTERS = "top_favs_genre_filters"
        const val TOP_FAVS_TIME_FRAME = "top_favs_time_frame"
        const val DEFAULT_NOTIFICATION_RINGTONE = "content://settings/system/notification_sound"
        const val TRAKT_LOGIN_SNACKBAR_SHOWN = "trakt_login_snackbar_shown"

        /**
         * Fallback used both when no time frame is stored and when the stored ordinal is past the
         * end of TopFavsTimeFrame.values().
         */
        val DEFAULT_TOP_FAVS_TIME_FRAME = TopFavsTimeFrame.THIS_WEEK
    }

    /**
     * Public, so other code can read or write this file directly. rxSharedPreferences wraps this
     * same instance and sees those changes as well.
     */
    val sharedPrefs: SharedPreferences =
        context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Backs the observable accessors. Its Preference objects watch the keys of sharedPrefs rather
     * than keeping a separate copy.
     */
    private val rxSharedPreferences: RxSharedPreferences = RxSharedPreferences.create(sharedPrefs)


    /**
     * Returns 0 until a version has been stored, so any positive required version counts as not
     * yet agreed.
     */
    var termsAndConditionsAgreedVersion: Int
        get() = sharedPrefs.getInt(TERMS_AND_CONDITIONS_AGREED_VERSION, 0)
        set(version) = sharedPrefs.edit().putInt(TERMS_AND_CONDITIONS_AGREED_VERSION, version).apply()

    val userName: String?
        get() = sharedPrefs.getString(USER_NAME, null)

    fun setUserName(name: String) = sharedPrefs.edit().putString(USER_NAME, name).apply()

    fun initialSyncPerformed(): Boolean = sharedPrefs.getBoolean(INITIAL_SYNC_PERFORMED, false)

    fun setInitialSyncPerformed(performed: Boolean) =
        sharedPrefs.edit().putBoolean(INITIAL_SYNC_PERFORMED, performed).apply()

    /**
     * Defaults to 0, so on first run shouldPerformDataSync sees a huge gap and returns true.
     */
    var lastDataSync: Long
        get() = sharedPrefs.getLong(LAST_DATA_SYNC, 0)
        set(lastReceiverOperationMillis) = sharedPrefs.edit().putLong(LAST_DATA_SYNC, lastReceiverOperationMillis).apply()

    /**
     * Returns true once at least two days have passed since lastDataSync.
     */
    fun shouldPerformDataSync(): Boolean {
        val lastUpdate = lastDataSync
        val millisSinceLastUpdate = System.currentTimeMillis() - lastUpdate
        // 1000 * 60 * 60 * 24 * 2 = 172,800,000 ms, which fits in an Int. A sync one day ago gives
        // 86,400,000 and returns false. If the clock is set earlier than lastDataSync, the
        // difference is negative and the result is false.
        return millisSinceLastUpdate >= 1000 * 60 * 60 * 24 * 2
    }

    fun setIncludeSpecials(include: Boolean) = sharedPrefs.edit().putBoolean(INCLUDE_SPECIALS, include).apply()

    fun includeSpecials(): Boolean = sharedPrefs.getBoolean(INCLUDE_SPECIALS, false)

    /**
     * Same key and default as includeSpecials, so a value written by setIncludeSpecials shows up
     * through this Preference.
     */
    fun includeSpecialsObservable(): Preference<Boolean> {
        return rxSharedPreferences.getBoolean(INCLUDE_SPECIALS, false)
    }

    /**
     * Stored as a string and parsed with toInt on each read. A stored value that is not a number
     * throws NumberFormatException. The !! depends on the non-null default passed to getString.
     */
    val episodeNumberFormat: Int
        get() = sharedPrefs
            .getString(EPISODE_NUMBER_FORMAT, EpisodeDisplayUtils.EPISODE_FORMAT_X.toString())!!
            .toInt()

    /**
     * Exposes the raw stored string, so subscribers must do the same toInt conversion as
     * episodeNumberFormat.
     */
    fun getEpisodeNumberFormatObservable(): Preference<String> {
        return rxSharedPreferences.getString(EPISODE_NUMBER_FORMAT, EpisodeDisplayUtils.EPISODE_FORMAT_X.toString())
    }

    fun sortByFirstLetter(): Boolean = sharedPrefs.getBoolean(SORT_BY_FIRST_LETTER, false)

    fun setSortByFirstLetter(enabled: Boolean) =
        sharedPrefs.edit().putBoolean(SORT_BY_FIRST_LETTER, enabled).apply()

    /**
     * Unlike most flags here, grouping is on when the key is unset.
     */
    fun groupEpisodesInSchedule(): Boolean = sharedPrefs.getBoolean(GROUP_EPISODES_IN_SCHEDULE, true)

    var lastPurchaseSync: Long
        get() = sharedPrefs.getLong(LAST_PURCHASE_SYNC, 0)
        set(time) = sharedPrefs.edit().putLong(LAST_PURCHASE_SYNC, time).apply()

    var lastShowSuggestionDownload: Long
        get() = sharedPrefs.getLong(LAST_SHOW_SUGGESTION_DOWNLOAD, 0)
        set(time) = sharedPrefs.edit().putLong(LAST_SHOW_SUGGESTION_DOWNLOAD, time).apply()

    /**
     * Theme mode is stored by its key() string and turned back into a value with
     * ThemeMode.valueOfKey.
     */
    var themeMode: ThemeMode
        get() {
            val key = sharedPrefs.getString(THEME_MODE, ThemeMode.default().key())!!
            return ThemeMode.valueOfKey(key)
        }
        set(themeMode) = sharedPrefs.edit().putString(THEME_MODE, themeMode.key()).apply()

    /**
     * Dark and light themes are kept under separate keys, each with its own default, so changing
     * one does not affect the other.
     */
    var darkTheme: AppTheme
        get() {
            val key = sharedPrefs.getString(DARK_THEME, AppTheme.DEFAULT_DARK.key())!!
            return AppTheme.valueOfKey(key)
        }
        set(appTheme) = sharedPrefs.edit().putString(DARK_THEME, appTheme.key()).apply()

    var lightTheme: AppTheme
        get() {
            val key = sharedPrefs.getString(LIGHT_THEME, AppTheme.DEFAULT_LIGHT.key())!!
            return AppTheme.valueOfKey(key)
        }
        set(appTheme) = sharedPrefs.edit().putString(LIGHT_THEME, appTheme.key()).apply()

    /**
     * Stored as the enum ordinal in string form, for example "1". Reordering NavigationMode
     * changes which mode a saved value selects. An index outside values() throws.
     */
    val navigationMode: NavigationMode
        get() {
            val index = sharedPrefs.getString(NAVIGATION_MODE, NavigationMode.BOTH.ordinal.toString())!!
            return NavigationMode.values()[index.toInt()]
        }

    /**
     * Applies the same ordinal-to-enum mapping as navigationMode to each string the preference
     * emits.
     */
    fun getNavigationModeObservable(): Observable<NavigationMode> {
        return rxSharedPreferences.getString(NAVIGATION_MODE, NavigationMode.BOTH.ordinal.toString())
            .asObservable()
            .map { NavigationMode.values()[it.toInt()] }
    }

    /**
     * Stored as a numeric string with default "0", and parsed on each read.
     */
    val defaultScreen: Int
        get() = sharedPrefs.getString(DEFAULT_SCREEN, "0")!!.toInt()

    fun backButtonExits(): Boolean = sharedPrefs.getBoolean(BACK_BUTTON_EXITS, false)

    fun showEpisodeNotifications(): Boolean = sharedPrefs.getBoolean(EPISODE_NOTIFICATIONS, false)

    fun setShowEpisodeNotifications(show: Boolean) {
        sharedPrefs.edit().putBoolean(EPISODE_NOTIFICATIONS, show).apply()
    }

    /**
     * Defaults to favorites. Any stored value other than "1" or "2" makes both checks below return
     * false.
     */
    val notificationShows: String
        get() = sharedPrefs.getString(NOTIFICATION_SHOWS, NOTIFICATION_SHOWS_FAVORITES)!!

    fun showNotificationsForTags(): Boolean = NOTIFICATION_SHOWS_TAGS == notificationShows

    fun showNotificationsForFavorites(): Boolean = NOTIFICATION_SHOWS_FAVORITES == notificationShows

    /**
     * SharedPreferences has no set of longs, so tag ids are kept as a string set and parsed with
     * toLong on read. The list order follows the set's iteration order, not the order written.
     * Duplicates collapse, so [3, 3, 7] reads back as two ids.
     */
    var episodeNotificationShowTags: List<Long>
        get() {
            val tags = sharedPrefs.getStringSet(EPISODE_NOTIFICATION_SHOW_TAGS, setOf())!!
            return tags.map { it.toLong() }.toMutableList()
        }
        set(tagIds) = sharedPrefs.edit().putStringSet(EPISODE_NOTIFICATION_SHOW_TAGS, tagIds.map { it.toString() }.toMutableSet()).apply()

    /**
     * Offset in milliseconds, kept as a string. The default -10 * 60 * 1000 = -600,000 ms, which
     * is ten minutes before air time.
     */
    var notificationTimeOffset: Long
        get() = sharedPrefs.getString(NOTIFICATION_TIME_OFFSET, (-10 * 60 * 1000).toString())!!.toLong()
        set(offset) = sharedPrefs.edit().putString(NOTIFICATION_TIME_OFFSET, offset.toString()).apply()

    var notificationRingtoneUri: String
        get() = sharedPrefs.getString(NOTIFICATION_RINGTONE, DEFAULT_NOTIFICATION_RINGTONE)!!
        set(uri) = sharedPrefs.edit().putString(NOTIFICATION_RINGTONE, uri).apply()

    fun setShouldNotificationVibrate(vibrate: Boolean) =
        sharedPrefs.edit().putBoolean(NOTIFICATION_VIBRATION, vibrate).apply()

    fun shouldNotificationVibrate(): Boolean = sharedPrefs.getBoolean(NOTIFICATION_VIBRATION, false)

    /**
     * Calendar sync is off until it is explicitly enabled.
     */
    var isCalendarSyncEnabled: Boolean
        get() = sharedPrefs.getBoolean(CALENDAR_SYNC_ENABLED, false)
        set(enabled) = sharedPrefs.edit().putBoolean(CALENDAR_SYNC_ENABLED, enabled).apply()

    /**
     * Same "1" or "2" scheme as notificationShows, defaulting to favorites.
     */
    val calendarSyncShows: String
        get() = sharedPrefs.getString(CALENDAR_SYNC_SHOWS, CALENDAR_SYNC_SHOWS_FAVORITES)!!

    fun syncCalendarForTags(): Boolean = CALENDAR_SYNC_SHOWS_TAGS == calendarSyncShows

    fun syncCalendarForFavorites(): Boolean = CALENDAR_SYNC_SHOWS_FAVORITES == calendarSyncShows

    /**
     * Same string-set encoding as episodeNotificationShowTags, under a separate key.
     */
    var calendarSyncShowTags: List<Long>
        get() {
            val tags = sharedPrefs.getStringSet(CALENDAR_SYNC_SELECTED_SHOW_TAGS, setOf())!!
            return tags.map { it.toLong() }.toMutableList()
        }
        set(tagIds) = sharedPrefs.edit().putStringSet(CALENDAR_SYNC_SELECTED_SHOW_TAGS, tagIds.map { it.toString() }.toMutableSet()).apply()

    /**
     * Stored as a string. Reads back as CALENDAR_SYNC_NO_CALENDAR (-1) until a calendar id has
     * been saved.
     */
    var calendarSyncCalendarId: Int
        get() = sharedPrefs.getString(CALENDAR_SYNC_CALENDAR_ID, CALENDAR_SYNC_NO_CALENDAR.toString())!!.toInt()
        set(calendarId) = sharedPrefs.edit().putString(CALENDAR_SYNC_CALENDAR_ID, calendarId.toString()).apply()

    /**
     * Stored as a string with default "-1".
     */
    var calendarSyncReminderTime: Int
        get() = sharedPrefs.getString(CALENDAR_SYNC_REMINDER_TIME, "-1")!!.toInt()
        set(reminderTime) = sharedPrefs.edit().putString(CALENDAR_SYNC_REMINDER_TIME, reminderTime.toString()).apply()

    /**
     * The getter and setter build the key with the same template, so they always address the same
     * per-tag flag. A tag never written reads as not included.
     */
    fun includeTagInUserShows(tagId: Long): Boolean {
        val key = String.format(USER_SHOWS_FILTERS_TAG_SELECTED, tagId)
        return sharedPrefs.getBoolean(key, false)
    }

    fun setIncludeTagInUserShows(tagId: Long, include: Boolean) {
        val key = String.format(USER_SHOWS_FILTERS_TAG_SELECTED, tagId)
        return sharedPrefs.edit().putBoolean(key, include).apply()
    }

    fun includeAiringInUserShows(): Boolean = sharedPrefs.getBoolean(USER_SHOWS_SHOW_AIRING, true)

    fun setIncludeAiringInUserShows(show: Boolean) =
        sharedPrefs.edit().putBoolean(USER_SHOWS_SHOW_AIRING, show).apply()

    fun showNonAiringShowsInShows(): Boolean = sharedPrefs.getBoolean(USER_SHOWS_SHOW_NON_AIRING, true)

    fun setShowNonAiringShowsInShows(show: Boolean) =
        sharedPrefs.edit().putBoolean(USER_SHOWS_SHOW_NON_AIRING, show).apply()

    fun includeWatchedInUserShows(): Boolean = sharedPrefs.getBoolean(USER_SHOWS_SHOW_WATCHED, true)

    fun setIncludeWatchedInUserShows(show: Boolean) =
        sharedPrefs.edit().putBoolean(USER_SHOWS_SHOW_WATCHED, show).apply()

    fun includeHiddenInUserShows(): Boolean = sharedPrefs.getBoolean(USER_SHOWS_INCLUDE_HIDDEN, false)

    fun setIncludeHiddenInUserShows(show: Boolean) =
        sharedPrefs.edit().putBoolean(USER_SHOWS_INCLUDE_HIDDEN, show).apply()

    fun viewShowsAsList(): Boolean = sharedPrefs.getBoolean(USER_SHOWS_VIEW_AS_LIST, false)

    fun setViewShowsAsList(viewAsList: Boolean) =
        sharedPrefs.edit().putBoolean(USER_SHOWS_VIEW_AS_LIST, viewAsList).apply()

    /**
     * The set returned by getStringSet belongs to SharedPreferences, so callers must not modify
     * it. To change the filters, assign a new set through the setter.
     */
    var userShowsStatusFilters: Set<String>
        get() = sharedPrefs.getStringSet(USER_SHOWS_STATUS_FILTERS, setOf())!!
        set(statuses) = sharedPrefs.edit().putStringSet(USER_SHOWS_STATUS_FILTERS, statuses).apply()

    /**
     * Watches the same key as userShowsStatusFilters, so assigning that property reaches
     * subscribers.
     */
    val userShowsStatusFiltersObservable: Preference<Set<String>>
        get() = rxSharedPreferences.getStringSet(USER_SHOWS_STATUS_FILTERS, setOf())

    var userShowsGenreFilters: Set<String>
        get() = sharedPrefs.getStringSet(USER_SHOWS_GENRE_FILTERS, setOf())!!
        set(genres) = sharedPrefs.edit().putStringSet(USER_SHOWS_GENRE_FILTERS, genres).apply()

    /**
     * Watches USER_SHOWS_GENRE_FILTERS, the key written by the userShowsGenreFilters setter.
     */
    val userShowssGenreFiltersObservable: Preference<Set<String>>
        get() = rxSharedPreferences.getStringSet(USER_SHOWS_GENRE_FILTERS, setOf())

    /**
     * The getter returns the stored Int as is. Only the setter checks the range, so 7 is saved as
     * 0 while 3 is kept.
     */
    var userShowsSortOption: Int
        get() = sharedPrefs.getInt(USER_SHOWS_SORT, USER_SHOWS_SORT_BY_TITLE)
        set(option) {
            val validOption = if (option < USER_SHOWS_SORT_BY_TITLE || option > USER_SHOWS_SORT_BY_PROGRESS_DESC) USER_SHOWS_SORT_BY_TITLE else option
            sharedPrefs.edit().putInt(USER_SHOWS_SORT, validOption).apply()
        }

    /**
     * Schedule tag flags use their own key template, so a tag's selection here is independent of
     * the user-shows and to-do selections.
     */
    fun includeTagInSchedule(tagId: Long): Boolean {
        val key = String.format(SCHEDULE_FILTERS_TAG_SELECTED, tagId)
        return sharedPrefs.getBoolean(key, false)
    }

    fun setIncludeTagInSchedule(tagId: Long, include: Boolean) {
        val key = String.format(SCHEDULE_FILTERS_TAG_SELECTED, tagId)
        return sharedPrefs.edit().putBoolean(key, include).apply()
    }

    fun includeWatchedInSchedule(): Boolean = sharedPrefs.getBoolean(SCHEDULE_FILTERS_SHOW_WATCHED_CHECKED, false)

    fun setIncludeWatchedInSchedule(checked: Boolean) =
        sharedPrefs.edit().putBoolean(SCHEDULE_FILTERS_SHOW_WATCHED_CHECKED, checked).apply()

    /**
     * Without a stored value, the schedule shows the full 90 past days.
     */
    val scheduleFilterPastDays: Int
        get() = sharedPrefs.getInt(SCHEDULE_FILTERS_PAST_DAYS, SCHEDULE_FILTERS_PAST_DAYS_MAX)

    fun setScheduleFiltersPastDays(days: Int) =
        sharedPrefs.edit().putInt(SCHEDULE_FILTERS_PAST_DAYS, days).apply()

    val scheduleFilterFutureDays: Int
        get() = sharedPrefs.getInt(SCHEDULE_FILTERS_FUTURE_DAYS, SCHEDULE_FILTERS_FUTURE_DAYS_MAX)

    fun setScheduleFiltersFutureDays(days: Int) =
        sharedPrefs.edit().putInt(SCHEDULE_FILTERS_FUTURE_DAYS, days).apply()

    fun includeHiddenInSchedule(): Boolean = sharedPrefs.getBoolean(SCHEDULE_FILTERS_INCLUDE_HIDDEN, false)

    fun setIncludeHiddenInSchedule(checked: Boolean) =
        sharedPrefs.edit().putBoolean(SCHEDULE_FILTERS_INCLUDE_HIDDEN, checked).apply()

    /**
     * To-do tag flags use the TO_DO_FILTERS_TAG_SELECTED template and default to not included.
     */
    fun includeTagInToDo(tagId: Long): Boolean {
        val key = String.format(TO_DO_FILTERS_TAG_SELECTED, tagId)
        return sharedPrefs.getBoolean(key, false)
    }

    fun setIncludeTagInToDo(tagId: Long, include: Boolean) {
        val key = String.format(TO_DO_FILTERS_TAG_SELECTED, tagId)
        return sharedPrefs.edit().putBoolean(key, include).apply()
    }

    fun includeTodayInToDo(): Boolean = sharedPrefs.getBoolean(TO_DO_FILTERS_INCLUDE_TODAY, false)

    fun setIncludeTodayInToDo(checked: Boolean) =
        sharedPrefs.edit().putBoolean(TO_DO_FILTERS_INCLUDE_TODAY, checked).apply()

    fun includeUpcomingInToDo(): Boolean = sharedPrefs.getBoolean(TO_DO_FILTERS_INCLUDE_UPCOMING, false)

    fun setIncludeUpcomingInToDo(checked: Boolean) =
        sharedPrefs.edit().putBoolean(TO_DO_FILTERS_INCLUDE_UPCOMING, checked).apply()

    fun includeHiddenInToDo(): Boolean = sharedPrefs.getBoolean(TO_DO_FILTERS_INCLUDE_HIDDEN, false)

    fun setIncludeHiddenInToDo(checked: Boolean) =
        sharedPrefs.edit().putBoolean(TO_DO_FILTERS_INCLUDE_HIDDEN, checked).apply()

    /**
     * Like userShowsSortOption, only writes are checked. Values outside 0 to 4 are stored as
     * TO_DO_SORT_BY_TITLE.
     */
    var toDoSortOption: Int
        get() = sharedPrefs.getInt(TO_DO_SORT, TO_DO_SORT_BY_TITLE)
        set(option) {
            val validOption = if (option < TO_DO_SORT_BY_TITLE || option > TO_DO_SORT_BY_TOTAL_UNWATCHED_DESC) TO_DO_SORT_BY_TITLE else option
            sharedPrefs.edit().putInt(TO_DO_SORT, validOption).apply()
        }

    /**
     * The returned set belongs to SharedPreferences and must not be modified. Save changes with
     * setTopFavsStatusFilters.
     */
    val topFavStatusFilters: Set<String>
        get() = sharedPrefs.getStringSet(TOP_FAVS_STATUS_FILTERS, setOf())!!

    /**
     * Watches the key written by setTopFavsStatusFilters.
     */
    fun getTopFavsStatusFiltersObservable(): Preference<Set<String>> {
        return rxSharedPreferences.getStringSet(TOP_FAVS_STATUS_FILTERS, setOf())
    }

    fun setTopFavsStatusFilters(statuses: Set<String>) {
        sharedPrefs.edit().putStringSet(TOP_FAVS_STATUS_FILTERS, statuses).apply()
    }

    val topFavGenreFilters: Set<String>
        get() = sharedPrefs.getStringSet(TOP_FAVS_GENRE_FILTERS, setOf())!!

    fun getTopFavsGenreFiltersObservable(): Preference<Set<String>> {
        return rxSharedPreferences.getStringSet(TOP_FAVS_GENRE_FILTERS, setOf())
    }

    fun setTopFavsGenreFilters(genres: Set<String>) {
        sharedPrefs.edit().putStringSet(TOP_FAVS_GENRE_FILTERS, genres).apply()
    }

    /**
     * Stored as the enum ordinal. If the stored ordinal is at or past values().size, the getter
     * saves the default back through the setter and returns it. For example, a stored 9 with fewer
     * constants is replaced by THIS_WEEK's ordinal.
     */
    var topFavsTimeFrame: TopFavsTimeFrame
        get() {
            val ordinal = sharedPrefs.getInt(TOP_FAVS_TIME_FRAME, DEFAULT_TOP_FAVS_TIME_FRAME.ordinal)
            if (ordinal >= TopFavsTimeFrame.values().size) {
                topFavsTimeFrame = DEFAULT_TOP_FAVS_TIME_FRAME
                return DEFAULT_TOP_FAVS_TIME_FRAME
            }

            return TopFavsTimeFrame.values()[ordinal]
        }
        set(timeFrame) {
            sharedPrefs.edit().putInt(TOP_FAVS_TIME_FRAME, timeFrame.ordinal).apply()
        }

    /**
     * Maps each emitted ordinal with the same check as the getter. Repairing a bad ordinal writes
     * the default through topFavsTimeFrame, so subscribers can then receive the default again as a
     * new value.
     */
    fun getTopFavsTimeFrameObservable(): Observable<TopFavsTimeFrame> {
        return rxSharedPreferences.getInteger(TOP_FAVS_TIME_FRAME, DEFAULT_TOP_FAVS_TIME_FRAME.ordinal)
            .asObservable()
            .map {
                if (it >= TopFavsTimeFrame.values().size) {
                    topFavsTimeFrame = DEFAULT_TOP_FAVS_TIME_FRAME
                    return@map DEFAULT_TOP_FAVS_TIME_FRAME
                }

                return@map TopFavsTimeFrame.values()[it]
            }
    }

    /**
     * Returns false until setTraktLoginSnackbarShown(true) has been called.
     */
    fun shownTraktLoginSnackbar(): Boolean = sharedPrefs.getBoolean(TRAKT_LOGIN_SNACKBAR_SHOWN, false)

    fun setTraktLoginSnackbarShown(shown: Boolean) =
        sharedPrefs.edit().putBoolean(TRAKT_LOGIN_SNACKBAR_SHOWN, shown).apply()
}
