/*
 * Stores the app's user settings in one private SharedPreferences file and gives typed getters and
 * setters over its keys. A few reads are also exposed as reactive values through
 * RxSharedPreferences, which wraps the same file. Every setter opens an editor, writes one key and
 * calls apply(). Several values are saved as strings and parsed back to Int or Long on read, and
 * tag lists are saved as string sets, so whatever writes a key must store the type its getter
 * expects. Per-tag filters build their key from a %d template and the tag id, and sort and
 * time-frame choices are kept as small Ints or enum ordinals, with some out-of-range values
 * replaced by a default.
 */
package com.cyvivia.presentation.prefs

import android.app.AlarmManager
import android.content.Context
import android.content.SharedPreferences
import com.f2prateek.rx.preferences.RxSharedPreferences
import com.cyvivia.presentation.model.NavigationMode
import com.cyvivia.presentation.model.TopFavsTimeFrame
import com.cyvivia.presentation.ui.theme.AppTheme
import com.cyvivia.presentation.util.EpisodeUtils

class UserPreferences(context: Context) {

    /**
     * Keys and option values used by every accessor. The key strings are what is on disk, so
     * renaming one leaves values saved under the old name unread.
     */
    companion object {
        const val USER_NAME = "user_name"
        const val INITIAL_SYNC_PERFORMED = "initial_sync_performed"
        const val LAST_DATA_SYNC = "last_data_sync"
        const val LAST_PURCHASE_SYNC = "last_purchase_sync"
        const val SORT_BY_FIRST_LETTER = "sort_by_first_letter"
        const val GROUP_EPISODES_IN_SCHEDULE = "group_episodes_in_schedule"
        const val INCLUDE_SPECIALS = "include_specials"
        const val EPISODE_NUMBER_FORMAT = "episode_number_format"
        const val BACK_BUTTON_EXITS = "back_button_exits"
        const val NAVIGATION_MODE = "navigation_mode"
        const val DEFAULT_SCREEN = "default_screen"
        const val APP_THEME = "app_theme"
        const val LAST_SHOW_SUGGESTION_DOWNLOAD = "last_show_suggestion_download"
        const val EPISODE_NOTIFICATIONS = "episode_notifications"
        const val NOTIFICATION_SHOWS = "episode_notification_shows"
        /**
         * Value of NOTIFICATION_SHOWS meaning favorites, and the default when nothing was chosen;
         * NOTIFICATION_SHOWS_TAGS is the other value the predicates compare against.
         * CALENDAR_SYNC_SHOWS uses the same two strings under its own key.
         */
        const val NOTIFICATION_SHOWS_FAVORITES = "1"
        const val NOTIFICATION_SHOWS_TAGS = "2"
        const val EPISODE_NOTIFICATION_SHOW_TAGS ="episode_notification_show_tags"
        const val NOTIFICATION_TIME_OFFSET = "notification_time_offset"
        const val NOTIFICATION_RINGTONE = "notification_ringtone"
        const val NOTIFICATION_VIBRATION = "notification_vibration"
        const val CALENDAR_SYNC_ENABLED = "calendar_sync_enabled"
        const val CALENDAR_SYNC_SHOWS = "calendar_sync_shows"
        const val CALENDAR_SYNC_SHOWS_FAVORITES = "1"
        const val CALENDAR_SYNC_SHOWS_TAGS = "2"
        const val CALENDAR_SYNC_REMINDER_TIME = "calendar_sync_reminder_time"
        const val CALENDAR_SYNC_SELECTED_SHOW_TAGS = "calendar_sync_show_tags"
        const val CALENDAR_SYNC_CALENDAR_ID = "calendar_sync_calendar_id"
        /**
         * Template filled by String.format with a tag id, giving one boolean key per tag; for tag
         * id 7 the key is user_shows_filter_tag_7_selected. The schedule and to-do templates below
         * work the same way.
         */
        const val USER_SHOWS_FILTERS_TAG_SELECTED = "user_shows_filter_tag_%d_selected"
        const val USER_SHOWS_SHOW_AIRING = "shows_show_airing"
        const val USER_SHOWS_SHOW_NON_AIRING = "shows_show_non_airing"
        const val USER_SHOWS_SHOW_WATCHED = "shows_show_watched"
        const val USER_SHOWS_INCLUDE_HIDDEN = "shows_include_hidden"
        const val USER_SHOWS_STATUS_FILTERS = "shows_status_filters"
        const val USER_SHOWS_GENRE_FILTERS = "shows_genre_filters"
        const val USER_SHOWS_SORT = "shows_sort"
        const val USER_SHOWS_VIEW_AS_LIST = "shows_view_as_list"
        const val SCHEDULE_FILTERS_TAG_SELECTED = "schedule_filter_tag_%d_selected"
        const val SCHEDULE_FILTERS_SHOW_WATCHED_CHECKED = "schedule_filter_show_watched_checked"
        const val SCHEDULE_FILTERS_PAST_DAYS = "schedule_filter_past_days"
        const val SCHEDULE_FILTERS_FUTURE_DAYS = "schedule_filter_future_days"
        const val SCHEDULE_FILTERS_INCLUDE_HIDDEN = "schedule_filter_include_hidden"
        const val TO_DO_FILTERS_TAG_SELECTED = "to_do_filter_tag_%d_selected"
        const val TO_DO_FILTERS_INCLUDE_UPCOMING = "to_do_filter_include_upcoming"
        const val TO_DO_FILTERS_INCLUDE_HIDDEN = "to_do_filter_include_hidden"
        const val TO_DO_SORT = "to_do_sort"
        const val TOP_FAVS_STATUS_FILTERS = "top_favs_status_filters"
        const val TOP_FAVS_GENRE_FILTERS = "top_favs_genre_filters"
        const val TOP_FAVS_TIME_FRAME = "top_favs_time_frame"
        const val TRAKT_LOGIN_SNACKBAR_SHOWN = "trakt_login_snackbar_shown"

        /**
         * The maximum number of future days for the schedule filter
         */
        const val SCHEDULE_FILTERS_FUTURE_DAYS_MAX = 60

        /**
         * The maximum number of past days for the schedule filter
         */
        const val SCHEDULE_FILTERS_PAST_DAYS_MAX = 60

        /**
         * To-do sort options. setToDoSortOption keeps stored values within 0..4, bounded by the
         * first and last of these, so a new option needs that range check widened too.
         */
        const val TO_DO_SORT_BY_TITLE = 0
        const val TO_DO_SORT_BY_PROGRESS_ASC = 1
        const val TO_DO_SORT_BY_PROGRESS_DESC = 2
        const val TO_DO_SORT_BY_TOTAL_UNWATCHED_ASC = 3
        const val TO_DO_SORT_BY_TOTAL_UNWATCHED_DESC = 4

        val DEFAULT_TOP_FAVS_TIME_FRAME = TopFavsTimeFrame.THIS_WEEK
        const val DEFAULT_NOTIFICATION_RINGTONE = "content://settings/system/notification_sound"
        /**
         * User shows sort options; setUserShowsSortOption accepts only 0..4, bounded by TITLE and
         * PROGRESS_DESC.
         */
        const val USER_SHOWS_SORT_BY_TITLE = 0
        const val USER_SHOWS_SORT_BY_STATUS = 1
        const val USER_SHOWS_SORT_BY_NETWORK = 2
        const val USER_SHOWS_SORT_BY_PROGRESS_ASC = 3
        const val USER_SHOWS_SORT_BY_PROGRESS_DESC = 4

        /**
         * No calendar was selected to sync with
         */
        const val CALENDAR_SYNC_NO_CALENDAR = -1

        /**
         * Name of the backing preferences file; a different name would open a different file,
         * where every getter returns its default.
         */
        const val SHARED_PREFERENCES_NAME = "com.cyvivia_user_preferences"
    }

    /**
     * Single store for all settings. It is public, so other code can read or write keys directly
     * without going through the range checks in the setters here.
     */
    val sharedPrefs: SharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
    /**
     * Wraps the same SharedPreferences, so writes made through sharedPrefs also reach the
     * observable values handed out below.
     */
    private val rxSharedPreferences = RxSharedPreferences.create(sharedPrefs)

    fun getUserName(): String? = sharedPrefs.getString(USER_NAME, null)

    /**
     * Like every setter here, writes through an editor with apply(), which updates the in-memory
     * value at once and saves to disk in the background without returning a result.
     */
    fun setUserName(name: String) {
        val editor = sharedPrefs.edit()
        editor.putString(USER_NAME, name)
        editor.apply()
    }

    /**
     * Reads false until setInitialSyncPerformed(true) has been called.
     */
    fun initialSyncPerformed(): Boolean = sharedPrefs.getBoolean(INITIAL_SYNC_PERFORMED, false)

    fun setInitialSyncPerformed(performed: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(INITIAL_SYNC_PERFORMED, performed)
        editor.apply()
    }

    /**
     * Compares the time since the stored sync with two days, 172,800,000 ms. With nothing stored
     * the last sync reads as 0, so the delta is the full current epoch time and a sync is due. A
     * stored time ahead of the clock gives a negative delta, so the method returns false.
     */
    fun shouldPerformDataSync(): Boolean {
        val delta = System.currentTimeMillis() - getLastDataSync()
        return delta >= 2 * AlarmManager.INTERVAL_DAY
    }

    fun getLastDataSync(): Long = sharedPrefs.getLong(LAST_DATA_SYNC, 0)

    fun setLastDataSync(time: Long) {
        val editor = sharedPrefs.edit()
        editor.putLong(LAST_DATA_SYNC, time)
        editor.apply()
    }

    fun setIncludeSpecials(include: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(INCLUDE_SPECIALS, include)
        editor.apply()
    }

    fun includeSpecials() = sharedPrefs.getBoolean(INCLUDE_SPECIALS, false)

    /**
     * Returns the library's preference object rather than a stream; unlike
     * getNavigationModeObservable it does not call asObservable, so a caller needing a stream
     * calls it on the result.
     */
    fun includeSpecialsObservable() = rxSharedPreferences.getBoolean(INCLUDE_SPECIALS, false)

    /**
     * The format is stored as a string and parsed on each read, so whatever writes this key must
     * store a decimal integer. EPISODE_FORMAT_X, as text, is the default.
     */
    fun getEpisodeNumberFormat(): Int = sharedPrefs.getString(EPISODE_NUMBER_FORMAT, EpisodeUtils.EPISODE_FORMAT_X.toString()).toInt()

    fun getEpisodeNumberFormatObservable() = rxSharedPreferences.getString(EPISODE_NUMBER_FORMAT, EpisodeUtils.EPISODE_FORMAT_X.toString())

    fun sortByFirstLetter(): Boolean = sharedPrefs.getBoolean(SORT_BY_FIRST_LETTER, false)

    fun setSortByFirstLetter(enabled: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(SORT_BY_FIRST_LETTER, enabled)
        editor.apply()
    }

    /**
     * Grouping defaults to on, unlike most flags here.
     */
    fun groupEpisodesInSchedule(): Boolean = sharedPrefs.getBoolean(GROUP_EPISODES_IN_SCHEDULE, true)

    /**
     * Returns 0 when no purchase sync was recorded.
     */
    fun getLastPurchaseSync(): Long = sharedPrefs.getLong(LAST_PURCHASE_SYNC, 0)

    fun setLastPurchaseSync(time: Long) {
        val editor = sharedPrefs.edit()
        editor.putLong(LAST_PURCHASE_SYNC, time)
        editor.apply()
    }

    fun setLastShowSuggestionDownload(time: Long) {
        val editor = sharedPrefs.edit()
        editor.putLong(LAST_SHOW_SUGGESTION_DOWNLOAD, time)
        editor.apply()
    }

    fun getLastShowSuggestionDownload(): Long = sharedPrefs.getLong(LAST_SHOW_SUGGESTION_DOWNLOAD, 0)

    /**
     * The theme is kept as the enum's key string and turned back through AppTheme.valueOfKey;
     * DEFAULT_LIGHT's key is used when nothing is saved.
     */
    fun getAppTheme(): AppTheme {
        return AppTheme.valueOfKey(sharedPrefs.getString(APP_THEME, AppTheme.DEFAULT_LIGHT.key()))
    }

    fun setAppTheme(appTheme: AppTheme) {
        val editor = sharedPrefs.edit()
        editor.putString(APP_THEME, appTheme.key())
        editor.apply()
    }

    /**
     * Stored as the enum ordinal in string form, so "0" maps to values()[0]. Reordering the
     * NavigationMode constants changes what saved values mean. Defaults to BOTH.
     */
    fun getNavigationMode(): NavigationMode {
        return NavigationMode.values()[sharedPrefs.getString(NAVIGATION_MODE, NavigationMode.BOTH.ordinal.toString()).toInt()]
    }

    /**
     * Applies the same ordinal mapping as getNavigationMode to each emitted string, so subscribers
     * get the mode as an enum instead of raw text.
     */
    fun getNavigationModeObservable() = rxSharedPreferences.getString(NAVIGATION_MODE, NavigationMode.BOTH.ordinal.toString())
            .asObservable()
            .map { NavigationMode.values()[it.toInt()] }

    /**
     * Screen index stored as a string, "0" when unset.
     */
    fun getDefaultScreen(): Int = sharedPrefs.getString(DEFAULT_SCREEN, "0").toInt()

    fun backButtonExits(): Boolean = sharedPrefs.getBoolean(BACK_BUTTON_EXITS, false)

    fun showEpisodeNotifications() = sharedPrefs.getBoolean(EPISODE_NOTIFICATIONS, false)

    fun setShowEpisodeNotifications(show: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(EPISODE_NOTIFICATIONS, show)
        editor.apply()
    }

    /**
     * Returns the stored choice, favorites when unset. The two predicates below compare against
     * it, so any stored string other than "1" or "2" makes both of them false.
     */
    fun getNotificationShows(): String = sharedPrefs.getString(NOTIFICATION_SHOWS, NOTIFICATION_SHOWS_FAVORITES)

    fun showNotificationsForTags() = NOTIFICATION_SHOWS_TAGS == getNotificationShows()

    fun showNotificationsForFavorites() = NOTIFICATION_SHOWS_FAVORITES == getNotificationShows()

    /**
     * Tag ids are saved as a string set, since string sets are what SharedPreferences holds.
     * Duplicates collapse and order is lost: [3, 3, 5] reads back as 3 and 5, in no set order.
     */
    fun setEpisodeNotificationShowTags(tagIds: MutableList<Long>) {
        val editor = sharedPrefs.edit()
        editor.putStringSet(EPISODE_NOTIFICATION_SHOW_TAGS, tagIds.map { it.toString() }.toMutableSet())
        editor.apply()
    }

    /**
     * Parses each stored string back to Long; the list is empty when nothing was saved.
     */
    fun getEpisodeNotificationShowTags(): MutableList<Long> {
        return sharedPrefs.getStringSet(EPISODE_NOTIFICATION_SHOW_TAGS, emptySet())
                .map { it.toLong() }.toMutableList()
    }

    fun setNotificationTimeOffset(offset: Long) {
        val editor = sharedPrefs.edit()
        editor.putString(NOTIFICATION_TIME_OFFSET, offset.toString())
        editor.apply()
    }

    /**
     * Offset saved as a string and parsed to Long on read; when unset the default expression
     * evaluates to -600000.
     */
    fun getNotificationTimeOffset(): Long {
        return sharedPrefs.getString(NOTIFICATION_TIME_OFFSET, (-10 * 60 * 1000).toString()).toLong()
    }

    /**
     * Returns the stored URI string, or DEFAULT_NOTIFICATION_RINGTONE when none was saved.
     */
    fun getNotificationRingtoneUri(): String =
            sharedPrefs.getString(NOTIFICATION_RINGTONE, DEFAULT_NOTIFICATION_RINGTONE)

    fun setNotificationRingtoneUri(uri: String) {
        val editor = sharedPrefs.edit()
        editor.putString(NOTIFICATION_RINGTONE, uri)
        editor.apply()
    }

    fun setShouldNotificationVibrate(vibrate: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(NOTIFICATION_VIBRATION, vibrate)
        editor.apply()
    }

    fun shouldNotificationVibrate() = sharedPrefs.getBoolean(NOTIFICATION_VIBRATION, false)

    fun isCalendarSyncEnabled() = sharedPrefs.getBoolean(CALENDAR_SYNC_ENABLED, false)

    fun setCalendarSyncEnabled(enabled: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(CALENDAR_SYNC_ENABLED, enabled)
        editor.apply()
    }

    /**
     * Same scheme as getNotificationShows, applied to calendar sync, with favorites as the default
     * choice.
     */
    fun getCalendarSyncShows(): String = sharedPrefs.getString(CALENDAR_SYNC_SHOWS, CALENDAR_SYNC_SHOWS_FAVORITES)

    fun syncCalendarForTags() = CALENDAR_SYNC_SHOWS_TAGS == getCalendarSyncShows()

    fun syncCalendarForFavorites() = CALENDAR_SYNC_SHOWS_FAVORITES == getCalendarSyncShows()

    fun setCalendarSyncReminderTime(reminderTime: Int) {
        val editor = sharedPrefs.edit()
        editor.putString(CALENDAR_SYNC_REMINDER_TIME, reminderTime.toString())
        editor.apply()
    }

    /**
     * Reminder time kept as a string; "-1" is parsed to -1 when unset.
     */
    fun getCalendarSyncReminderTime(): Int = sharedPrefs.getString(CALENDAR_SYNC_REMINDER_TIME, "-1").toInt()

    /**
     * Same list-to-set conversion as setEpisodeNotificationShowTags, under the calendar key, so
     * duplicates and order are lost the same way.
     */
    fun setCalendarSyncShowTags(tagIds: MutableList<Long>) {
        val editor = sharedPrefs.edit()
        editor.putStringSet(CALENDAR_SYNC_SELECTED_SHOW_TAGS, tagIds.map { it.toString() }.toMutableSet())
        editor.apply()
    }

    fun getCalendarSyncShowTags(): MutableList<Long> {
        return sharedPrefs.getStringSet(CALENDAR_SYNC_SELECTED_SHOW_TAGS, emptySet())
                .map { it.toLong() }.toMutableList()
    }

    fun setCalendarSyncCalendarId(calendarId: Int) {
        val editor = sharedPrefs.edit()
        editor.putString(CALENDAR_SYNC_CALENDAR_ID, calendarId.toString())
        editor.apply()
    }

    /**
     * Calendar id saved as a string; returns CALENDAR_SYNC_NO_CALENDAR (-1) when none was chosen.
     */
    fun getCalendarSyncCalendarId(): Int = sharedPrefs.getString(CALENDAR_SYNC_CALENDAR_ID, CALENDAR_SYNC_NO_CALENDAR.toString()).toInt()

    /**
     * The key is built per tag from the template, and tags that were never set read as not
     * included.
     */
    fun includeTagInUserShows(tagId: Long): Boolean {
        val key = String.format(USER_SHOWS_FILTERS_TAG_SELECTED, tagId)
        return sharedPrefs.getBoolean(key, false)
    }

    fun setIncludeTagInUserShows(tagId: Long, include: Boolean) {
        val editor = sharedPrefs.edit()
        val key = String.format(USER_SHOWS_FILTERS_TAG_SELECTED, tagId)
        editor.putBoolean(key, include)
        editor.apply()
    }

    /**
     * Airing, non-airing and watched shows default to included, while hidden shows default to
     * excluded.
     */
    fun includeAiringInUserShows(): Boolean = sharedPrefs.getBoolean(USER_SHOWS_SHOW_AIRING, true)

    fun setIncludeAiringInUserShows(show: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(USER_SHOWS_SHOW_AIRING, show)
        editor.apply()
    }

    fun showNonAiringShowsInShows(): Boolean = sharedPrefs.getBoolean(USER_SHOWS_SHOW_NON_AIRING, true)

    fun setShowNonAiringShowsInShows(show: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(USER_SHOWS_SHOW_NON_AIRING, show)
        editor.apply()
    }

    fun includeWatchedInUserShows(): Boolean = sharedPrefs.getBoolean(USER_SHOWS_SHOW_WATCHED, true)

    fun setIncludeWatchedInUserShows(show: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(USER_SHOWS_SHOW_WATCHED, show)
        editor.apply()
    }

    fun includeHiddenInUserShows(): Boolean = sharedPrefs.getBoolean(USER_SHOWS_INCLUDE_HIDDEN, false)

    fun setIncludeHiddenInUserShows(show: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(USER_SHOWS_INCLUDE_HIDDEN, show)
        editor.apply()
    }

    fun setViewShowsAsList(viewAsList: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(USER_SHOWS_VIEW_AS_LIST, viewAsList)
        editor.apply()
    }

    fun viewShowsAsList(): Boolean = sharedPrefs.getBoolean(USER_SHOWS_VIEW_AS_LIST, false)

    /**
     * Replaces the whole stored set. getUserShowsStatusFilters returns an empty set when nothing
     * was saved.
     */
    fun setUserShowsStatusFilters(statuses: Set<String>) {
        val editor = sharedPrefs.edit()
        editor.putStringSet(USER_SHOWS_STATUS_FILTERS, statuses)
        editor.apply()
    }

    fun getUserShowsStatusFilters() =
            sharedPrefs.getStringSet(USER_SHOWS_STATUS_FILTERS, emptySet())

    fun getUserShowsStatusFiltersObservable() =
            rxSharedPreferences.getStringSet(USER_SHOWS_STATUS_FILTERS, emptySet())

    fun setUserShowssGenreFilters(genres: Set<String>) {
        val editor = sharedPrefs.edit()
        editor.putStringSet(USER_SHOWS_GENRE_FILTERS, genres)
        editor.apply()
    }

    fun getUserShowsGenreFilters() =
            sharedPrefs.getStringSet(USER_SHOWS_GENRE_FILTERS, emptySet())

    fun getUserShowssGenreFiltersObservable() =
            rxSharedPreferences.getStringSet(USER_SHOWS_GENRE_FILTERS, emptySet())

    /**
     * Any option outside TITLE..PROGRESS_DESC is saved as TITLE: 7 and -1 both store 0, while 3 is
     * kept as 3.
     */
    fun setUserShowsSortOption(option: Int) {
        var correctedOption = option
        if (correctedOption < USER_SHOWS_SORT_BY_TITLE || correctedOption > USER_SHOWS_SORT_BY_PROGRESS_DESC) {
            correctedOption = USER_SHOWS_SORT_BY_TITLE
        }
        val editor = sharedPrefs.edit()
        editor.putInt(USER_SHOWS_SORT, correctedOption)
        editor.apply()
    }

    fun getUserShowsSortOption(): Int = sharedPrefs.getInt(USER_SHOWS_SORT, USER_SHOWS_SORT_BY_TITLE)

    /**
     * Same per-tag scheme as includeTagInUserShows but with the schedule template, so one tag has
     * a separate flag on each screen.
     */
    fun includeTagInSchedule(tagId: Long): Boolean {
        val key = String.format(SCHEDULE_FILTERS_TAG_SELECTED, tagId)
        return sharedPrefs.getBoolean(key, false)
    }

    fun setIncludeTagInSchedule(tagId: Long, include: Boolean) {
        val editor = sharedPrefs.edit()
        val key = String.format(SCHEDULE_FILTERS_TAG_SELECTED, tagId)
        editor.putBoolean(key, include)
        editor.apply()
    }

    fun includeWatchedInSchedule(): Boolean =
            sharedPrefs.getBoolean(SCHEDULE_FILTERS_SHOW_WATCHED_CHECKED, false)

    fun setIncludeWatchedInSchedule(checked: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(SCHEDULE_FILTERS_SHOW_WATCHED_CHECKED, checked)
        editor.apply()
    }

    /**
     * Past and future ranges both default to 30 days. The setters store the count as given; the
     * 60-day limits in the companion are not applied here.
     */
    fun getScheduleFilterPastDays(): Int = sharedPrefs.getInt(SCHEDULE_FILTERS_PAST_DAYS, 30)

    fun setScheduleFiltersPastDays(days: Int) {
        val editor = sharedPrefs.edit()
        editor.putInt(SCHEDULE_FILTERS_PAST_DAYS, days)
        editor.apply()
    }

    /**
     * Returns the number of future days included by the schedule filter.
     */
    fun getScheduleFilterFutureDays(): Int = sharedPrefs.getInt(SCHEDULE_FILTERS_FUTURE_DAYS, 30)

    fun setScheduleFiltersFutureDays(days: Int) {
        val editor = sharedPrefs.edit()
        editor.putInt(SCHEDULE_FILTERS_FUTURE_DAYS, days)
        editor.apply()
    }

    fun includeHiddenInSchedule(): Boolean = sharedPrefs.getBoolean(SCHEDULE_FILTERS_INCLUDE_HIDDEN, false)

    fun setIncludeHiddenInSchedule(checked: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(SCHEDULE_FILTERS_INCLUDE_HIDDEN, checked)
        editor.apply()
    }

    /**
     * To-do tag flags use their own template, separate from the user shows and schedule flags.
     */
    fun includeTagInToDo(tagId: Long): Boolean {
        val key = String.format(TO_DO_FILTERS_TAG_SELECTED, tagId)
        return sharedPrefs.getBoolean(key, false)
    }

    fun setIncludeTagInToDo(tagId: Long, include: Boolean) {
        val editor = sharedPrefs.edit()
        val key = String.format(TO_DO_FILTERS_TAG_SELECTED, tagId)
        editor.putBoolean(key, include)
        editor.apply()
    }

    fun includeUpcomingInToDo(): Boolean = sharedPrefs.getBoolean(TO_DO_FILTERS_INCLUDE_UPCOMING, false)

    fun setIncludeUpcomingInToDo(checked: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(TO_DO_FILTERS_INCLUDE_UPCOMING, checked)
        editor.apply()
    }

    fun includeHiddenInToDo(): Boolean = sharedPrefs.getBoolean(TO_DO_FILTERS_INCLUDE_HIDDEN, false)

    fun setIncludeHiddenInToDo(checked: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(TO_DO_FILTERS_INCLUDE_HIDDEN, checked)
        editor.apply()
    }

    /**
     * Out-of-range values fall back to TO_DO_SORT_BY_TITLE; for example, 5 is stored as 0.
     */
    fun setToDoSortOption(option: Int) {
        var correctedOption = option
        if (correctedOption < TO_DO_SORT_BY_TITLE || correctedOption > TO_DO_SORT_BY_TOTAL_UNWATCHED_DESC) {
            correctedOption = TO_DO_SORT_BY_TITLE
        }
        val editor = sharedPrefs.edit()
        editor.putInt(TO_DO_SORT, correctedOption)
        editor.apply()
    }

    fun getToDoSortOption(): Int = sharedPrefs.getInt(TO_DO_SORT, TO_DO_SORT_BY_TITLE)

    /**
     * Top favorites filters follow the user shows pattern: a plain set read, an observable
     * preference and a setter that replaces the whole set.
     */
    fun getTopFavStatusFilters() = sharedPrefs.getStringSet(TOP_FAVS_STATUS_FILTERS, emptySet())

    fun getTopFavsStatusFiltersObservable() = rxSharedPreferences.getStringSet(TOP_FAVS_STATUS_FILTERS, emptySet())

    fun setTopFavsStatusFilters(statuses: Set<String>) {
        val editor = sharedPrefs.edit()
        editor.putStringSet(TOP_FAVS_STATUS_FILTERS, statuses)
        editor.apply()
    }

    fun getTopFavGenreFilters() = sharedPrefs.getStringSet(TOP_FAVS_GENRE_FILTERS, emptySet())

    fun getTopFavsGenreFiltersObservable() = rxSharedPreferences.getStringSet(TOP_FAVS_GENRE_FILTERS, emptySet())

    fun setTopFavsGenreFilters(genres: Set<String>) {
        val editor = sharedPrefs.edit()
        editor.putStringSet(TOP_FAVS_GENRE_FILTERS, genres)
        editor.apply()
    }

    /**
     * Reads the stored ordinal. If it is past the last enum constant, it writes
     * DEFAULT_TOP_FAVS_TIME_FRAME back and returns that, so later reads find a valid value. When
     * nothing is stored, THIS_WEEK's ordinal is used.
     */
    fun getTopFavsTimeFrame(): TopFavsTimeFrame {
        val selection = sharedPrefs.getInt(TOP_FAVS_TIME_FRAME, TopFavsTimeFrame.THIS_WEEK.ordinal)
        if (selection >= TopFavsTimeFrame.values().size) {
            setTopFavsTimeFrame(DEFAULT_TOP_FAVS_TIME_FRAME)
            return DEFAULT_TOP_FAVS_TIME_FRAME
        }
        return TopFavsTimeFrame.values()[selection]
    }

    /**
     * Applies the same upper-range repair to every emitted value. The write-back changes the key,
     * so the preference then emits the default's ordinal, which maps straight through.
     */
    fun getTopFavsTimeFrameObservable() = rxSharedPreferences
            .getInteger(TOP_FAVS_TIME_FRAME, DEFAULT_TOP_FAVS_TIME_FRAME.ordinal)
            .asObservable()
            .map { value ->
                if (value >= TopFavsTimeFrame.values().size) {
                    setTopFavsTimeFrame(DEFAULT_TOP_FAVS_TIME_FRAME)
                    DEFAULT_TOP_FAVS_TIME_FRAME
                } else {
                    TopFavsTimeFrame.values()[value]
                }
            }

    /**
     * Saved as the ordinal, so reordering TopFavsTimeFrame changes the meaning of saved
     * selections, while constants added at the end leave them unchanged.
     */
    fun setTopFavsTimeFrame(timeFrame: TopFavsTimeFrame) {
        val editor = sharedPrefs.edit()
        editor.putInt(TOP_FAVS_TIME_FRAME, timeFrame.ordinal)
        editor.apply()
    }

    /**
     * Reads false until setTraktLoginSnackbarShown(true) has been called.
     */
    fun shownTraktLoginSnackbar(): Boolean = sharedPrefs.getBoolean(TRAKT_LOGIN_SNACKBAR_SHOWN, false)

    fun setTraktLoginSnackbarShown(shown: Boolean) {
        val editor = sharedPrefs.edit()
        editor.putBoolean(TRAKT_LOGIN_SNACKBAR_SHOWN, shown)
        editor.apply()
    }
}
