/*
 * Upgrades data left by older installs, driven by a version code kept in the default shared
 * preferences. isMigrationRequired compares the stored code with two thresholds. runMigration
 * repeats that comparison inside a callable Observable: it first overwrites the stored code with
 * the current one, then runs either the full legacy migration or only the show-preferences step.
 * The full migration moves the account, signs in to Firebase, moves Trakt tokens, deletes the old
 * database and remaps preferences. migrateShowPreferences rebuilds per-show settings from the old
 * per-show store and saves them asynchronously, so it can still be running after runMigration has
 * emitted.
 */
package com.cyvivia.migration

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.firebase.auth.FirebaseAuth
import com.cyvivia.R
import com.cyvivia.core.extensions.observable.blockFirst
import com.cyvivia.data.api.model.ShowPreferences
import com.cyvivia.data.api.model.Token
import com.cyvivia.data.api.model.User
import com.cyvivia.data.api.service.PreferenceService
import com.cyvivia.data.api.service.ShowService
import com.cyvivia.data.utils.ShowUtils
import com.cyvivia.domain.manager.ShowPreferencesManager
import com.cyvivia.domain.usecase.GenerateToken
import com.cyvivia.presentation.util.FileUtil
import com.cyvivia.presentation.util.SimpleCrypto
import com.cyvivia.trakt.client.TraktApiClient
import com.cyvivia.user.UserManager
import com.cyvivia.user.UserPreferences
import rx.Observable
import rx.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.min

@Singleton
class MigrationManager
@Inject constructor(val context: Context,
                    val userPreferences: UserPreferences,
                    val userManager: UserManager,
                    val firebaseAuth: FirebaseAuth,
                    val generateToken: GenerateToken,
                    val traktApiClient: TraktApiClient,
                    private val showPreferencesManager: ShowPreferencesManager,
                    private val showService: ShowService,
                    val preferenceService: PreferenceService) {
    companion object {
        /**
         * Key in defaultPrefs that holds the last version code seen; both isMigrationRequired and
         * runMigration read it and write currentVersion back to it.
         */
        const val CURRENT_VERSION = "current_version"
        /**
         * A stored code below this runs the full legacy branch; a code from this up to
         * MIGRATE_SHOW_PREFERENCES minus one runs only the show-preferences branch.
         */
        const val MAJOR_3_0_VERSION_CODE = 900
        const val MIGRATE_SHOW_PREFERENCES = 1171

        /**
         * Key looked up in the map returned by preferenceService; its value is turned into the
         * file name that FileUtil restores the old show preferences from.
         */
        const val OLD_SHOW_PREFERENCES_KEY = "com_cyvivia_show_preferences"
        const val USER_ID = "user_id"
        const val API_KEY = "api_key"
        const val LAST_EMAIL = "last_email"
        const val IS_ADMIN = "is_admin"
        const val OLD_DATABASE = "cyvivia"

        /**
         * Separate preferences file holding the old Trakt login; the two token values are stored
         * encrypted and go through SimpleCrypto.decrypt before use.
         */
        const val OLD_TRAKT_PREFERENCES = "com.cyvivia_trakt"
        const val OLD_TRAKT_USER_NAME = "user_name"
        const val OLD_TRAKT_ACCESS_TOKEN = "access_token"
        const val OLD_TRAKT_REFRESH_TOKEN = "refresh_token"

        /**
         * These legacy keys are read from userPreferences.sharedPrefs, the same file the new keys
         * are written to, so each value is copied within one file.
         */
        const val OLD_NOTIFICATIONS = "notifications"
        const val OLD_NOTIFICATION_TIME = "notification_time"
        const val OLD_NOTIFICATION_RINGTONE = "ringtone"
        const val OLD_NOTIFICATION_VIBRATE = "vibrate"

        const val OLD_SCHEDULE_PAST_DAYS = "schedule_past_days"
        const val OLD_SCHEDULE_FUTURE_DAYS = "schedule_future_days"
        const val OLD_SCHEDULE_SHOW_WATCHED = "schedule_show_watched"
        const val OLD_SCHEDULE_FILTER = "schedule_filter_2"
        const val OLD_SCHEDULE_TAGS = "schedule_tags"
        const val OLD_SHOW_SPECIALS = "show_specials"
        const val OLD_SORT_BY_FIRST_LETTER = "sort_first_letter"
        const val OLD_TODO_SHOW_UPCOMING = "todo_show_upcoming"
        const val OLD_TODO_SORT = "todo_sort"
        const val OLD_TODO_FILTER = "todo_filter_2"
        const val OLD_TODO_TAGS = "todo_tags"

        /**
         * Old calendar sync settings live in their own preferences file, opened separately in
         * runMigration.
         */
        const val OLD_CALENDAR_SYNC_PREFERENCES = "com.cyvivia_calendar_sync_preferences"
        const val OLD_CALENDAR_SYNC_ENABLED = "calendar_sync_enabled"
        const val OLD_CALENDAR_SYNC_CALENDAR_ID = "calendar_sync_calendar_id"
        const val OLD_CALENDAR_SYNC_REMINDER_TIME = "calendar_sync_reminder_time"

        const val TOKEN_TYPE_FIREBASE = "firebase"
    }

    // Holds CURRENT_VERSION and the old account fields (user id, api key, email, admin flag) read
    // by the legacy branch.
    val defaultPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    // Written as the stored version whenever isMigrationRequired finds no work, and at the start
    // of every runMigration.
    private val currentVersion: Int = 1613

    fun isMigrationRequired(): Boolean {
        // A missing key reads as 900 + 270 = 1170, which is not below 900 but is below 1171, so a
        // fresh value takes the show-preferences case.
        val version = defaultPrefs.getInt(CURRENT_VERSION, MAJOR_3_0_VERSION_CODE + 270)

        Timber.i("Previous version: $version, current version: $currentVersion")

        when {
            version < MAJOR_3_0_VERSION_CODE -> {
                Timber.i("Will need to run 3.0 -> 4.0 migration.")
                return true
            }
            version < MIGRATE_SHOW_PREFERENCES -> {
                Timber.i("Will need to migrate show preferences.")
                return true
            }
            else -> {
                // Check if major version number is same or newer. If it is, no migration needed.
                val editor = defaultPrefs.edit()
                // Stamping the current code here means the next check reads 1613 and goes straight
                // to this branch.
                editor.putInt(CURRENT_VERSION, currentVersion)
                editor.apply()

                return false
            }
        }
    }

    fun runMigration(): Observable<Boolean> {
        // The work runs when the Observable is subscribed and on that subscriber's scheduler. It
        // emits false only when the account fields are invalid, and true otherwise.
        return Observable.fromCallable {
            // Store the current version code before migrating.
            val version = defaultPrefs.getInt(CURRENT_VERSION, MAJOR_3_0_VERSION_CODE + 270)

            val editor = defaultPrefs.edit()
            // Written before any work, so a run that stops early or throws still leaves the
            // current code stored, and a later isMigrationRequired returns false.
            editor.putInt(CURRENT_VERSION, currentVersion)
            editor.apply()

            when {
                version < MAJOR_3_0_VERSION_CODE -> {
                    // For upgrades from 3.0 to 4.0
                    Timber.i("Running migration from 3.0 -> 4.0...")

                    Timber.i("Migrating user info...")

                    // Save user info
                    val userId = defaultPrefs.getString(USER_ID, "0")!!.toLong()

                    if (userId <= 0) {
                        return@fromCallable warnMigrationCannotContinue("User id is invalid.")
                    }

                    val apiKey = defaultPrefs.getString(API_KEY, "")

                    if (apiKey.isNullOrEmpty()) {
                        return@fromCallable warnMigrationCannotContinue("Api key is invalid.")
                    }

                    val email = defaultPrefs.getString(LAST_EMAIL, "")

                    if (email.isNullOrEmpty()) {
                        return@fromCallable warnMigrationCannotContinue("Email is invalid.")
                    }

                    val isAdmin = defaultPrefs.getBoolean(IS_ADMIN, false)

                    // The account is built only after id, api key and email have all passed their
                    // checks; any failure returns false before addAccount is reached.
                    val user = User(userId, email!!, apiKey, isAdmin, null)

                    userManager.addAccount(email, user)

                    Timber.i("User info migrated.")

                    // Sign into firebase
                    Timber.i("Generating a firebase token...")

                    // Blocks until generateToken emits. Both an error and an empty stream end with
                    // a token whose string is empty, which the next check treats as "skip
                    // sign-in".
                    val token = generateToken.execute(email, TOKEN_TYPE_FIREBASE)
                            .onErrorReturn {
                                Timber.w(it, "An error occurred while generating firebase token")

                                Token(TOKEN_TYPE_FIREBASE, "")
                            }
                            .toBlocking()
                            .firstOrDefault(Token(TOKEN_TYPE_FIREBASE, ""))!!

                    if (token.token.isEmpty()) {
                        Timber.w("Unable to generate a firebase token. Will continue migration.")
                    } else {
                        Timber.i("Firebase token generated. Signing in to firebase...")

                        // Sign-in is asynchronous: runMigration does not wait for it, and
                        // migrateShowPreferences runs later and only when sign-in succeeds.
                        firebaseAuth.signInWithCustomToken(token.token)
                                .addOnSuccessListener {
                                    Timber.i("Successfully signed in to firebase.")

                                    migrateShowPreferences(userId)
                                }
                                .addOnFailureListener {
                                    Timber.w("Unable to sign in to firebase.")
                                }
                    }

                    // Check for old trakt shared preferences
                    Timber.i("Checking for old trakt auth...")

                    val oldTraktSharedPrefs = context.getSharedPreferences(OLD_TRAKT_PREFERENCES, Context.MODE_PRIVATE)

                    // Any exception while reading or decrypting is logged, and the rest of the
                    // migration goes on.
                    try {
                        val userName = oldTraktSharedPrefs.getString(OLD_TRAKT_USER_NAME, null)
                        val accessToken = oldTraktSharedPrefs.getString(OLD_TRAKT_ACCESS_TOKEN, null)
                        val refreshToken = oldTraktSharedPrefs.getString(OLD_TRAKT_REFRESH_TOKEN, null)

                        // All three values must be present; if any one is missing, nothing from
                        // the old Trakt file is copied.
                        if (userName == null || accessToken == null || refreshToken == null) {
                            Timber.i("No old trakt auth exists.")
                        } else {
                            Timber.i("Old trakt auth exists. Migrating...")

                            traktApiClient.accessToken = SimpleCrypto.decrypt(accessToken, context)
                            traktApiClient.refreshToken = SimpleCrypto.decrypt(refreshToken, context)
                            userManager.traktUserName = userName

                            Timber.i("Trakt auth migrated.")
                        }
                    } catch (e: Exception) {
                        Timber.w(e, "An error occurred while trying to migrate old Trakt auth.")
                    }

                    Timber.i("Deleting old database...")

                    // The account was taken from shared preferences, not from this database, so
                    // deleting it here does not affect the steps above.
                    context.deleteDatabase(OLD_DATABASE)

                    Timber.i("Old database deleted.")

                    Timber.i("Migrating old user preferences...")

                    // Missing old key means notifications stay off, and the notification
                    // sub-settings below are then not copied at all.
                    val notificationsEnabled = userPreferences.sharedPrefs.getBoolean(OLD_NOTIFICATIONS, false)
                    userPreferences.sharedPrefs.edit().putBoolean(UserPreferences.EPISODE_NOTIFICATIONS, notificationsEnabled).apply()

                    if (notificationsEnabled) {
                        Timber.i("Notifications were enabled, migrating notification preferences...")

                        // The old time is kept only if it matches one of the allowed entry values
                        // after parsing to Long; otherwise notificationTimeOffset keeps whatever
                        // value it already has.
                        val notificationTimeValues = context.resources.getStringArray(R.array.notification_time_entry_values).map { it.toLong() }
                        val notificationTime = userPreferences.sharedPrefs.getString(OLD_NOTIFICATION_TIME, "0")!!.toLong()

                        if (notificationTimeValues.contains(notificationTime)) {
                            userPreferences.notificationTimeOffset = notificationTime
                        }

                        // A missing old ringtone becomes an empty string.
                        userPreferences.notificationRingtoneUri = userPreferences.sharedPrefs.getString(OLD_NOTIFICATION_RINGTONE, "")!!
                        userPreferences.sharedPrefs.edit().putBoolean(UserPreferences.NOTIFICATION_VIBRATION, userPreferences.sharedPrefs.getBoolean(OLD_NOTIFICATION_VIBRATE, false)).apply()

                        Timber.i("Notification preferences migrated.")
                    } else {
                        Timber.i("Notifications were disabled.")
                    }

                    // Capped at 90: a stored 120 becomes 90, a stored 30 stays 30, and a missing
                    // key gives 90.
                    userPreferences.setScheduleFiltersPastDays(min(userPreferences.sharedPrefs.getInt(OLD_SCHEDULE_PAST_DAYS, 90), 90))
                    userPreferences.setScheduleFiltersFutureDays(min(userPreferences.sharedPrefs.getInt(OLD_SCHEDULE_FUTURE_DAYS, 90), 90))
                    userPreferences.sharedPrefs.edit().putBoolean(UserPreferences.SCHEDULE_FILTERS_SHOW_WATCHED_CHECKED, userPreferences.sharedPrefs.getBoolean(OLD_SCHEDULE_SHOW_WATCHED, false)).apply()

                    val oldScheduleFilterType = userPreferences.sharedPrefs.getInt(OLD_SCHEDULE_FILTER, 0)
                    // Tags are stored as ids joined by "|": "3|17" gives [3, 17], an empty string
                    // gives an empty list, and a non-numeric piece throws NumberFormatException.
                    val oldScheduleIncludedTags = userPreferences.sharedPrefs.getString(OLD_SCHEDULE_TAGS, "")!!.split("|").filter { it.isNotEmpty() }.map { it.toLong() }

                    // Only filter type 2 carries a tag list; for any other type the stored tags
                    // are ignored.
                    if (oldScheduleFilterType == 2 && !oldScheduleIncludedTags.isEmpty()) {
                        oldScheduleIncludedTags.forEach {
                            userPreferences.setIncludeTagInSchedule(it, true)
                        }
                    }

                    userPreferences.sharedPrefs.edit().putBoolean(UserPreferences.INCLUDE_SPECIALS, userPreferences.sharedPrefs.getBoolean(OLD_SHOW_SPECIALS, false)).apply()
                    userPreferences.sharedPrefs.edit().putBoolean(UserPreferences.SORT_BY_FIRST_LETTER, userPreferences.sharedPrefs.getBoolean(OLD_SORT_BY_FIRST_LETTER, false)).apply()
                    userPreferences.sharedPrefs.edit().putBoolean(UserPreferences.TO_DO_FILTERS_INCLUDE_UPCOMING, userPreferences.sharedPrefs.getBoolean(OLD_TODO_SHOW_UPCOMING, false)).apply()

                    // Map the old to-do sort option to the new one
                    userPreferences.toDoSortOption = when (userPreferences.sharedPrefs.getInt(OLD_TODO_SORT, 0)) {
                        0, 1 -> 0
                        2 -> 3
                        3 -> 4
                        4 -> 1
                        5 -> 2
                        else -> 0
                    }

                    val oldToDoFilterType = userPreferences.sharedPrefs.getInt(OLD_TODO_FILTER, 0)
                    val oldToDoIncludedTags = userPreferences.sharedPrefs.getString(OLD_TODO_TAGS, "")!!.split("|").filter { it.isNotEmpty() }.map { it.toLong() }

                    if (oldToDoFilterType == 2 && !oldToDoIncludedTags.isEmpty()) {
                        oldToDoIncludedTags.forEach {
                            userPreferences.setIncludeTagInToDo(it, true)
                        }
                    }

                    val calendarSyncSharedPreferences = context.getSharedPreferences(OLD_CALENDAR_SYNC_PREFERENCES, Context.MODE_PRIVATE)

                    val calendarSyncEnabled = calendarSyncSharedPreferences.getBoolean(OLD_CALENDAR_SYNC_ENABLED, false)
                    // "-1" marks "no calendar chosen", and sync is migrated only when it is
                    // enabled and an id other than -1 is stored.
                    val calendarSyncCalendarId = calendarSyncSharedPreferences.getString(OLD_CALENDAR_SYNC_CALENDAR_ID, "-1")!!.toInt()

                    if (calendarSyncEnabled && calendarSyncCalendarId != -1) {
                        Timber.i("Calendar sync was enabled, migrating calendar sync preferences...")

                        userPreferences.isCalendarSyncEnabled = true
                        userPreferences.calendarSyncCalendarId = calendarSyncCalendarId

                        val reminderHoursValues = context.resources.getStringArray(R.array.reminder_time_entry_values)
                        val reminderHours = calendarSyncSharedPreferences.getString(OLD_CALENDAR_SYNC_REMINDER_TIME, "-1")!!

                        // The string is matched as-is against the resource values, so an absent
                        // old value ("-1") leaves calendarSyncReminderTime unchanged unless "-1"
                        // is itself listed.
                        if (reminderHoursValues.contains(reminderHours)) {
                            userPreferences.calendarSyncReminderTime = reminderHours.toInt()
                        }
                    } else {
                        Timber.i("Calendar sync was disabled.")
                    }

                    Timber.i("Old user preferences migrated.")
                }

                version < MIGRATE_SHOW_PREFERENCES -> {
                    Timber.i("Migrating old show preferences...")

                    // Check if user is logged in and there is a user id
                    val userId = userManager.userId

                    // Returning true lets the run count as complete even though nothing was
                    // migrated, and the version stored above means it is not attempted again.
                    if (firebaseAuth.currentUser == null || userId <= 0) {
                        Timber.w("Unable to migrate old shared preferences.")

                        return@fromCallable true
                    }

                    val result = preferenceService.preferences.blockFirst()

                    if (result.containsKey(OLD_SHOW_PREFERENCES_KEY)) {
                        // Restore old preferences
                        val prefsFileName = (result[OLD_SHOW_PREFERENCES_KEY] as String?)?.replace(".", "_") ?: return@fromCallable true

                        Timber.i("Restoring old show preferences...")

                        // Copies the saved file into OldShowPreferences.SHARED_PREFS, the store
                        // that migrateShowPreferences reads per-show values from, so this must
                        // come first.
                        FileUtil.restoreSharedPrefs(context, OldShowPreferences.SHARED_PREFS, prefsFileName)

                        Timber.i("Old show preferences restored.")

                        // Here the call is direct, because the check above already found a
                        // Firebase user; in the legacy branch it waits for the sign-in callback
                        // instead.
                        migrateShowPreferences(userId)
                    } else {
                        Timber.i("No old show preferences to restore.")
                    }
                }

                else -> {
                    // Nothing to migrate
                }
            }

            return@fromCallable true
        }
    }

    fun migrateShowPreferences(userId: Long) {
        Timber.i("Migrating show preferences...")

        // Initialized with the user id before any save below is issued.
        showPreferencesManager.initialize(userId)
        // Favorites and tagged shows are merged through ShowUtils.unique, which emits a collection
        // that the next step flattens into single shows.
        ShowUtils.unique(showService.favorites, showService.tagged)
                .flatMap { Observable.from(it) }
                .map {
                    val showPreferences = ShowPreferences()
                    // OldShowPreferences looks up each setting by the show id written as a string.
                    val stringId = it.id.toString()

                    showPreferences.showId = it.id
                    showPreferences.scheduleEnabled = OldShowPreferences.showInSchedule(context, stringId)
                    showPreferences.todoEnabled = OldShowPreferences.showInTodo(context, stringId)
                    showPreferences.notificationsEnabled = OldShowPreferences.showNotifications(context, stringId)
                    showPreferences.widgetEnabled = OldShowPreferences.showOnWidget(context, stringId)
                    showPreferences.calendarSyncEnabled = OldShowPreferences.calendarSyncEnabled(context, stringId)

                    return@map showPreferences
                }
                .flatMap {
                    // Each save returns an Observable that is flattened in. toList waits for every
                    // save, so the success log prints once after all of them finish.
                    showPreferencesManager.save(it)
                }
                .toList()
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    Timber.i("Show preferences migrated.")
                }, {
                    Timber.w(it, "An error occurred while migrating show preferences.")
                })
    }

    // Returns false so callers can return its result straight out of the migration callable.
    fun warnMigrationCannotContinue(message: String): Boolean {
        Timber.w("Unable to continue migration. $message")

        return false
    }
}
