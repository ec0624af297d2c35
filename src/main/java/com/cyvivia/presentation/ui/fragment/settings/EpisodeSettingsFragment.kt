/*
 * Registers change and click listeners on the episode preferences loaded from the episode settings
 * XML, once the activity exists and dependencies are injected. Toggling specials logs an analytics
 * event and then refreshes downstream consumers: episode notifications and calendar sync only when
 * those features are currently enabled, then widgets. Changing the episode number format logs both
 * the old and the new value, refreshes widgets and, if enabled, resyncs the calendar. The
 * manage-shows entry only navigates to the all-shows preferences screen.
 */
package com.cyvivia.presentation.ui.fragment.settings

import android.os.Bundle
import android.support.v14.preference.SwitchPreference
import android.support.v7.preference.ListPreference
import android.support.v7.preference.Preference

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.domain.service.CalendarSyncIntentService
import com.cyvivia.domain.service.EpisodeNotificationSchedulerIntentService
import com.cyvivia.presentation.extensions.string
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.prefs.UserPreferences

import javax.inject.Inject

/**
 * [BaseSettingsFragment] for handling Episode related user preferences
 */
class EpisodeSettingsFragment : BaseSettingsFragment() {


    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var appNavigator: AppNavigator

    override fun getPreferencesResource(): Int = R.xml.episode_settings

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection happens here rather than at construction; the listener bodies below read the
        // injected fields when they fire.
        TVSFApplication.component().inject(this)

        (findPreference(getString(R.string.key_include_specials)) as SwitchPreference)
                .setOnPreferenceChangeListener(object : Preference.OnPreferenceChangeListener {
                    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
                        // newValue is the switch's requested state; a non-Boolean value would
                        // throw ClassCastException on this cast.
                        if (newValue as Boolean) {
                            analytics.logEpisodeSpecialsEnabled()
                        } else {
                            analytics.logEpisodeSpecialsDisabled()
                        }


                        // Each follow-up step checks its own feature flag, so a disabled feature
                        // gets no service start.
                        if (userPreferences.showEpisodeNotifications()) {
                            EpisodeNotificationSchedulerIntentService.scheduleEpisodeNotifications(context!!)
                        }

                        if (userPreferences.isCalendarSyncEnabled) {
                            CalendarSyncIntentService.syncEpisodesToCalendar(context!!)
                        }

                        updateWidgets()
                        // Returning true accepts the change so the preference stores newValue;
                        // returning false would discard it.
                        return true
                    }
                })

        (findPreference(getString(R.string.key_episode_number_format)) as ListPreference)
                .setOnPreferenceChangeListener(object : Preference.OnPreferenceChangeListener {
                    override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
                        // The change listener runs before the new value is saved, so
                        // episodeNumberFormat here still holds the previous format, giving an
                        // old/new pair.
                        analytics.logEpisodeNumberFormatChanged(
                                userPreferences.episodeNumberFormat.toString(),
                                newValue.toString())

                        updateWidgets()

                        if (userPreferences.isCalendarSyncEnabled) {
                            CalendarSyncIntentService.syncEpisodesToCalendar(context!!)
                        }

                        return true

                    }
                })

        findPreference(string(R.string.key_manage_show_preferences))
                .setOnPreferenceClickListener(object : Preference.OnPreferenceClickListener {
                    override fun onPreferenceClick(preference: Preference): Boolean {
                        // context!! throws if the fragment is detached when the click arrives.
                        appNavigator.navigateToAllShowPreferences(context!!)
                        return true
                    }
                })
    }
}
