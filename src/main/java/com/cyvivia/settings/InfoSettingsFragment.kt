/*
 * Fills an information screen of settings: it shows the last data sync time and the app version,
 * and it attaches click handlers that open licenses, terms, data attribution and the privacy
 * policy, or email the application log. Dependencies are injected in onActivityCreated before any
 * preference is read, so the summaries and handlers rely on that step having run first. The
 * privacy policy dialog leads to a confirmation dialog, where an accepted withdrawal posts a
 * sticky logout event and a failed one only shows a toast. onCreateView wraps the base preference
 * view inside this fragment's own layout.
 */
package com.cyvivia.settings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.preference.Preference

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.event.LogoutEvent
import com.cyvivia.extensions.string
import com.cyvivia.firebase.privacy.PrivacyManager
import com.cyvivia.firebase.privacy.PrivacyPolicy
import com.cyvivia.legal.showDataAttributionDialog
import com.cyvivia.legal.showTermsAndConditionsDialog
import com.cyvivia.licenses.OpenSourceLicenseActivity
import com.cyvivia.logging.FileLoggingTree
import com.cyvivia.user.UserManager
import com.cyvivia.user.UserPreferences

import java.text.DateFormat
import java.util.Date

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class InfoSettingsFragment : BaseSettingsFragment() {

    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var eventBus: EventBus
    @Inject
    lateinit var fileLoggingTree: FileLoggingTree
    @Inject
    lateinit var privacyManager: PrivacyManager
    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var userPreferences: UserPreferences

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Injection must come before userPreferences is read below, since a lateinit field throws
        // if it is read before it is set.
        TVSFApplication.component().inject(this)

        (findPreference(getString(R.string.key_last_data_sync)) as Preference?)?.apply {
            val syncDate = userPreferences.lastDataSync
            // A value of zero or less counts as never synced, so 0L shows the "never" string. A
            // positive epoch-millisecond value is formatted in the device locale's date and time
            // style.
            if (syncDate > 0L) {
                summary = DateFormat.getDateTimeInstance().format(Date(syncDate))
            } else {
                setSummary(R.string.never)
            }
        }
        (findPreference(getString(R.string.key_app_version)) as Preference?)?.summary = "v4.5.6 (1613)"

        (findPreference(getString(R.string.key_send_application_log)) as Preference?)?.setOnPreferenceClickListener {
            sendApplicationLog()
            true
        }

        (findPreference(getString(R.string.key_open_source_licenses)) as Preference?)?.setOnPreferenceClickListener {
            startActivity(Intent(context, OpenSourceLicenseActivity::class.java))
            true
        }

        (findPreference(getString(R.string.key_terms_and_conditions)) as Preference?)?.setOnPreferenceClickListener {
            context?.let { showTermsAndConditionsDialog(it) }
            true
        }

        (findPreference(getString(R.string.key_privacy_policy)) as Preference?)?.setOnPreferenceClickListener {
            // The policy loads asynchronously, so the click returns true at once. The dialog
            // appears only if the fragment still has a context when the callback runs.
            privacyManager.loadCurrentPrivacyPolicy({ privacyPolicy ->
                context?.also {
                    MaterialAlertDialogBuilder(it)
                            .setView(WebView(it).apply {
                                loadUrl(privacyPolicy.url)
                            })
                            .setPositiveButton(R.string.privacy_policy_dialog_positive_button_text, null)
                            .setNegativeButton(R.string.privacy_policy_dialog_negative_button_text) { _, _ ->
                                showConfirmWithdrawConsentDialog(privacyPolicy)
                            }
                            .show()
                }
            })
            true
        }

        (findPreference(string(R.string.key_data_attribution)) as Preference?)?.setOnPreferenceClickListener {
            context?.let { showDataAttributionDialog(it) }
            true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_info_settings, container, false)
        // The base class's preference view is placed into the preferences_frame container. If the
        // layout has no such frame, the safe call skips the add and only the outer layout is
        // shown.
        rootView.findViewById<FrameLayout>(R.id.preferences_frame)?.addView(super.onCreateView(inflater, container, savedInstanceState))

        return rootView
    }

    /**
     * Asks for confirmation before withdrawing consent for the given policy version. Nothing is
     * shown if the fragment has no context.
     */
    internal fun showConfirmWithdrawConsentDialog(privacyPolicy: PrivacyPolicy) {
        context?.also {
            MaterialAlertDialogBuilder(it)
                    .setTitle(R.string.confirm_withdraw_consent_dialog_title)
                    .setMessage(R.string.confirm_withdraw_consent_dialog_message)
                    .setPositiveButton(R.string.confirm_withdraw_consent_dialog_positive_button_text) { _, _ ->
                        privacyManager.withdrawConsent(privacyPolicy.version) { withdrawn ->
                            if (withdrawn) {
                                analyticsManager.logPrivacyPolicyWithdrewConsent(privacyPolicy.version)
                                eventBus.postSticky(LogoutEvent())
                            } else {
                                Toast.makeText(it, R.string.msg_unable_to_withdraw_consent, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    .setNegativeButton(R.string.confirm_withdraw_consent_dialog_negative_button_text, null)
                    .show()
        }
    }

    // region Private Methods
    private fun sendApplicationLog() {
        // If the log file does not exist, nothing happens. Otherwise an email intent is built with
        // the log attached through a FileProvider URI under the "com.cyvivia.files" authority,
        // which lets the receiving app read a file private to this app.
        val logFile = fileLoggingTree.logFile
        if (logFile.exists()) {
            val emailIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_EMAIL, arrayOf("support@appsupport.example"))
                putExtra(Intent.EXTRA_SUBJECT, "TV Show Favs Application Log")
                putExtra(Intent.EXTRA_TEXT, generateApplicationProperties())
                putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context!!, "com.cyvivia.files", logFile))

                // The "message/rfc822" type narrows the chooser toward apps that handle email.
                type = "message/rfc822"
            }

            context!!.startActivity(Intent.createChooser(emailIntent, getString(R.string.settings_send_application_log)))
        }
    }

    /**
     * Builds one "key : value" line per property, and the last one is appended without a trailing
     * newline. A null account is written as the text "null" by the string template.
     */
    private fun generateApplicationProperties(): String {
        return StringBuilder()
                .appendLine("$USER_ID : ${userManager.userId}")
                .appendLine("$USER_EMAIL : ${userManager.account?.name}")
                .appendLine("$TRAKT_USER_NAME : ${userManager.traktUserName}")
                .appendLine("$APP_VERSION : 4.5.6")
                .appendLine("$APP_VERSION_CODE : 1613")
                .appendLine("$DEVICE_MANUFACTURER : ${Build.MANUFACTURER}")
                .appendLine("$DEVICE_MODEL : ${Build.MODEL}")
                .appendLine("$DEVICE_VERSION : ${Build.VERSION.RELEASE}")
                .append("$GIT_SHA : 82c85f2f")
                .toString()
    }
    // endregion

    override fun getPreferencesResource() = R.xml.info_settings

    // region Companion Object
    companion object {
        /**
         * These keys label the property lines in the text sent with the application log.
         */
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
    // endregion
}
