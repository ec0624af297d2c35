/*
 * Moves a user's settings and account data from older app releases into the current storage,
 * choosing the steps by comparing the version saved in the default shared preferences against
 * fixed thresholds. isMigrationRequired only inspects that stored version, while runMigration
 * rereads it, saves the current version and then runs one of two branches inside an Observable
 * callable. The older branch rebuilds the account, Firebase sign-in, Trakt tokens and many user
 * preferences from legacy keys. Both branches can hand off to migrateShowPreferences, which
 * converts per-show flags asynchronously on the computation scheduler after the callable has
 * already returned.
 */
package com.cyvivia.presentation.manager

import android.content.Context
import android.preference.PreferenceManager

import com.google.firebase.auth.FirebaseAuth
import com.cyvivia.R
import com.cyvivia.blockFirst
import com.cyvivia.data.api.model.ShowPreferences
import com.cyvivia.data.api.model.Token
import com.cyvivia.data.api.model.User
import com.cyvivia.data.api.service.PreferenceService
import com.cyvivia.data.api.service.ShowService
import com.cyvivia.domain.manager.ShowPreferencesManager
import com.cyvivia.domain.usecase.GenerateToken
import com.cyvivia.presentation.auth.TVSFUserManager
import com.cyvivia.presentation.prefs.OldShowPreferences
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.FileUtil
import com.cyvivia.presentation.util.ShowUtils
import com.cyvivia.presentation.util.SimpleCrypto
import com.cyvivia.trakt.client.TraktApiClient

import javax.inject.Inject
import javax.inject.Singleton

import rx.Observable
import rx.schedulers.Schedulers

import timber.log.Timber

@Singleton
class MigrationManager @Inject constructor(
        private val context: Context,
        private val userPreferences: UserPreferences,
        private val userManager: TVSFUserManager,
        private val firebaseAuth: FirebaseAuth,
        private val generateToken: GenerateToken,
        private val traktApiClient: TraktApiClient,
        private val showPreferencesManager: ShowPreferencesManager,
        private val showService: ShowService,
        private val preferenceService: PreferenceService) {

    /**
     * Holds the stored version number and the legacy account keys (user id, api key, email, admin
     * flag) read by both public methods.
     */
    private val defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * The version written back once a check or migration has handled the stored value, so later
     * checks compare against it.
     */
    private val currentVersion = 1223

    /**
     * Returns true when the stored version is below either threshold, and only records the current
     * version when it returns false, so runMigration still sees the older value. With no stored
     * version the default 1170 is at least 900 but below 1171, so the show-preferences migration
     * is reported as required.
     */
    fun isMigrationRequired(): Boolean {
        val prevVersion = defaultPrefs.getInt(CURRENT_VERSION, 1170)
        Timber.i("Previous version: $prevVersion, current version: $currentVersion")
        val reqMigraton = if (prevVersion < MAJOR_3_0_VERSION_CODE) {
            Timber.i("Will need to run 3.0 -> 4.0 migration.")
            true
        } else if (prevVersion < MIGRATE_SHOW_PREFERENCES) {
            Timber.i("Will need to migrate show preferences.")
            true
        } else {
            defaultPrefs.edit().putInt(CURRENT_VERSION, currentVersion).apply()
            false
        }

        return reqMigraton
    }

    /**
     * The stored version is saved before any branch runs, so a run that returns false on invalid
     * user data leaves the current version stored and isMigrationRequired returns false
     * afterwards. Exceptions thrown inside the callable, such as a non-numeric user id, reach the
     * subscriber as an error, not as false.
     */
    fun runMigration(): Observable<Boolean> = Observable.fromCallable {
        val prevVersion = defaultPrefs.getInt(CURRENT_VERSION, 1170)
        defaultPrefs.edit().putInt(CURRENT_VERSION, currentVersion).apply()
        when {
            prevVersion < MAJOR_3_0_VERSION_CODE -> {
                Timber.i("Running migration from 3.0 -> 4.0...")

                Timber.i("Migrating user info...")

                // UserManager
                val idStr = defaultPrefs.getString(USER_ID, "0")
                // toLong throws on text that is not a number; the default "0" parses and then
                // fails the positive-id check below.
                val userId = idStr.toLong()
                if (userId <= 0L) {
                    return@fromCallable warnMigrationCannotContinue("User id is invalid.")
                }

                val apiKey = defaultPrefs.getString(API_KEY, "")
                if (apiKey.isEmpty()) {
                    return@fromCallable warnMigrationCannotContinue("Api key is invalid.")
                }

                val userEmail = defaultPrefs.getString(LAST_EMAIL, "")
                if (userEmail.isEmpty()) {
                    return@fromCallable warnMigrationCannotContinue("Email is invalid.")
                }

                val isAdmin = defaultPrefs.getBoolean(IS_ADMIN, false)
                // The account is registered under the email before the token step, which also uses
                // the email as its input.
                val user = User(userId, userEmail, apiKey, isAdmin, null)
                userManager.addAccount(userEmail, user)

                Timber.i("User info migrated.")

                // Firebase
                Timber.i("Generating a firebase token...")
                // Errors become an empty token and an empty stream falls back to the same empty
                // token, so both lead to the empty-token branch below and migration goes on.
                val firebaseToken = generateToken.execute(userEmail, TOKEN_TYPE_FIREBASE)
                        .onErrorReturn {
                            Timber.w(it, "An error occurred while generating firebase token")
                            Token(TOKEN_TYPE_FIREBASE, "")
                        }
                        .toBlocking()
                        .firstOrDefault(Token(TOKEN_TYPE_FIREBASE, ""))
                if (firebaseToken.token.isEmpty()) {
                    Timber.w("Unable to generate a firebase token. Will continue migration.")
                } else {
                    Timber.i("Firebase token generated. Signing in to firebase...")
                    // Sign-in completes asynchronously, so show preferences are migrated from the
                    // success listener, possibly after runMigration has already emitted true.
                    firebaseAuth.signInWithCustomToken(firebaseToken.token)
                            .addOnSuccessListener {
                                Timber.i("Successfully signed in to firebase.")
                                migrateShowPreferences(userId)
                            }
                            .addOnFailureListener {
                                Timber.w("Unable to sign in to firebase.")
                            }
                }

                // Trakt
                Timber.i("Checking for old trakt auth...")
                val traktPrefs = context.getSharedPreferences(OLD_TRAKT_PREFERENCES, Context.MODE_PRIVATE)
                // Any failure while reading or decrypting the old Trakt values is logged and
                // skipped so the remaining steps still run.
                try {
                    val userName = traktPrefs.getString(OLD_TRAKT_USER_NAME, null)
                    val accessToken = traktPrefs.getString(OLD_TRAKT_ACCESS_TOKEN, null)
                    val refreshToken = traktPrefs.getString(OLD_TRAKT_REFRESH_TOKEN, null)
                    // Tokens are only restored when the user name and both tokens are all present;
                    // a partial set is treated as no old auth.
                    if (userName != null && accessToken != null && refreshToken != null) {
                        Timber.i("Old trakt auth exists. Migrating...")
                        traktApiClient.accessToken = SimpleCrypto.decrypt(accessToken, context)
                        traktApiClient.refreshToken = SimpleCrypto.decrypt(refreshToken, context)
                        userManager.setTraktUserName(userName)
                        Timber.i("Trakt auth migrated.")
                    } else {
                        Timber.i("No old trakt auth exists.")
                    }
                } catch (e: Exception) {
                    Timber.w(e, "An error occurred while trying to migrate old Trakt auth.")
                }

                // Old database
                Timber.i("Deleting old database...")
                // The boolean result of deleteDatabase is not checked; the step is logged as done
                // either way.
                context.deleteDatabase(OLD_DATABASE)
                Timber.i("Old database deleted.")

                // Old preferences
                Timber.i("Migrating old user preferences...")

                // Episode notifications
                val notificationsEnabled = userPreferences.sharedPrefs.getBoolean(OLD_NOTIFICATIONS, false)
                // The enabled flag is copied whether true or false, but the detailed notification
                // settings are only copied when it is true.
                userPreferences.setShowEpisodeNotifications(notificationsEnabled)
                if (notificationsEnabled) {
                    Timber.i("Notifications were enabled, migrating notification preferences...")
                    val notificationTimeValues = context.resources.getStringArray(R.array.notification_time_entry_values).map { it.toLong() }
                    val notificationTime = userPreferences.sharedPrefs.getString(OLD_NOTIFICATION_TIME, "0").toLong()
                    // An old time offset is kept only if it is one of the values in the resource
                    // array; otherwise the new preference is left unchanged.
                    if (notificationTimeValues.contains(notificationTime)) {
                        userPreferences.setNotificationTimeOffset(notificationTime)
                    }
                    userPreferences.setNotificationRingtoneUri(userPreferences.sharedPrefs.getString(OLD_NOTIFICATION_RINGTONE, ""))
                    userPreferences.setShouldNotificationVibrate(userPreferences.sharedPrefs.getBoolean(OLD_NOTIFICATION_VIBRATE, false))
                    Timber.i("Notification preferences migrated.")
                } else {
                    Timber.i("Notifications were disabled.")
                }

                // Schedule
                val oldSchedulePastDays = userPreferences.sharedPrefs.getInt(OLD_SCHEDULE_PAST_DAYS, 60)
                // Old day counts above the new maximum are lowered to that maximum; smaller values
                // are kept as they are.
                userPreferences.setScheduleFiltersPastDays(minOf(oldSchedulePastDays, UserPreferences.SCHEDULE_FILTERS_PAST_DAYS_MAX))
                val oldScheduleFutureDays = userPreferences.sharedPrefs.getInt(OLD_SCHEDULE_FUTURE_DAYS, 60)
                userPreferences.setScheduleFiltersFutureDays(minOf(oldScheduleFutureDays, UserPreferences.SCHEDULE_FILTERS_FUTURE_DAYS_MAX))
                userPreferences.setIncludeWatchedInSchedule(userPreferences.sharedPrefs.getBoolean(OLD_SCHEDULE_SHOW_WATCHED, false))
                val oldScheduleFilter = userPreferences.sharedPrefs.getInt(OLD_SCHEDULE_FILTER, 0)
                // Tags are stored as ids joined by "|"; for example "3|7|" splits to "3", "7" and
                // "", the empty piece is dropped and 3 and 7 remain. A non-numeric piece makes
                // toLong throw.
                val oldScheduleTags = userPreferences.sharedPrefs.getString(OLD_SCHEDULE_TAGS, "")
                        .split("|").filter { it.isNotEmpty() }.map { it.toLong() }
                // Tags are only marked for inclusion when the old filter value was 2 and at least
                // one tag id was parsed.
                if (oldScheduleFilter == 2 && !oldScheduleTags.isEmpty()) {
                    oldScheduleTags.forEach { userPreferences.setIncludeTagInSchedule(it, true) }
                }

                // Common
                userPreferences.setIncludeSpecials(userPreferences.sharedPrefs.getBoolean(OLD_SHOW_SPECIALS, false))
                userPreferences.setSortByFirstLetter(userPreferences.sharedPrefs.getBoolean(OLD_SORT_BY_FIRST_LETTER, false))

                // To do
                userPreferences.setIncludeUpcomingInToDo(userPreferences.sharedPrefs.getBoolean(OLD_TODO_SHOW_UPCOMING, false))
                val oldTodoSort = userPreferences.sharedPrefs.getInt(OLD_TODO_SORT, 0)
                // Old sort codes are remapped to new option numbers: 2 becomes 3, 3 becomes 4, 4
                // becomes 1, 5 becomes 2, and any other value, including the default 0, becomes 0.
                val newTodoSortOption = when (oldTodoSort) {
                    2 -> 3
                    3 -> 4
                    4 -> 1
                    5 -> 2
                    else -> 0
                }
                userPreferences.setToDoSortOption(newTodoSortOption)
                val oldTodoFilter = userPreferences.sharedPrefs.getInt(OLD_TODO_FILTER, 0)
                val oldTodoTags = userPreferences.sharedPrefs.getString(OLD_TODO_TAGS, "").split("|").filter { it.isNotEmpty() }
                        .map { it.toLong() }
                // Same rule as the schedule tags: only filter value 2 with a non-empty id list
                // marks tags for the to-do list.
                if (oldTodoFilter == 2 && !oldTodoTags.isEmpty()) {
                    oldTodoTags.forEach { userPreferences.setIncludeTagInToDo(it, true) }
                }

                // Calendar sync
                val calSyncPrefs = context.getSharedPreferences(OLD_CALENDAR_SYNC_PREFERENCES, Context.MODE_PRIVATE)
                val calSyncEnabled = calSyncPrefs.getBoolean(OLD_CALENDAR_SYNC_ENABLED, false)
                // The calendar id was stored as a string, with "-1" as the default meaning no
                // calendar; sync is only turned on when it is enabled and an id other than -1 is
                // present.
                val calSyncCalId = calSyncPrefs.getString(OLD_CALENDAR_SYNC_CALENDAR_ID, "-1").toInt()
                if (calSyncEnabled && calSyncCalId != -1) {
                    Timber.i("Calendar sync was enabled, migrating calendar sync preferences...")
                    userPreferences.setCalendarSyncEnabled(true)
                    userPreferences.setCalendarSyncCalendarId(calSyncCalId)
                    val reminderTimeValues = context.resources.getStringArray(R.array.reminder_time_entry_values)
                    val reminderTime = calSyncPrefs.getString(OLD_CALENDAR_SYNC_REMINDER_TIME, "-1")
                    // The reminder time is checked as a string against the resource array before
                    // conversion, so an unlisted or missing value ("-1" by default) leaves the new
                    // setting unchanged.
                    if (reminderTimeValues.contains(reminderTime)) {
                        userPreferences.setCalendarSyncReminderTime(reminderTime.toInt())
                    }
                } else {
                    Timber.i("Calendar sync was disabled.")
                }

                Timber.i("Old user preferences migrated.")
            }
            // Only reached when the stored version is at least 900 and below 1171, so the full
            // migration above and this branch never both run in one call.
            prevVersion < MIGRATE_SHOW_PREFERENCES -> {
                Timber.i("Migrating old show preferences...")
                val userId = userManager.getUserId()
                // Both a signed-in Firebase user and a positive stored user id are needed;
                // otherwise a warning is logged and the callable still returns true.
                if (firebaseAuth.currentUser != null && userId > 0L) {
                    val remotePrefs = preferenceService.getPreferences().blockFirst()
                    if (remotePrefs.containsKey(OLD_SHOW_PREFERENCES_KEY)) {
                        // Dots in the remote value are replaced with underscores, so "a.b" becomes
                        // "a_b", and that result is handed to FileUtil.restoreSharedPrefs with the
                        // old show-preferences file name before the per-show flags are read.
                        val prefsKey = remotePrefs[OLD_SHOW_PREFERENCES_KEY]?.replace(".", "_")
                        prefsKey?.let {
                            Timber.i("Restoring old show preferences...")
                            FileUtil.restoreSharedPrefs(context, OldShowPreferences.SHARED_PREFS, prefsKey)
                            Timber.i("Old show preferences restored.")
                            migrateShowPreferences(userId)
                        }
                    } else {
                        Timber.i("No old show preferences to restore.")
                    }
                } else {
                    Timber.w("Unable to migrate old shared preferences.")
                }
            }
        }
        true
    }

    /**
     * Logs the reason and returns false, which runMigration emits as its result in place of true.
     */
    private fun warnMigrationCannotContinue(message: String): Boolean {
        Timber.w("Unable to continue migration. $message")
        return false
    }

    /**
     * Runs fire-and-forget: the subscription is made and the method returns at once, with success
     * or failure only logged. initialize is called with the user id before any save is subscribed.
     */
    private fun migrateShowPreferences(userId: Long) {
        Timber.i("Migrating show preferences...")
        showPreferencesManager.initialize(userId)
        // Favorites and tagged shows are combined through ShowUtils.unique, then the resulting
        // collection is flattened into one emission per show.
        ShowUtils.unique(showService.favorites, showService.tagged)
                .flatMap { Observable.from(it) }
                .map { show ->
                    ShowPreferences().apply {
                        // The old per-show flags are looked up by the show id as a string, read
                        // from the preferences that may have just been restored.
                        val showIdStr = show.id.toString()
                        showId = show.id
                        isScheduleEnabled = OldShowPreferences.showInSchedule(context, showIdStr)
                        isTodoEnabled = OldShowPreferences.showInTodo(context, showIdStr)
                        isNotificationsEnabled = OldShowPreferences.showNotifications(context, showIdStr)
                        isWidgetEnabled = OldShowPreferences.showOnWidget(context, showIdStr)
                        isCalendarSyncEnabled = OldShowPreferences.calendarSyncEnabled(context, showIdStr)
                    }
                }
                .flatMap { showPreferencesManager.save(it) }
                .toList()
                .subscribeOn(Schedulers.computation())
                .subscribe({ Timber.i("Show preferences migrated.") },
                        { Timber.w(it, "An error occurred while migrating show preferences.") })
    }

    companion object {

        /**
         * Key under which the last handled version is stored in the default shared preferences.
         */
        const val CURRENT_VERSION = "current_version"
        /**
         * Stored versions below this run the full legacy migration branch.
         */
        const val MAJOR_3_0_VERSION_CODE = 900
        /**
         * Stored versions from 900 up to one below this value run only the show-preferences
         * branch.
         */
        const val MIGRATE_SHOW_PREFERENCES = 1171

        const val TOKEN_TYPE_FIREBASE = "firebase"

        const val USER_ID = "user_id"
        const val API_KEY = "api_key"
        const val LAST_EMAIL = "last_email"
        const val IS_ADMIN = "is_admin"

        // Old preferences
        const val OLD_DATABASE = "cyvivia"
        /**
         * Key looked up in the remote preferences map; its value, with dots replaced by
         * underscores, is passed to the restore step.
         */
        const val OLD_SHOW_PREFERENCES_KEY = "com_cyvivia_show_preferences"

        // Trakt
        const val OLD_TRAKT_PREFERENCES = "com.cyvivia_trakt"
        const val OLD_TRAKT_USER_NAME = "user_name"
        const val OLD_TRAKT_ACCESS_TOKEN = "access_token"
        const val OLD_TRAKT_REFRESH_TOKEN = "refresh_token"

        // Notifications
        const val OLD_NOTIFICATIONS = "notifications"
        const val OLD_NOTIFICATION_TIME = "notification_time"
        const val OLD_NOTIFICATION_RINGTONE = "ringtone"
        const val OLD_NOTIFICATION_VIBRATE = "vibrate"

        // Schedule
        const val OLD_SCHEDULE_PAST_DAYS = "schedule_past_days"
        const val OLD_SCHEDULE_FUTURE_DAYS = "schedule_future_days"
        const val OLD_SCHEDULE_SHOW_WATCHED = "schedule_show_watched"
        /**
         * Holds the old schedule filter mode; only the value 2 causes the stored schedule tags to
         * be applied.
         */
        const val OLD_SCHEDULE_FILTER = "schedule_filter_2"
        const val OLD_SCHEDULE_TAGS = "schedule_tags"

        // Common
        const val OLD_SHOW_SPECIALS = "show_specials"
        const val OLD_SORT_BY_FIRST_LETTER = "sort_first_letter"

        // To do
        const val OLD_TODO_SHOW_UPCOMING = "todo_show_upcoming"
        const val OLD_TODO_SORT = "todo_sort"
        /**
         * Holds the old to-do filter mode; only the value 2 causes the stored to-do tags to be
         * applied.
         */
        const val OLD_TODO_FILTER = "todo_filter_2"
        const val OLD_TODO_TAGS = "todo_tags"

        // Calendar sync
        const val OLD_CALENDAR_SYNC_PREFERENCES = "com.cyvivia_calendar_sync_preferences"
        const val OLD_CALENDAR_SYNC_ENABLED = "calendar_sync_enabled"
        const val OLD_CALENDAR_SYNC_CALENDAR_ID = "calendar_sync_calendar_id"
        const val OLD_CALENDAR_SYNC_REMINDER_TIME = "calendar_sync_reminder_time"
    }
}
