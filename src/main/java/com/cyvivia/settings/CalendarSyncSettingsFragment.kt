/*
 * Builds the calendar-sync settings screen from four preferences: an on/off switch, a picker
 * filled from the device's visible calendars, a choice of which shows to sync with an optional tag
 * picker, and a reminder time. Changing them mostly starts CalendarSyncIntentService to sync or
 * unsync episodes and logs an analytics event. Dependencies are injected in onActivityCreated, so
 * nothing may touch them earlier. The CompositeSubscription is created in onAttach and
 * unsubscribed in onDetach, and it holds both the permission request and the tag lookups.
 */
package com.cyvivia.settings

import android.Manifest
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.provider.CalendarContract
import android.text.TextUtils

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference

import com.tbruyelle.rxpermissions.RxPermissions
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.calendarsync.CalendarSyncTagSelectionBottomSheetFragment
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.service.CalendarSyncIntentService
import com.cyvivia.tagselection.TagSelectionBottomSheetFragment
import com.cyvivia.user.UserPreferences

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class CalendarSyncSettingsFragment: BaseSettingsFragment() {


    @Inject
    lateinit var analytics : AnalyticsManager

    @Inject
    lateinit var appNavigator: AppNavigator

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var getTags: GetTags

    /**
     * Null until onAttach runs; updateCalendarSyncShowTagsSummary checks it and skips the lookup
     * while it is null.
     */
    private var subscriptions: CompositeSubscription? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        subscriptions = CompositeSubscription()
    }

    override fun onDetach() {
        super.onDetach()
        RxUtils.unsubscribeSafely(subscriptions)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must come before any listener or helper below, since they read the lateinit fields and
        // would throw UninitializedPropertyAccessException if injection had not yet happened.
        TVSFApplication.component().inject(this)

        // Toggle calendar sync
        val switchPreference = findPreference(getString(R.string.key_calendar_sync_enabled)) as SwitchPreference?
        if (switchPreference != null) {
            // The listener returns true, so the switch is stored as on at once, before the
            // permission result arrives; on denial the callback below turns it back off with
            // setChecked(false).
            switchPreference.setOnPreferenceChangeListener { preference, newValue ->

                if (newValue as Boolean) {
                    // Request permissions
                    subscriptions?.add(RxPermissions.getInstance(context)
                            .request(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                            .subscribe(Action1<Boolean> { granted ->
                                if (granted) {
                                    Timber.d("Permission granted.")
                                    // Syncing starts only once a real calendar is chosen; with the
                                    // "none" sentinel there is no target calendar yet.
                                    if (userPreferences.calendarSyncCalendarId != UserPreferences.CALENDAR_SYNC_NO_CALENDAR) {
                                        CalendarSyncIntentService.syncEpisodesToCalendar(context!!)
                                    }
                                    analytics.logCalendarPermissionGranted()
                                } else {
                                    Timber.d("Permission denied.")
                                    switchPreference.setChecked(false)
                                    analytics.logCalendarPermissionDenied()
                                }
                                // Runs on both grant and denial so the calendar picker is filled
                                // as soon as READ_CALENDAR becomes available.
                                setupCalendarSyncCalendar()
                            }))
                    analytics.logCalendarSyncEnabled()
                } else {
                    CalendarSyncIntentService.unsyncEpisodesFromCalendar(context!!)
                    analytics.logCalendarSyncDisabled()
                }
                true
            }
            // Handles a permission revoked outside the app: the stored flag says enabled but
            // WRITE_CALENDAR is missing, so the switch is shown off; setChecked does not call the
            // change listener, so this neither unsyncs nor logs.
            if (userPreferences.isCalendarSyncEnabled && !RxPermissions.getInstance(context).isGranted(Manifest.permission.WRITE_CALENDAR)) {
                switchPreference.setChecked(false)
            }
        }

        // Initialize calendar picker
        setupCalendarSyncCalendar()

        // Toggle tag picker based on selection
        val showsPreference = (findPreference(getString(R.string.key_calendar_sync_shows)) as ListPreference?)

        if (showsPreference != null) {
            showsPreference.setOnPreferenceChangeListener { preference, newValue ->
                val value = newValue.toString()
                // The tag row is shown only for the tags option; any other value hides it and
                // clears its click listener.
                toggleCalendarSyncShowTags(UserPreferences.CALENDAR_SYNC_SHOWS_TAGS == value)
                CalendarSyncIntentService.syncEpisodesToCalendar(context!!)
                // The first argument is read from userPreferences inside the change listener and
                // the second is the newly chosen value.
                analytics.logCalendarSyncShowsChanged(userPreferences.calendarSyncShows, value)
                true
            }
        }
        toggleCalendarSyncShowTags(userPreferences.syncCalendarForTags())

        // Notification time
        val reminderPreference = (findPreference(getString(R.string.key_calendar_sync_reminder_time)) as ListPreference?)
        if (reminderPreference != null) {
            reminderPreference.setOnPreferenceChangeListener { preference, newValue ->
                val minutes = Integer.valueOf(newValue.toString())
                CalendarSyncIntentService.syncEpisodesToCalendar(context!!)
                analytics.logCalendarSyncNotificationTimeChanged(userPreferences.calendarSyncReminderTime, minutes)
                true
            }
        }
    }

    /**
     * Reloads the tag summary; called when the tag bottom sheet is dismissed.
     */
    fun tagsUpdated() {
        val showTagsPreference = this.showTagsPreference
        if (showTagsPreference != null) {
            updateCalendarSyncShowTagsSummary(showTagsPreference)
        }
    }

    /**
     * Does nothing without READ_CALENDAR, so the picker keeps whatever its XML defines until
     * permission is granted and this runs again.
     */
    internal fun setupCalendarSyncCalendar() {
        if (RxPermissions.getInstance(context).isGranted(Manifest.permission.READ_CALENDAR)) {
            val calendarId = findPreference(getString(R.string.key_calendar_sync_calendar_id)) as ListPreference?
            if (calendarId != null) {
                val calendarIds = ArrayList<CharSequence>()
                val calendarNames = ArrayList<CharSequence?>()

                // The sentinel id always goes first, paired with the "none" label; calendarIds and
                // calendarNames are filled in step so equal indexes describe the same calendar.
                val defaultCalendarId = UserPreferences.CALENDAR_SYNC_NO_CALENDAR.toString()
                val noneString = getString(R.string.none)

                calendarIds.add(defaultCalendarId)
                calendarNames.add(noneString)

                val projection = arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CalendarContract.Calendars.ACCOUNT_NAME, CalendarContract.Calendars.ACCOUNT_TYPE)
                var cur: Cursor? = null
                val cr = context!!.contentResolver
                val calendarQueryUri = CalendarContract.Calendars.CONTENT_URI
                // Only visible calendars are listed, ordered by _ID ascending; for example,
                // calendars with ids 3 and 1 yield ids [sentinel, "1", "3"] and names [none, name
                // of 1, name of 3].
                val selection = "${CalendarContract.Calendars.VISIBLE} = 1"
                val selectionArgs: Array<String>? = null

                try {
                    cur = cr.query(calendarQueryUri, projection, selection, selectionArgs, "${CalendarContract.Calendars._ID} ASC")

                    if (cur != null && cur.moveToFirst()) {
                        var calId: Long
                        var calName: String?

                        do {
                            calId = cur.getLong(cur.getColumnIndexOrThrow(CalendarContract.Calendars._ID))
                            // The display name may be null, which is why the names list has
                            // nullable elements.
                            calName = cur.getString(cur.getColumnIndexOrThrow(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME))
                            calendarIds.add(calId.toString())
                            calendarNames.add(calName)
                        } while (cur.moveToNext())
                    }

                } finally {
                    // The cursor is closed even when getColumnIndexOrThrow throws for a missing
                    // column.
                    cur?.close()
                }

                calendarId.setEntryValues(calendarIds.toTypedArray<CharSequence>())
                calendarId.setEntries(calendarNames.toTypedArray())
                // A default value applies only when nothing has been stored for this key yet.
                calendarId.setDefaultValue(defaultCalendarId)

                calendarId.setOnPreferenceChangeListener { preference, newValue ->
                    val selectedCalendarId = newValue.toString()
                    // Picking the "none" entry removes synced episodes; any real calendar triggers
                    // a fresh sync.
                    if (TextUtils.equals(defaultCalendarId, selectedCalendarId)) {
                        CalendarSyncIntentService.unsyncEpisodesFromCalendar(context!!)
                    } else {
                        CalendarSyncIntentService.syncEpisodesToCalendar(context!!)
                    }
                    // newValue is one of the entry values set above, so its position in
                    // calendarIds also locates its display name.
                    val index = calendarIds.indexOf(selectedCalendarId)
                    calendarId.setSummary(calendarNames[index])
                    val oldCalendarId = userPreferences.calendarSyncCalendarId
                    // The selected id string is parsed as an Int for the analytics call.
                    val newCalendarId = Integer.valueOf(selectedCalendarId)
                    analytics.logCalendarSyncCalendarChanged(oldCalendarId, newCalendarId)
                    true
                }
                // getEntry is empty when the stored id matches no listed calendar, for example
                // after that calendar was removed, in which case the summary falls back to "none".
                val entry = calendarId.getEntry()
                calendarId.setSummary(if (TextUtils.isEmpty(entry)) noneString else entry)
            }
        }
    }

    private fun toggleCalendarSyncShowTags(visible: Boolean) {
        val showTagsPreference = this.showTagsPreference
        if (showTagsPreference != null) {
            showTagsPreference.setVisible(visible)

            if (visible) {
                // Each click opens a new bottom sheet instance; calling this method again with
                // visible true replaces the listener.
                showTagsPreference.setOnPreferenceClickListener {
                    val fragmentManager = fragmentManager
                    if (fragmentManager != null) {
                        val fragment = CalendarSyncTagSelectionBottomSheetFragment()
                        fragment.callbacks = object : TagSelectionBottomSheetFragment.Callbacks {
                            override fun onDismissed() {
                                tagsUpdated()
                                // After the sheet closes, the summary is reloaded and a sync is
                                // started so the calendar reflects the new tag choice.
                                CalendarSyncIntentService.syncEpisodesToCalendar(fragment.context!!)
                            }
                        }
                        fragment.show(fragmentManager, CalendarSyncTagSelectionBottomSheetFragment::class.java.getName())
                    }
                    true
                }
            } else {
                // Clearing the listener keeps the hidden row from opening the sheet.
                showTagsPreference.setOnPreferenceClickListener(null)
            }
            updateCalendarSyncShowTagsSummary(showTagsPreference)
        }
    }

    /**
     * Looked up on every access rather than cached.
     */
    private val showTagsPreference: Preference?
        get() = findPreference(getString(R.string.key_calendar_sync_shows_tags))

    private fun updateCalendarSyncShowTagsSummary(tagsPreference: Preference) {
        val calendarSyncShowTags = userPreferences.calendarSyncShowTags
        if (subscriptions != null) {
            // Loads all tags on the io scheduler, keeps those whose id is in the saved set and
            // delivers the result on the main thread; for example, saved ids {2, 3} with tags 1
            // "Drama", 2 "Comedy", 3 "News" give the summary "Comedy, News".
            subscriptions!!.add(getTags!!.execute()
                    .flatMap<List<Tag>>({ tags: List<Tag> ->
                        Observable.from<Tag>(tags).filter({ tag ->
                            calendarSyncShowTags!!.contains(tag!!.id)
                        }).toList()
                    })
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Action1<List<Tag>> { tags ->
                        if (tags.isEmpty()) {
                            // Shown when no saved id matches any loaded tag, including when the
                            // saved set is empty.
                            tagsPreference.setSummary(R.string.empty_calendar_sync_show_tags)
                        } else {
                            // Joins tag names with ", " and adds no separator after the last one.
                            val sb = StringBuilder()
                            val it = tags.listIterator()
                            while (it.hasNext()) {
                                sb.append(it.next().tag)
                                if (it.hasNext()) {
                                    sb.append(", ")
                                }
                            }
                            tagsPreference.setSummary(sb)
                        }
                    }, Action1<Throwable> { e -> Timber.w(e, "An error occurred while loading tags.") }))
        }
    }

    /**
     * Supplies the preference XML this screen is built from.
     */
    override fun getPreferencesResource(): Int {
        return R.xml.calendar_sync_settings
    }
}
