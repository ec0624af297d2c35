/*
 * Shows the notification settings screen and keeps the episode notification schedule in step with
 * it. onAttach creates the subscription container, and onActivityCreated injects dependencies
 * before it looks up preferences. It then attaches change listeners that schedule or unschedule
 * episode notifications through the intent service and log each change to analytics. The show-tags
 * preference is visible only when the shows mode equals the tags mode, and its summary is built
 * asynchronously from GetTags. The ringtone is chosen through the system picker, which
 * onPreferenceTreeClick launches, and onActivityResult stores the choice and refreshes the
 * summary.
 */
package com.cyvivia.presentation.ui.fragment.settings

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.support.v14.preference.SwitchPreference
import android.support.v7.preference.ListPreference
import android.support.v7.preference.Preference
import android.text.TextUtils

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.service.EpisodeNotificationSchedulerIntentService
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.RxUtils

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

/**
 * This [android.support.v4.app.Fragment] shows [android.support.v7.preference.Preference]s for notification
 * preferences.
 */
class NotificationSettingsFragment : BaseSettingsFragment() {

    companion object {
        /**
         * Pairs the ringtone picker launch in onPreferenceTreeClick with its result in
         * onActivityResult.
         */
        private const val REQUEST_CODE_ALERT_RINGTONE = 101
    }

    @Inject
    lateinit var analytics: AnalyticsManager

    @Inject
    lateinit var appNavigator: AppNavigator

    @Inject
    lateinit var getTags: GetTags

    private var ringtone: Preference? = null
    /**
     * Holds the tag lookups so onDetach can unsubscribe them, and no summary update arrives after
     * detach; it is null until the first attach.
     */
    private var subscriptions: CompositeSubscription? = null

    @Inject
    lateinit var userPreferences: UserPreferences

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A new container is made on each attach because an unsubscribed CompositeSubscription
        // cancels anything added to it later.
        subscriptions = CompositeSubscription()
    }

    override fun onDetach() {
        super.onDetach()
        RxUtils.unsubscribeSafely(subscriptions)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come before any listener or summary code below, because each lateinit
        // field throws if it is read before it is set.
        TVSFApplication.component().inject(this)

        val episodeNotifications = findPreference(
                getString(R.string.key_episode_notifications)) as SwitchPreference
        // Returning true lets the switch save its new value; enabling schedules the notifications
        // and disabling cancels them.
        episodeNotifications.setOnPreferenceChangeListener { preference, newValue ->
            if (newValue as Boolean) {
                Timber.d("Notifications enabled.")
                EpisodeNotificationSchedulerIntentService.scheduleEpisodeNotifications(context!!)
                analytics.logEpisodeNotificationsEnabled()
            } else {
                Timber.d("Notifications disabled.")
                EpisodeNotificationSchedulerIntentService.unscheduleEpisodeNotifications(context!!)
                analytics.logEpisodeNotificationsDisabled()
            }
            true
        }

        val episodeNotificationShows = findPreference(getString(R.string.key_episode_notification_shows)) as ListPreference
        // The listener runs before the new value is saved, so the stored setting read at logging
        // time is passed beside the incoming one.
        episodeNotificationShows.setOnPreferenceChangeListener { preference, newValue ->
            val shows = newValue.toString()
            toggleNotificationShowTags(UserPreferences.NOTIFICATION_SHOWS_TAGS == shows)
            EpisodeNotificationSchedulerIntentService.scheduleEpisodeNotifications(context!!)
            analytics.logEpisodeNotificationsShowsChanged(userPreferences.notificationShows, shows)
            true
        }
        // Listeners fire only on change, so the initial visibility of the tag preference comes
        // from the stored setting.
        toggleNotificationShowTags(UserPreferences.NOTIFICATION_SHOWS_TAGS == userPreferences.notificationShows)

        val notificationTimeOffset = findPreference(getString(R.string.key_notification_time_offset)) as ListPreference
        // Any new offset reschedules the notifications; both offsets are parsed as integers, so a
        // non-numeric entry value would throw here.
        notificationTimeOffset.setOnPreferenceChangeListener { preference, newValue ->
            EpisodeNotificationSchedulerIntentService.scheduleEpisodeNotifications(context!!)
            val oldOffset = userPreferences.getNotificationTimeOffset().toInt()
            val newOffset = newValue.toString().toInt()
            analytics.logEpisodeNotificationsTimeOffsetChanged(oldOffset, newOffset)
            true
        }

        // This preference has no change listener; clicks reach onPreferenceTreeClick, which opens
        // the picker.
        ringtone = findPreference(getString(R.string.key_notification_ringtone))
        updateRingtoneSummary()

        val vibration = findPreference(getString(R.string.key_notification_vibration)) as SwitchPreference
        vibration.setOnPreferenceChangeListener { preference, newValue ->
            if (newValue as Boolean) {
                analytics.logEpisodeNotificationsVibrateEnabled()
            } else {
                analytics.logEpisodeNotificationsVibrateDisabled()
            }
            true
        }
    }

    /**
     * Public entry point that rebuilds the tag summary after the tag selection changes elsewhere.
     */
    fun tagsUpdated() {
        updateNotificationShowTagsSummary(getShowTagPreference())
    }

    private fun updateRingtoneSummary() {
        ringtone?.setSummary(getRingtoneSummary(userPreferences.notificationRingtoneUri))
    }

    /**
     * Null or empty URIs show "none", as does a URI that RingtoneManager cannot resolve to a
     * ringtone.
     */
    private fun getRingtoneSummary(uri: String?): String {
        if (TextUtils.isEmpty(uri)) {
            return getString(R.string.none)
        } else {
            val ringtoneUri = Uri.parse(uri)
            val ringtone = RingtoneManager.getRingtone(context!!, ringtoneUri)
            return ringtone?.getTitle(context!!) ?: getString(R.string.none)
        }
    }

    /**
     * The click listener is attached only while the preference is visible and is cleared when it
     * is hidden, so a hidden item never navigates.
     */
    private fun toggleNotificationShowTags(visible: Boolean) {
        val preference: Preference = findPreference(getString(R.string.key_episode_notification_show_tags))
        preference.isVisible = visible
        if (visible) {
            preference.setOnPreferenceClickListener {
                appNavigator.navigateToNotificationTags(context!!)
                true
            }
        } else {
            preference.onPreferenceClickListener = null
        }
        updateNotificationShowTagsSummary(preference)
    }

    private fun getShowTagPreference() = findPreference(getString(R.string.key_episode_notification_show_tags))

    /**
     * The stored tag ids are read once, before the async call; the fetched tags are filtered to
     * those ids in GetTags order, loaded on the io scheduler and delivered on the main thread.
     */
    private fun updateNotificationShowTagsSummary(tagsPreference: Preference) {
        val showTags = userPreferences.getEpisodeNotificationShowTags()
        subscriptions?.add(getTags.execute()
                .flatMap { tags -> Observable.from(tags).filter { tag: Tag -> showTags.contains(tag.id) }.toList() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ enabledTags ->
                    if (enabledTags.isEmpty()) {
                        tagsPreference.setSummary(R.string.empty_notification_show_tags)
                    } else {
                        // Joins the tag names with ", " and adds no trailing separator; tags A, B
                        // and C give "A, B, C".
                        val summary = StringBuilder()
                        val enabledTagsIterator = enabledTags.listIterator()
                        while (enabledTagsIterator.hasNext()) {
                            summary.append(enabledTagsIterator.next().tag)
                            if (enabledTagsIterator.hasNext()) {
                                summary.append(", ")
                            }
                        }
                        tagsPreference.summary = summary
                    }
                }, { e ->
                    Timber.w(e, "An error occurred while loading tags.")
                }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the picker request that returns a result Intent is handled here, and resultCode is
        // not checked.
        if (requestCode == REQUEST_CODE_ALERT_RINGTONE && data != null) {
            val pickedUri = data.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            // The old title is resolved before the stored URI is overwritten, so analytics
            // receives both the old and the new name.
            val oldRingtone = getRingtoneSummary(userPreferences.notificationRingtoneUri)
            val newRingtone: String
            if (pickedUri != null) {
                userPreferences.setNotificationRingtoneUri(pickedUri.toString())
                newRingtone = getRingtoneSummary(pickedUri.toString())
            } else {
                // A null picked URI, as the picker returns for silent, is stored as an empty
                // string, which getRingtoneSummary shows as "none".
                userPreferences.setNotificationRingtoneUri("")
                newRingtone = getString(R.string.none)
            }
            updateRingtoneSummary()
            analytics.logEpisodeNotificationsSoundChanged(oldRingtone, newRingtone)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Clicks on the ringtone key are consumed here and open the picker; all other keys go to the
     * base class.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        if (preference.key == getString(R.string.key_notification_ringtone)) {
            val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
            // The picker lists both a default entry and a silent entry, and the default entry
            // points to the system default notification sound.
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true)
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, Settings.System.DEFAULT_NOTIFICATION_URI)

            val ringtone = userPreferences.notificationRingtoneUri
            // An empty stored value is passed to the picker as a null existing URI, so the picker
            // marks silent as the current choice.
            if (ringtone.isEmpty()) {
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, null as Uri?)
            } else {
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(ringtone))
            }

            startActivityForResult(intent, REQUEST_CODE_ALERT_RINGTONE)
            return true
        }
        return super.onPreferenceTreeClick(preference)
    }

    /**
     * Supplies the XML resource from which the base fragment builds this preference screen.
     */
    override fun getPreferencesResource(): Int {
        return R.xml.notification_settings
    }
}
