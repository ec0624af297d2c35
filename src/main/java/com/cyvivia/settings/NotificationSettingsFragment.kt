/*
 * Backs the notification settings screen. It attaches change listeners to the episode notification
 * switch, the shows list, the time offset and the vibrate switch, so each change schedules or
 * unschedules episode notifications and logs an analytics event. Injection happens in
 * onActivityCreated, so the injected fields and listeners are usable only after that call. A
 * CompositeSubscription lives from onAttach to onDetach and holds the async tag lookups that fill
 * the tag preference summary. The ringtone preference opens the system ringtone picker, and the
 * picked result is stored in UserPreferences and shown as that preference's summary.
 */
package com.cyvivia.settings

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.service.EpisodeNotificationSchedulerIntentService
import com.cyvivia.tagselection.NotificationTagSelectionBottomSheetFragment
import com.cyvivia.tagselection.TagSelectionBottomSheetFragment
import com.cyvivia.user.UserPreferences
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber
import javax.inject.Inject

/**
 * Shows the notification values that the user can customize for the 'notifications' category.
 */
class NotificationSettingsFragment : BaseSettingsFragment() {

    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var appNavigator: AppNavigator
    @Inject lateinit var getTags: GetTags
    @Inject lateinit var userPreferences: UserPreferences

    /**
     * Null until the first attach, so a tag summary update requested before then is skipped by the
     * safe call.
     */
    private var subscriptions: CompositeSubscription? = null
    /**
     * Kept so the summary can be refreshed after the picker returns; stays null if the screen's
     * XML has no preference with that key.
     */
    private var ringtone: Preference? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A new composite is created on each attach, paired with the unsubscribe in onDetach.
        subscriptions = CompositeSubscription()
    }

    override fun onDetach() {
        super.onDetach()

        // Cancels pending tag lookups so their callbacks stop updating the preference once the
        // fragment leaves its host.
        RxUtils.unsubscribeSafely(subscriptions)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Get the component that can inject this Fragment.
        TVSFApplication.component().inject(this)

        // When enabling or disabling all episode notifications, schedule or unschedule the episode notifications.
        val enableNotifications: SwitchPreference? = findPreference(getString(R.string.key_episode_notifications)) as SwitchPreference?
        enableNotifications?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
            if (newValue as Boolean) {
                Timber.d("Notifications enabled.")
                EpisodeNotificationSchedulerIntentService.scheduleEpisodeNotifications(context!!)

                analytics.logEpisodeNotificationsEnabled()
            } else {
                Timber.d("Notifications disabled.")
                EpisodeNotificationSchedulerIntentService.unscheduleEpisodeNotifications(context!!)

                analytics.logEpisodeNotificationsDisabled()
            }

            // Returning true lets the preference library store the new value; returning false
            // would reject the change.
            true
        }

        // When notification shows preference changes, show/hide the tag selection preference.
        val notificationShows: ListPreference? = findPreference(getString(R.string.key_episode_notification_shows)) as ListPreference?
        notificationShows?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
            val valueStr = newValue.toString()
            // The tag preference is shown only for the NOTIFICATION_SHOWS_TAGS choice; any other
            // value hides it and clears its click handler.
            toggleNotificationShowTags(UserPreferences.NOTIFICATION_SHOWS_TAGS == valueStr)
            EpisodeNotificationSchedulerIntentService.scheduleEpisodeNotifications(context!!)

            // The listener fires before the library stores newValue, so the stored setting still
            // holds the previous choice here, giving the old and new pair.
            analytics.logEpisodeNotificationsShowsChanged(userPreferences.notificationShows, valueStr)

            true
        }
        // Applies the same visibility rule once for the stored value, because the listener fires
        // only on later changes.
        toggleNotificationShowTags(UserPreferences.NOTIFICATION_SHOWS_TAGS == userPreferences.notificationShows)

        // When the notification time offset changes, reschedule the episode notifications.
        val timeOffset: ListPreference? = findPreference(getString(R.string.key_notification_time_offset)) as ListPreference?
        timeOffset?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
            EpisodeNotificationSchedulerIntentService.scheduleEpisodeNotifications(context!!)

            // Log offset change, first previous and then new value.
            val previousValue = userPreferences.notificationTimeOffset.toInt()
            // The selected entry value arrives as a string, so "30" becomes 30 here.
            val newIntValue = newValue.toString().toInt()
            analytics.logEpisodeNotificationsTimeOffsetChanged(previousValue, newIntValue)

            true
        }

        // Update the notification sound summary.
        ringtone = findPreference(getString(R.string.key_notification_ringtone))
        // Set once here and refreshed again in onActivityResult after a sound is picked.
        updateRingtoneSummary()

        // Log when vibrate setting changes.
        val shouldVibrate: SwitchPreference? = findPreference(getString(R.string.key_notification_vibration)) as SwitchPreference?
        shouldVibrate?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
            if (newValue as Boolean) {
                analytics.logEpisodeNotificationsVibrateEnabled()
            } else {
                analytics.logEpisodeNotificationsVibrateDisabled()
            }

            true
        }
    }

    /**
     * Notifies that the show tags were updated.
     */
    fun tagsUpdated() {
        // Looks the preference up by key on every call; nothing happens if the screen has no such
        // key.
        val tags: Preference? = getShowTagPreference()
        if (tags != null) {
            updateNotificationShowTagsSummary(tags)
        }
    }

    /**
     * Updates the current [ringtone] summary string with the current value stored in the [UserPreferences].
     */
    private fun updateRingtoneSummary() {
        if (ringtone != null) {
            ringtone!!.summary = getRingtoneSummary(userPreferences.notificationRingtoneUri)
        }
    }

    /**
     * Looks up the ringtone summary for the provided `uri`.
     *
     * @param uri Ringtone Uri.
     * @return Ringtone display name.
     */
    private fun getRingtoneSummary(uri: String): String {
        // An empty URI means no sound, and a URI that RingtoneManager cannot resolve falls back to
        // the same "none" text.
        if (TextUtils.isEmpty(uri)) {
            return getString(R.string.none)
        } else {
            val uriObj = Uri.parse(uri)
            val ringtoneObj = RingtoneManager.getRingtone(context!!, uriObj)
            return ringtoneObj?.getTitle(context!!) ?: getString(R.string.none)
        }
    }

    /**
     * Shows or hides the tag preference, attaches the bottom sheet click handler only while it is
     * visible, and refreshes its summary in both cases.
     */
    private fun toggleNotificationShowTags(visible: Boolean) {
        val tags: Preference? = findPreference(getString(R.string.key_episode_notification_show_tags)) as Preference?
        if (tags != null) {
            tags.isVisible = visible
            if (visible) {
                // Registers the click handler to show the tag selection bottom sheet.
                val tagSelectionRunnable: Preference.OnPreferenceClickListener = Preference.OnPreferenceClickListener {
                    // fragmentManager is null when the fragment is not attached; the click is then
                    // consumed without showing the sheet.
                    val fm: FragmentManager? = fragmentManager
                    if (fm != null) {
                        val tagSelection = NotificationTagSelectionBottomSheetFragment()
                        tagSelection.callbacks = object : TagSelectionBottomSheetFragment.Callbacks {
                            override fun onDismissed() {
                                // After the sheet closes, the summary is rebuilt from the stored
                                // tag ids and notifications are rescheduled using the sheet's own
                                // context.
                                tagsUpdated()
                                EpisodeNotificationSchedulerIntentService.scheduleEpisodeNotifications(tagSelection.context!!)
                            }
                        }
                        // The class name serves as the fragment tag.
                        tagSelection.show(fm, NotificationTagSelectionBottomSheetFragment::class.java.name)
                    }

                    true
                }

                tags.setOnPreferenceClickListener(tagSelectionRunnable)
            } else {
                // Ensures the click handler is cleared when hiding the preference.
                tags.setOnPreferenceClickListener(null)
            }

            // Refreshed even when hidden, so the summary is already current if the preference
            // becomes visible again.
            updateNotificationShowTagsSummary(tags)
        }
    }

    private fun getShowTagPreference() = findPreference(getString(R.string.key_episode_notification_show_tags)) as Preference?

    private fun updateNotificationShowTagsSummary(tagsPreference: Preference) {
        // Read once at call time, so the filter uses the ids stored when the lookup starts, not
        // when it completes.
        val showTagIds = userPreferences.episodeNotificationShowTags

        // Get the current selected show tags to refresh the summary.
        subscriptions?.add(getTags.execute()
                .flatMap { tags ->
                    Observable.from(tags)
                            .filter { tag -> showTagIds.contains(tag.id)}
                            .toList()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { tags ->
                            if (tags.isEmpty()) {
                                // No loaded tag matched a stored id, which includes the case where
                                // no ids are stored.
                                tagsPreference.setSummary(R.string.empty_notification_show_tags)
                            } else {
                                // Joins the matched tag names with ", ", so tags A, B and C give
                                // "A, B, C" with no trailing separator.
                                val summary = StringBuilder()
                                val it = tags.listIterator()
                                while (it.hasNext()) {
                                    summary.append(it.next().tag)
                                    if (it.hasNext()) {
                                        summary.append(", ")
                                    }
                                }

                                // The summary accepts a CharSequence, so the builder is passed
                                // without converting it to a String.
                                tagsPreference.summary = summary
                            }
                        },
                        { e -> Timber.w(e, "An error occurred while loading tags.") }
                ))
    }

    /**
     * Processes the results from starting the ringtone selection dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code, or a null result Intent, is passed to the superclass instead.
        if (requestCode == REQUEST_CODE_ALERT_RINGTONE && data != null) {
            val uri = data.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)

            // The previous title is computed before the stored URI is overwritten, so analytics
            // gets the old and new pair.
            val previousSoundTitle = getRingtoneSummary(userPreferences.notificationRingtoneUri)

            var newSoundTitle = getString(R.string.none)
            if (uri != null) {
                userPreferences.notificationRingtoneUri = uri.toString()
                newSoundTitle = getRingtoneSummary(uri.toString())
            } else {
                // The picker returns a null URI when silent is chosen; it is stored as an empty
                // string, which getRingtoneSummary shows as "none".
                userPreferences.notificationRingtoneUri = ""
            }

            // Update the summary with the selected sound and log the change.
            updateRingtoneSummary()
            analytics.logEpisodeNotificationsSoundChanged(previousSoundTitle, newSoundTitle)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Only the ringtone preference is handled here; every other click goes to the superclass.
        if (preference.key == getString(R.string.key_notification_ringtone)) {
            // Setup notification sound selection dialog.
            val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
            // The picker's default entry maps to the system default notification sound.
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, Settings.System.DEFAULT_NOTIFICATION_URI)

            val existingUriStr = userPreferences.notificationRingtoneUri
            if (existingUriStr.isEmpty()) {
                // A null existing URI makes the picker preselect silent, which matches the empty
                // string stored for silent.
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, null as Uri?)
            } else {
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(existingUriStr))
            }

            startActivityForResult(intent, REQUEST_CODE_ALERT_RINGTONE)

            // Returning true marks the click as handled.
            return true
        }

        return super.onPreferenceTreeClick(preference)
    }

    /**
     * Supplies the preferences XML for this screen.
     */
    override fun getPreferencesResource() = R.xml.notification_settings

    companion object {
        /**
         * Identifies the ringtone picker result in onActivityResult.
         */
        private val REQUEST_CODE_ALERT_RINGTONE = 101
    }
}
