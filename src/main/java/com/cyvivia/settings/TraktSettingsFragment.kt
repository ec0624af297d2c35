/*
 * Builds the Trakt account settings screen from the stored Trakt user name. A signed-in user gets
 * a logout action, the account name and a data export entry; a signed-out user gets only a sign-in
 * action. setupAccountSettings rebuilds the screen each time state may have changed: once the
 * activity is created, after a successful sign-in result, on a logout event and on each export
 * progress event. The fragment listens on the event bus only while attached, and events that
 * arrive before the view exists are stored for the next rebuild.
 */
package com.cyvivia.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.preference.Preference

import com.birbit.android.jobqueue.CancelResult
import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.TagConstraint
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.domain.event.DataExportEvent
import com.cyvivia.domain.manager.TraktSyncManager
import com.cyvivia.event.TraktLogoutEvent
import com.cyvivia.extensions.string
import com.cyvivia.firebase.trakt.TraktPreferences
import com.cyvivia.presentation.util.Constants
import com.cyvivia.service.TraktExportDataIntentService
import com.cyvivia.trakt.TraktAuthActivity
import com.cyvivia.trakt.TraktLogoutConfirmationDialogFragment
import com.cyvivia.user.UserManager
import com.cyvivia.user.UserPreferences

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class TraktSettingsFragment : BaseSettingsFragment() {

    @Inject
    lateinit var analytics: AnalyticsManager
    @Inject
    lateinit var eventBus: EventBus
    @Inject
    lateinit var jobManager: JobManager
    @Inject
    lateinit var traktPreferences: TraktPreferences
    @Inject
    lateinit var traktSyncManager: TraktSyncManager
    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var userPreferences: UserPreferences

    /**
     * Holds the last export progress event so that each rebuild can show it, including one
     * delivered before the preferences exist.
     */
    private var dataExportEvent: DataExportEvent? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run before register because eventBus is an injected field. Registering
        // can deliver the sticky DataExportEvent at once, before any view exists.
        TVSFApplication.component().inject(this)

        eventBus.register(this)
    }

    override fun onDetach() {
        super.onDetach()

        // Pairs with the register call in onAttach, so no events reach a detached fragment.
        eventBus.unregister(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // By this point the preferences have been built, so any export event stored earlier can
        // now be applied.
        setupAllSettings()
    }

    private fun setupAllSettings() {
        setupAccountSettings()
    }

    private fun setupAccountSettings() {
        // Each `!!` assumes the key is present in R.xml.trakt_settings; if a key is missing, the
        // lookup throws here.
        val traktAccountPref = findPreference<Preference>(getString(R.string.key_trakt_account))!!
        val traktSignInSignOutPref = findPreference<Preference>(getString(R.string.key_trakt_sign_in_sign_out))!!
        val traktDataExportPref = findPreference<Preference>(string(R.string.key_trakt_export_data))!!

        val traktUsername = userManager.traktUserName
        // A null or empty user name counts as signed out.
        if (!TextUtils.isEmpty(traktUsername)) {
            traktSignInSignOutPref.setTitle(R.string.settings_logout)
            // The click only opens the confirmation dialog. Credentials are cleared in
            // onEvent(TraktLogoutEvent), not here.
            traktSignInSignOutPref.setOnPreferenceClickListener {
                TraktLogoutConfirmationDialogFragment().show(requireFragmentManager(), TraktLogoutConfirmationDialogFragment::class.java.canonicalName)
                true
            }

            traktAccountPref.isVisible = true
            traktAccountPref.setTitle(R.string.settings_trakt_logged_in)
            traktAccountPref.summary = traktUsername

            traktDataExportPref.isVisible = true
            traktDataExportPref.setOnPreferenceClickListener {
                // While an export is running, further clicks start nothing and only consume the
                // click.
                if (!TraktExportDataIntentService.isRunning) {
                    TraktExportDataIntentService.start(requireContext())
                }

                true
            }

            val dataExportEvent = this.dataExportEvent
            // Progress shows only if the service reports that it is running and the last event
            // also says running. For example, a stale running event left over after the service
            // stopped falls to the else branch and shows the idle title.
            if ((TraktExportDataIntentService.isRunning && dataExportEvent != null) && dataExportEvent.running) {
                traktDataExportPref.setTitle(string(R.string.settings_trakt_data_exporting))
                traktDataExportPref.summary = dataExportEvent.message
            } else {
                traktDataExportPref.setTitle(string(R.string.settings_trakt_export_data))
                traktDataExportPref.summary = null
            }

        } else {
            traktSignInSignOutPref.setTitle(R.string.settings_trakt_login_to_account)
            traktSignInSignOutPref.setOnPreferenceClickListener {
                // The result comes back in onActivityResult under this same request code.
                startActivityForResult(Intent(context, TraktAuthActivity::class.java), Constants.REQUEST_AUTH_TRAKT)
                true
            }

            // These entries are hidden rather than removed, so a later rebuild after sign-in can
            // show them again.
            traktAccountPref.isVisible = false
            traktDataExportPref.isVisible = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The code must match the one passed to startActivityForResult above. A cancelled sign-in
        // leaves the screen unchanged.
        if (requestCode == Constants.REQUEST_AUTH_TRAKT) {
            // return from trakt auth activity
            if (resultCode == Activity.RESULT_OK) {
                // The rebuild reads the new user name and switches the screen to the signed-in
                // layout.
                setupAllSettings()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TraktLogoutEvent) {
        // Credentials must be cleared before the rebuild below, so that it sees an empty user name
        // and shows the signed-out layout.
        userManager.clearTraktCredentials()

        // cancel running trakt jobs
        val traktTag = "trakt"
        // Jobs carrying the "trakt" tag are cancelled asynchronously. The callback only logs a
        // count, and the rebuild below does not wait for it.
        jobManager.cancelJobsInBackground(CancelResult.AsyncCancelCallback { totalCanceled ->
            if (totalCanceled != null && totalCanceled.cancelledJobs != null && !totalCanceled.cancelledJobs.isEmpty()) {
                Timber.i("Canceled ${totalCanceled.cancelledJobs.size} trakt jobs.")
            }
        }, TagConstraint.ALL, traktTag)

        setupAllSettings()
    }

    /**
     * Because the event is sticky, the most recent export event is delivered on registration, so
     * reopening the screen during an export shows its progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: DataExportEvent) {
        dataExportEvent = event

        // Before the view exists the preferences are not built yet; onActivityCreated applies the
        // stored event then.
        if (view != null) {
            setupAllSettings()
        }
    }

    /**
     * This resource supplies the preferences that setupAccountSettings looks up by key.
     */
    override fun getPreferencesResource(): Int {
        return R.xml.trakt_settings
    }
}
