/*
 * Fills the informational preferences from the info settings XML and attaches click actions to two
 * of them. Summaries are set once in onActivityCreated: a formatted last-sync time, a fixed
 * version string, and an expiration date whose preference is hidden when there is none. The
 * send-log entry builds an email share intent that attaches the log file through FileProvider and
 * puts a key : value report from generateApplicationProperties in the body. The licenses entry
 * opens a separate activity.
 */
package com.cyvivia.presentation.ui.fragment.settings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.content.FileProvider
import android.support.v7.preference.Preference

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.presentation.auth.TVSFUserManager
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.ui.activity.OpenSourceLicenseActivity
import com.cyvivia.presentation.util.AppUtils
import com.cyvivia.shared.log.FileLoggingTree

import java.text.DateFormat
import java.util.Date

import javax.inject.Inject

/**
 * [BaseSettingsFragment] for displaying information about the application to the user
 */
class InfoSettingsFragment : BaseSettingsFragment() {

    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var userManager: TVSFUserManager
    @Inject lateinit var fileLoggingTree: FileLoggingTree

    override fun getPreferencesResource(): Int = R.xml.info_settings

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before the userPreferences read just below, which is used immediately; an
        // uninitialized lateinit field would throw.
        TVSFApplication.component().inject(this)

        // Last Data Sync
        val lastDataSyncPref = findPreference(getString(R.string.key_last_data_sync))
        val lastDataSync = userPreferences.lastDataSync
        // The value is treated as epoch milliseconds for Date; zero or a negative value means no
        // sync has happened, so the "never" string is shown.
        if (lastDataSync > 0) {
            lastDataSyncPref.summary = DateFormat.getDateTimeInstance()
                    .format(Date(lastDataSync))
        } else {
            lastDataSyncPref.setSummary(R.string.never)
        }

        // App Version
        val appVersionPref = findPreference(getString(R.string.key_app_version))
        appVersionPref.summary = "v4.0.12 (1223)"

        // App expiration date
        val appExpirationPref = findPreference(getString(R.string.key_app_expiration))
        val appExpirationDate = AppUtils.getAppExpirationDate()
        // With no expiration date, the preference is hidden rather than shown with an empty
        // summary.
        if (null != appExpirationDate) {
            appExpirationPref.isVisible = true
            appExpirationPref.summary = DateFormat.getDateTimeInstance().format(appExpirationDate)
        } else {
            appExpirationPref.isVisible = false
        }

        // Application Logs
        val sendLogsPref = findPreference(getString(R.string.key_send_application_log))
        sendLogsPref.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                sendApplicationLog()
                // Returning true marks the click as handled.
                return true
            }
        }

        // Open Source Licenses
        val openSourceLicensesPref = findPreference(getString(R.string.key_open_source_licenses))
        openSourceLicensesPref.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
            override fun onPreferenceClick(preference: Preference): Boolean {
                startActivity(Intent(context, OpenSourceLicenseActivity::class.java))
                return true
            }
        }

    }

    private fun sendApplicationLog() {
        val fileLocation = fileLoggingTree.logFile
        // If the logging tree has not produced a file yet, the click does nothing and gives no
        // feedback.
        if (fileLocation.exists()) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
            intent.putExtra(Intent.EXTRA_SUBJECT, "TV Show Favs Application Log")
            intent.putExtra(Intent.EXTRA_TEXT, generateApplicationProperties())
            intent.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(context!!, "com.cyvivia.files", fileLocation))
            // The message/rfc822 type steers the share toward email-capable apps.
            intent.type = "message/rfc822"
            // The chooser is always shown, titled with the send-log string, instead of launching a
            // default handler.
            context!!.startActivity(Intent.createChooser(intent, getString(R.string.settings_send_application_log)))
        }
    }

    private fun generateApplicationProperties(): String {
        // Builds newline-separated "key : value" lines with no trailing newline, for example
        // "user_id : 42\nuser_email : null\n…". With no account, getAccount()?.name is null, and
        // string concatenation writes the literal text "null".
        return "" + USER_ID +
                " : " + userManager.getUserId() +
                '\n' +
                "" + USER_EMAIL +
                " : " +
                userManager.getAccount()?.name +
                '\n' +
                "" + TRAKT_USER_NAME +
                " : " +
                userManager.getTraktUserName() +
                '\n' +
                "" + APP_VERSION +
                " : " +
                "4.0.12" +
                '\n' +
                "" + APP_VERSION_CODE +
                " : " +
                "1223" +
                '\n' +
                "" + DEVICE_MANUFACTURER +
                " : " +
                Build.MANUFACTURER +
                '\n' +
                "" + DEVICE_MODEL +
                " : " +
                Build.MODEL +
                '\n' +
                "" + DEVICE_VERSION +
                " : " +
                Build.VERSION.RELEASE +
                '\n' +
                "" + GIT_SHA +
                " : " +
                "bf96cc0b"

    }


    /**
     * These constants are only the labels printed before each value in the log report.
     */
    companion object {
        private val USER_ID = "user_id"
        private val USER_EMAIL = "user_email"
        private val TRAKT_USER_NAME = "trakt_user_name"
        private val APP_VERSION = "app_version"
        private val APP_VERSION_CODE = "app_version_code"
        private val DEVICE_MANUFACTURER = "device_manufacturer"
        private val DEVICE_MODEL = "device_model"
        private val DEVICE_VERSION = "device_platform_version"
        private val GIT_SHA = "git_sha"
    }
}
