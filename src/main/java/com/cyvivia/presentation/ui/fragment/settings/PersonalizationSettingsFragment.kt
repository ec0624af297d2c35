/*
 * Wires up the personalization settings screen. After injection it loads the saved theme into the
 * theme list and attaches change listeners that log the navigation mode, default screen and
 * back-button choices to analytics. A theme change is saved to UserPreferences and takes effect by
 * restarting PersonalizationSettingsActivity. When the new theme uses automatic night mode on
 * Marshmallow or later and coarse location is not yet granted, the restart is held back behind a
 * dialog. Either its No button or the result of the permission request then triggers the restart.
 */
package com.cyvivia.presentation.ui.fragment.settings

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDelegate
import android.support.v7.preference.ListPreference
import android.support.v7.preference.Preference

import com.tbruyelle.rxpermissions.RxPermissions
import com.cyvivia.atLeastMarshmallow
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.NavigationMode
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.ui.activity.settings.PersonalizationSettingsActivity
import com.cyvivia.presentation.ui.container.NavigationViewContainer
import com.cyvivia.presentation.ui.theme.AppTheme

import javax.inject.Inject

import timber.log.Timber

class PersonalizationSettingsFragment : BaseSettingsFragment() {

    @Inject
    lateinit var analytics: AnalyticsManager
    @Inject
    lateinit var userPreferences: UserPreferences

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before setupTheme, which reads the lateinit userPreferences; injecting later
        // would throw UninitializedPropertyAccessException.
        TVSFApplication.component().inject(this)

        setupTheme()

        // The stored value is the enum ordinal as a string, so "1" picks the second
        // NavigationMode; returning true lets the preference keep the new value.
        findPreference(getString(R.string.key_navigation_mode)).onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    val mode = NavigationMode.values()[Integer.parseInt(newValue.toString())]
                    analytics.logNavModeChanged(mode)
                    true
                }
        // Uses the same ordinal scheme as the navigation mode, with the value indexing
        // NavigationItem.values().
        findPreference(getString(R.string.key_default_screen)).onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    val navigationItem = NavigationViewContainer.NavigationItem.values()[Integer.parseInt(newValue.toString())]
                    analytics.logDefaultScreenChanged(navigationItem)
                    true
                }
        // The new value is turned into a string and parsed back to a Boolean to choose which event
        // to log.
        findPreference(getString(R.string.key_back_button_exits)).onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue ->
                    if (newValue.toString().toBoolean()) {
                        analytics.logExitOnBackEnabled()
                    } else {
                        analytics.logExitOnBackDisabled()
                    }
                    true
                }
    }

    private fun setupTheme() {
        val theme = userPreferences.appTheme

        val themePreference = findPreference(getString(R.string.key_app_theme)) as ListPreference
        themePreference.onPreferenceChangeListener = Preference.OnPreferenceChangeListener listener@ { _, newValue ->

            val newThemeKey = newValue.toString()
            // Picking the current theme again skips saving, logging and the restart, but the
            // listener still returns true.
            if (userPreferences.appTheme.key() != newThemeKey) {
                val newTheme = AppTheme.valueOfKey(newThemeKey)
                userPreferences.appTheme = newTheme
                analytics.logThemeChanged(newTheme)
                // Automatic night mode follows the time of day, so on Marshmallow and later, where
                // permissions are asked at runtime, coarse location is checked first.
                if (newTheme.nightMode == AppCompatDelegate.MODE_NIGHT_AUTO && atLeastMarshmallow()) {
                    val requestLocation = !RxPermissions.getInstance(context!!)
                            .isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                    if (requestLocation) {
                        showLocationRequestDialog()
                        // Returns without restarting; the dialog's buttons or the permission
                        // result do the restart later.
                        return@listener true
                    }
                }
                restart()
            }
            true
        }
        // The summary is set only here, from the saved theme; after a change the restarted
        // activity builds the screen again with the new label.
        themePreference.value = theme.key()
        themePreference.setSummary(getString(theme.labelResId))
        themePreference.entries = AppTheme.entries(context!!)
        themePreference.entryValues = AppTheme.entryValues()
    }

    private fun restart() {
        // Finishing and relaunching the activity is what applies the new theme; the fade
        // transitions soften the switch.
        activity!!.run {
            finish()
            startActivity(Intent(this, PersonalizationSettingsActivity::class.java))
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    private fun showLocationRequestDialog() {
        analytics.logDayNightLocationDialogShown()
        AlertDialog.Builder(context!!)
                .setTitle(R.string.title_follow_sunrise_sunset)
                .setMessage(R.string.msg_follow_sunrise_sunset)
                .setPositiveButton(android.R.string.yes) { _, _ ->
                    requestLocationPermission()
                    analytics.logDayNightLocationDialogYesButtonClicked()
                }.setNegativeButton(android.R.string.no) { _, _ ->
                    analytics.logDayNightLocationDialogNoButtonClicked()
                    // Declining still restarts, so the chosen theme applies without location
                    // access.
                    restart()
                }.show()
    }

    private fun requestLocationPermission() {
        RxPermissions.getInstance(context!!)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe { granted ->
                    if (granted) {
                        Timber.i("Location permission was granted.")
                        analytics.logDayNightLocationPermissionGranted()
                    } else {
                        Timber.i("Location permission was denied.")
                        analytics.logDayNightLocationPermissionDenied()
                    }
                    // Restarts whether or not the permission was granted.
                    restart()
                }
    }

    override fun getPreferencesResource(): Int = R.xml.personalization_settings
}
