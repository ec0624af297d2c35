/*
 * Settings screen for calendar sync. The fragment puts change listeners on the sync switch, the
 * calendar chooser, the shows filter and the reminder time. Each change starts a sync or unsync
 * through CalendarSyncIntentService and logs the change to analytics. Turning the switch on
 * requests the calendar permissions, and the calendar list is built from CalendarContract only
 * once READ_CALENDAR is granted. The tag summary is loaded through GetTags on the io scheduler and
 * applied on the main thread. These subscriptions are tracked in a CompositeSubscription that
 * lives from onAttach to onDetach.
 */
package com.cyvivia.presentation.ui.fragment.settings

import android.Manifest
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.provider.CalendarContract
import android.support.v14.preference.SwitchPreference
import android.support.v7.preference.ListPreference
import android.support.v7.preference.Preference
import android.text.TextUtils

import com.tbruyelle.rxpermissions.RxPermissions
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.service.CalendarSyncIntentService
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.RxUtils

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class CalendarSyncSettingsFragment : BaseSettingsFragment() {

    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var appNavigator: AppNavigator
    @Inject lateinit var getTags: GetTags
    @Inject lateinit var userPreferences: UserPreferences

    /**
     * Collects the Rx subscriptions started here so that onDetach can cancel them together.
     */
    private var subscriptions: CompositeSubscription? = null

    override fun getPreferencesResource(): Int = R.xml.calendar_sync_settings

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        subscriptions = CompositeSubscription()
    }

    override fun onDetach() {
        super.onDetach()
        RxUtils.unsubscribeSafely(subscriptions)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The injected fields are set only here, so none of them may be used before
        // onActivityCreated; the listeners below depend on them.
        TVSFApplication.component().inject(this)

        val calendarEnabled = findPreference(getString(R.string.key_calendar_sync_enabled)) as SwitchPreference
        calendarEnabled.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
            override fun onPreferenceChange(preference: Preference, o: Any?): Boolean {
                // o is the switch's new value; turning it on asks for both calendar permissions,
                // and b reports whether the request was granted.
                if (o as Boolean) {
                    subscriptions?.add(RxPermissions.getInstance(context)
                            .request(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                            .subscribe(object : Action1<Boolean> {
                                override fun call(b: Boolean) {
                                    if (b) {
                                        Timber.d("Permission granted.")
                                        // Sync starts only if a calendar was already chosen; with
                                        // CALENDAR_SYNC_NO_CALENDAR there is no calendar to write
                                        // events to.
                                        if (userPreferences.calendarSyncCalendarId != UserPreferences.CALENDAR_SYNC_NO_CALENDAR) {
                                            CalendarSyncIntentService.syncEpisodesToCalendar(context!!)
                                        }
                                        analytics.logCalendarPermissionGranted()
                                    } else {
                                        Timber.d("Permission denied.")
                                        // The listener has already returned true, so on denial the
                                        // switch is set back to off here.
                                        calendarEnabled.isChecked = false
                                        analytics.logCalendarPermissionDenied()
                                    }
                                    // Rebuilds the calendar chooser after either outcome, because
                                    // setupCalendarSyncCalendar returns early until READ_CALENDAR
                                    // is granted.
                                    setupCalendarSyncCalendar()
                                }
                            }))
                    // Logged as soon as the switch is turned on, before the permission result
                    // arrives.
                    analytics.logCalendarSyncEnabled()
                } else {
                    CalendarSyncIntentService.unsyncEpisodesFromCalendar(context!!)
                    analytics.logCalendarSyncDisabled()
                }
                // Accepting the change saves the switch state at once, even if permission is
                // denied later.
                return true
            }
        }

        setupCalendarSyncCalendar()

        val calendarSyncShows = findPreference(getString(R.string.key_calendar_sync_shows)) as ListPreference
        calendarSyncShows.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
            override fun onPreferenceChange(preference: Preference, o: Any): Boolean {
                val s = o.toString()
                // The tag picker is shown only when the new value equals CALENDAR_SYNC_SHOWS_TAGS.
                toggleCalendarSyncShowTags(UserPreferences.CALENDAR_SYNC_SHOWS_TAGS == s)
                CalendarSyncIntentService.syncEpisodesToCalendar(context!!)
                // The change listener runs before the new value is saved, so userPreferences still
                // holds the old value and analytics gets both old and new.
                analytics.logCalendarSyncShowsChanged(userPreferences.calendarSyncShows, s)
                return true
            }
        }

        // Sets the initial visibility of the tag picker from the stored setting.
        toggleCalendarSyncShowTags(userPreferences.syncCalendarForTags())

        val calendarSyncReminderTime = findPreference(getString(R.string.key_calendar_sync_reminder_time)) as ListPreference
        calendarSyncReminderTime.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
            override fun onPreferenceChange(preference: Preference, o: Any): Boolean {
                // The entry values must be integer strings, because toInt throws on anything else.
                val t = o.toString().toInt()
                CalendarSyncIntentService.syncEpisodesToCalendar(context!!)
                analytics.logCalendarSyncNotificationTimeChanged(userPreferences.calendarSyncReminderTime, t)
                return true
            }
        }
    }

    /**
     * Lets callers refresh the tag summary after the selected tags change elsewhere.
     */
    fun tagsUpdated() {
        updateCalendarSyncShowTagsSummary(getShowTagsPreference())
    }

    /**
     * Retrieves the list of Calendars from the ContentProvider and populates a ListPreference with them.
     */
    fun setupCalendarSyncCalendar() {
        // Without read permission the calendar preference is left as declared in XML.
        if (!RxPermissions.getInstance(context)
                .isGranted(Manifest.permission.READ_CALENDAR)) {
            return
        }
        val calendarIdPref = findPreference(getString(R.string.key_calendar_sync_calendar_id)) as ListPreference
        val calendarIds = ArrayList<CharSequence>()
        val calendarNames = ArrayList<CharSequence>()

        val noneId = UserPreferences.CALENDAR_SYNC_NO_CALENDAR.toString()
        val noneName = getString(R.string.none)
        // The none entry always comes first, so the list keeps at least one item even when the
        // query finds no calendars.
        calendarIds.add(noneId)
        calendarNames.add(noneName)

        val projection = arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CalendarContract.Calendars.ACCOUNT_NAME, CalendarContract.Calendars.ACCOUNT_TYPE)
        // Only visible calendars are listed, in ascending id order, so the entry order stays
        // stable between builds.
        val selection = CalendarContract.Calendars.VISIBLE + " = 1"
        val sortOrder = CalendarContract.Calendars._ID + " ASC"

        var cursor: Cursor? = null
        try {
            val contentResolver = context!!.contentResolver
            cursor = contentResolver.query(CalendarContract.Calendars.CONTENT_URI,
                    projection,
                    selection,
                    null,
                    sortOrder)

            // If the cursor is null or empty, only the none entry remains.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(CalendarContract.Calendars._ID))
                    val name = cursor.getString(cursor.getColumnIndexOrThrow(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME))

                    calendarIds.add(id.toString())
                    calendarNames.add(name)

                } while (cursor.moveToNext())
            }
        } finally {
            // The finally block closes the cursor even when getColumnIndexOrThrow throws.
            cursor?.close()
        }

        calendarIdPref.entryValues = calendarIds.toTypedArray<CharSequence>()
        calendarIdPref.entries = calendarNames.toTypedArray<CharSequence>()
        calendarIdPref.defaultValue = noneId

        calendarIdPref.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
            override fun onPreferenceChange(preference: Preference, o: Any): Boolean {
                val s = o.toString()
                if (TextUtils.equals(noneId, s)) {
                    CalendarSyncIntentService.unsyncEpisodesFromCalendar(context!!)
                } else {
                    CalendarSyncIntentService.syncEpisodesToCalendar(context!!)
                }
                // calendarIds and calendarNames are parallel lists. For example, with ids [noneId,
                // "3", "7"] and names [None, Work, Home], choosing "7" finds index 2 and sets the
                // summary to "Home".
                calendarIdPref.summary = calendarNames[calendarIds.indexOf(s)]
                // Parses the id with toInt, so the none id and every calendar id must be integer
                // strings.
                analytics.logCalendarSyncCalendarChanged(userPreferences.calendarSyncCalendarId, s.toInt())
                return true
            }
        }

        // entry is the display name that matches the stored value; it is empty when the stored id
        // is not in the list, and then None is shown.
        val selected = calendarIdPref.entry
        calendarIdPref.summary = if (TextUtils.isEmpty(selected)) noneName else selected
    }

    /**
     * Shows or hides the tag picker, wires or clears its click listener, and refreshes its summary
     * each time.
     */
    private fun toggleCalendarSyncShowTags(visible: Boolean) {
        val tags = getShowTagsPreference()
        tags.isVisible = visible
        if (visible) {
            tags.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
                override fun onPreferenceClick(preference: Preference): Boolean {
                    appNavigator.navigateToCalendarSyncTags(context!!)
                    return true
                }
            }
        } else {
            // Clearing the listener means the hidden preference no longer opens the tag screen.
            tags.onPreferenceClickListener = null
        }
        updateCalendarSyncShowTagsSummary(tags)
    }

    private fun getShowTagsPreference(): Preference {
        return findPreference(getString(R.string.key_calendar_sync_shows_tags))
    }

    private fun updateCalendarSyncShowTagsSummary(tagsPreference: Preference) {
        val calendarSyncShowTags = userPreferences.calendarSyncShowTags
        // The saved tag ids are read once, when the call starts, and the loaded tags are then
        // filtered down to those ids.
        subscriptions?.add(getTags.execute()
                .flatMap(object : Func1<List<Tag>, Observable<List<Tag>>> {
                    override fun call(tags: List<Tag>): Observable<List<Tag>> {
                        return Observable.from(tags).filter(object : Func1<Tag, Boolean> {
                            override fun call(tag: Tag): Boolean {
                                return calendarSyncShowTags.contains(tag.id)
                            }
                        }).toList()
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<List<Tag>> {
                    override fun call(tags: List<Tag>) {
                        // If no stored id matches a loaded tag, a placeholder summary is shown.
                        if (tags.isEmpty()) {
                            tagsPreference.setSummary(R.string.empty_calendar_sync_show_tags)
                        } else {
                            // Joins the tag names with commas between them, for example tags A, B
                            // and C give "A, B, C".
                            val tagListText = StringBuilder()
                            val iterator = tags.listIterator()
                            while (iterator.hasNext()) {
                                tagListText.append(iterator.next().tag)
                                if (iterator.hasNext()) {
                                    tagListText.append(", ")
                                }
                            }
                            tagsPreference.summary = tagListText
                        }
                    }
                }, object : Action1<Throwable> {
                    override fun call(error: Throwable) {
                        // Errors are only logged, and the summary keeps its previous text.
                        Timber.w(error, "An error occurred while loading tags.")
                    }
                }))
    }

}
