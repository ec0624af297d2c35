/*
 * Adds listeners to preferences loaded from the episode settings XML, so that changes are logged
 * to analytics and passed on to episode notifications, calendar sync and widgets. Dependencies are
 * injected in onActivityCreated before any listener is attached. Every listener returns true,
 * which lets the preference library keep the new value.
 */
package com.cyvivia.settings

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.extensions.string
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.service.CalendarSyncIntentService
import com.cyvivia.service.EpisodeNotificationSchedulerIntentService
import com.cyvivia.user.UserPreferences
import javax.inject.Inject

class EpisodeSettingsFragment : BaseSettingsFragment() {

  @Inject lateinit var userPreferences: UserPreferences
  @Inject lateinit var appNavigator: AppNavigator
  @Inject lateinit var analytics: AnalyticsManager

  override fun getPreferencesResource() = R.xml.episode_settings

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // Injection comes before the listeners are attached, because each listener reads these
    // lateinit fields.
    TVSFApplication.component().inject(this)

    findPreference<SwitchPreference>(getString(R.string.key_include_specials))?.onPreferenceChangeListener =
        Preference.OnPreferenceChangeListener { _, newValue ->
          if (newValue as Boolean) analytics.logEpisodeSpecialsEnabled()
          else analytics.logEpisodeSpecialsDisabled()

          // Notifications and calendar entries are refreshed only when the user has those features
          // turned on.
          if (userPreferences.showEpisodeNotifications()) EpisodeNotificationSchedulerIntentService.scheduleEpisodeNotifications(context!!)
          if (userPreferences.isCalendarSyncEnabled) CalendarSyncIntentService.syncEpisodesToCalendar(context!!)

          updateWidgets()

          true
        }

    findPreference<ListPreference>(getString(R.string.key_episode_number_format))?.onPreferenceChangeListener =
        Preference.OnPreferenceChangeListener { _, newValue ->
          analytics.logEpisodeNumberFormatChanged(userPreferences.episodeNumberFormat.toString(), newValue.toString())

          updateWidgets()

          if (userPreferences.isCalendarSyncEnabled) CalendarSyncIntentService.syncEpisodesToCalendar(context!!)

          true
        }
    // Opens the per-show preferences screen, and returning true marks the click as handled.
    findPreference<Preference>(string(R.string.key_manage_show_preferences))?.onPreferenceClickListener =
        Preference.OnPreferenceClickListener {
          appNavigator.navigateToAllShowPreferences(context!!)
          true
        }
  }
}
