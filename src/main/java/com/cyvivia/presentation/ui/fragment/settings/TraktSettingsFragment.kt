/*
 * Shows the Trakt account settings screen: signing in and out, and three sync features (watched
 * history, watchlist/favorites with an optional removal mode, and list tags). setupAllSettings
 * reads the login state and TraktPreferences to set each switch's checked and enabled state and to
 * attach its listeners. It runs again after a successful login, after a TraktLogoutEvent, and at
 * the end of each enable path, so the switches follow the stored flags. Turning a sync on writes
 * its flag, starts the matching intent service, may show a one-time explanation dialog and logs
 * analytics. After the first login, three prompt dialogs appear once, each one opened when the
 * previous one is dismissed.
 */
package com.cyvivia.presentation.ui.fragment.settings

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v14.preference.SwitchPreference
import android.support.v7.app.AlertDialog
import android.support.v7.preference.Preference
import android.text.TextUtils

import com.birbit.android.jobqueue.CancelResult
import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.TagConstraint
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.domain.firebase.TraktPreferences
import com.cyvivia.domain.manager.TraktSyncManager
import com.cyvivia.presentation.auth.TVSFUserManager
import com.cyvivia.presentation.event.TraktLogoutEvent
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.ui.activity.TraktAuthActivity
import com.cyvivia.presentation.ui.fragment.dialog.TraktLogoutConfirmationDialogFragment
import com.cyvivia.trakt.service.TraktListTagSyncIntentService
import com.cyvivia.trakt.service.TraktWatchedHistorySyncIntentService
import com.cyvivia.trakt.service.TraktWatchlistFavoriteSyncIntentService

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * Relies on BaseSettingsFragment to inflate the XML named by getPreferencesResource, so the
 * findPreference lookups below return the rows from that file.
 */
class TraktSettingsFragment : BaseSettingsFragment() {

    /**
     * These fields are filled by the component injection in onAttach, so nothing may read them
     * before the fragment is attached.
     */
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
    lateinit var userManager: TVSFUserManager
    @Inject
    lateinit var userPreferences: UserPreferences

    /**
     * Injection must run before eventBus.register, because eventBus is a lateinit field that only
     * the injection assigns.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        TVSFApplication.component().inject(this)
        eventBus.register(this)
    }

    /**
     * Unregistering here stops onEvent from running once the fragment has no context, which the
     * dialog and resource lookups need.
     */
    override fun onDetach() {
        super.onDetach()
        eventBus.unregister(this)
    }

    /**
     * Builds the screen from the current state first; the one-time setup then covers users who
     * were already logged in before this screen opened.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupAllSettings()
        if (userManager.isLoggedIntoTrakt) {
            maybeDoFirstTimeLoginSetup()
        }
    }

    /**
     * Each call replaces the listeners on every row instead of adding to them, so it can be run
     * again as often as needed.
     */
    private fun setupAllSettings() {
        setupAccountSettings()
        setupWatchedHistorySettings()
        setupWatchlistSettings()
        setupListSettings()
    }

    /**
     * Picks one of two modes from the stored username: a null or empty name (TextUtils.isEmpty is
     * true for both) means logged out, so the row offers login and the account row is hidden.
     */
    private fun setupAccountSettings() {
        val accountPreference = findPreference(getString(R.string.key_trakt_account))
        val signInSignOutPreference = findPreference(getString(R.string.key_trakt_sign_in_sign_out))

        val traktUsername = userManager.traktUserName
        if (!TextUtils.isEmpty(traktUsername)) {
            signInSignOutPreference.setTitle(R.string.settings_logout)
            signInSignOutPreference.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
                override fun onPreferenceClick(preference: Preference): Boolean {
                    // The confirmation dialog's class name is used as the fragment tag; the logout
                    // itself arrives later as a TraktLogoutEvent in onEvent.
                    TraktLogoutConfirmationDialogFragment().show(
                            fragmentManager, TraktLogoutConfirmationDialogFragment::class.java.canonicalName)

                    return true
                }
            }
            accountPreference.isVisible = true
            accountPreference.setTitle(R.string.settings_trakt_logged_in)
            accountPreference.summary = traktUsername
        } else {
            signInSignOutPreference.setTitle(R.string.settings_trakt_login_to_account)
            signInSignOutPreference.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {
                override fun onPreferenceClick(preference: Preference): Boolean {
                    // The login outcome comes back through onActivityResult under
                    // REQUEST_CODE_TRAKT_LOGIN.
                    startActivityForResult(Intent(context, TraktAuthActivity::class.java), REQUEST_CODE_TRAKT_LOGIN)

                    return true
                }
            }
            accountPreference.isVisible = false
        }
    }

    private fun setupWatchedHistorySettings() {
        // The switch is disabled while logged out, and its checked state comes from
        // TraktPreferences, not from the switch's own stored value.
        val syncPreference = findPreference(getString(R.string.key_trakt_watched_history_sync_enabled)) as SwitchPreference
        syncPreference.isChecked = traktPreferences.watchedHistorySyncEnabled
        syncPreference.isEnabled = userManager.isLoggedIntoTrakt
        syncPreference.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
            override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
                // parseBoolean is true only for the text "true" in any letter case, so any other
                // value takes the disable branch.
                val enabled = java.lang.Boolean.parseBoolean(newValue.toString())

                if (enabled) {
                    enableWatchedHistorySync()
                } else {
                    traktPreferences.watchedHistorySyncEnabled = false
                    analytics.logTraktWatchSyncDisabled()
                }

                // Returning true accepts the change, so the switch shows the new state right away.
                return true
            }
        }
    }

    private fun setupWatchlistSettings() {
        val syncPreference  = findPreference(getString(R.string.key_trakt_watchlist_favorite_sync_enabled)) as SwitchPreference
        syncPreference.isChecked = traktPreferences.watchlistFavoriteSyncEnabled
        syncPreference.isEnabled = userManager.isLoggedIntoTrakt
        syncPreference.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
            override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
                val enabled = java.lang.Boolean.parseBoolean(newValue.toString())

                if (enabled) {
                    enableWatchlistFavoriteSync()
                } else {
                    traktPreferences.watchlistFavoriteSyncEnabled = false
                    analytics.logTraktSyncWatchlistDisabled()
                }

                return true
            }
        }

        // Turning the removal switch on only opens a confirmation; the flag is written only when
        // the user picks Yes.
        val removeSyncPreference  = findPreference(getString(R.string.key_trakt_watchlist_favorite_sync_remove_enabled)) as SwitchPreference
        removeSyncPreference.isChecked = traktPreferences.watchlistFavoriteSyncRemoveEnabled
        removeSyncPreference.isEnabled = userManager.isLoggedIntoTrakt
        removeSyncPreference.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
            override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
                val enabled = java.lang.Boolean.parseBoolean(newValue.toString())

                if (enabled) {
                    showEnableWatchlistRemoveFavoritesConfirmationDialog()
                } else {
                    traktPreferences.watchlistFavoriteSyncRemoveEnabled = false
                    analytics.logTraktWatchlistRemoveFavoritesDisabled()
                }

                // Because true is returned, the switch shows on while the confirmation is still
                // open; the dialog's No and cancel paths rebuild the rows to turn it back off.
                return true
            }
        }
    }

    private fun setupListSettings() {
        val syncPreference  = findPreference(getString(R.string.key_trakt_list_tag_sync)) as SwitchPreference
        syncPreference.isChecked = traktPreferences.listTagSyncEnabled
        syncPreference.isEnabled = userManager.isLoggedIntoTrakt
        syncPreference.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
            override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
                val enabled = java.lang.Boolean.parseBoolean(newValue.toString())

                if (enabled) {
                    enableListTagSync()
                } else {
                    traktPreferences.listTagSyncEnabled = false
                    analytics.logTraktSyncListsDisabled()
                }

                return true
            }
        }
    }

    /**
     * Only RESULT_OK refreshes the screen and starts the first-time prompts; a cancelled login
     * leaves everything as it was. Other request codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_TRAKT_LOGIN -> {
                if (resultCode == Activity.RESULT_OK) {
                    setupAllSettings()
                    maybeDoFirstTimeLoginSetup()
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getPreferencesResource(): Int = R.xml.trakt_settings

    /**
     * Called when an account is successfully logged into, and whenever the trakt settings are shown while logged in. One time steps such as
     * prompting the user for watch history/favorites/lists sync will be performed here.
     */
    private fun maybeDoFirstTimeLoginSetup() {
        // The flag is set right after the first dialog appears, not after the user answers, so the
        // prompt chain runs at most once even if the user leaves partway through.
        if (!traktPreferences.performedFirstTimeLoginSetup) {
            showEnableWatchedHistorySyncDialog()
            traktPreferences.performedFirstTimeLoginSetup = true
        }
    }

    /**
     * Runs on the main thread because it rebuilds the preference rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: TraktLogoutEvent) {
        // Credentials are cleared first so the later setupAllSettings call sees a logged-out user
        // and disables the switches.
        userManager.clearTraktCredentials()

        // Cancel all pending trakt jobs.
        jobManager.cancelJobsInBackground(object : CancelResult.AsyncCancelCallback {
            // Logs only when at least one job was cancelled; a null result or an empty list logs
            // nothing.
            override fun onCancelled(cancelResult: CancelResult?) {
                if (cancelResult?.cancelledJobs != null && !cancelResult.cancelledJobs.isEmpty()) {
                    Timber.i("Canceled ${cancelResult.cancelledJobs.size} trakt jobs.")
                }
            }
        }, TagConstraint.ALL, "trakt")

        setupAllSettings()
    }

    /**
     * Turns watched history sync on from either the switch or the first-login prompt.
     */
    private fun enableWatchedHistorySync() {
        // Read before anything else runs, so the explanation dialog appears only when the initial
        // sync has not been recorded as done.
        val isFirstTime = !traktPreferences.performedInitialWatchedHistorySync

        traktPreferences.watchedHistorySyncEnabled = true
        TraktWatchedHistorySyncIntentService.start(context!!)
        if (isFirstTime ) {
            showInitialWatchedHistorySyncDialog()
        }
        analytics.logTraktWatchSyncEnabled()
        // Rebuilding the row matters when this is reached from the prompt dialog, where the switch
        // itself was not touched.
        setupWatchedHistorySettings()
    }

    /**
     * Same steps as enableWatchedHistorySync, for watchlist/favorites sync, ending with a rebuild
     * of both watchlist rows.
     */
    private fun enableWatchlistFavoriteSync() {
        val isFirstTime = !traktPreferences.performedInitialWatchlistFavoriteSync

        traktPreferences.watchlistFavoriteSyncEnabled = true
        TraktWatchlistFavoriteSyncIntentService.start(context!!)
        if (isFirstTime) {
            showInitialWatchlistSyncDialog()
        }
        analytics.logTraktSyncWatchlistEnabled()
        setupWatchlistSettings()
    }

    /**
     * Same steps as enableWatchedHistorySync, for list tag sync.
     */
    private fun enableListTagSync() {
        val isFirstTime = !traktPreferences.performedInitialListTagSync

        traktPreferences.listTagSyncEnabled = true
        TraktListTagSyncIntentService.start(context!!)
        if (isFirstTime) {
            showInitialListSyncDialog()
        }
        analytics.logTraktSyncListsEnabled()
        setupListSettings()
    }

    /**
     * The button has no listener, so pressing OK only closes the dialog.
     */
    private fun showInitialWatchedHistorySyncDialog() {
        AlertDialog.Builder(context!!)
                .setTitle(R.string.title_syncing_watched_history)
                .setMessage(R.string.msg_watched_history_initial_sync)
                .setNegativeButton(android.R.string.ok, null)
                .show()
    }

    /**
     * Explains that the first watchlist sync has started; OK only closes it.
     */
    private fun showInitialWatchlistSyncDialog() {
        AlertDialog.Builder(context!!)
                .setTitle(R.string.title_syncing_watchlist)
                .setMessage(R.string.msg_watchlist_initial_sync)
                .setNegativeButton(android.R.string.ok, null)
                .show()
    }

    /**
     * Explains that the first list sync has started; OK only closes it.
     */
    private fun showInitialListSyncDialog() {
        AlertDialog.Builder(context!!)
                .setTitle(R.string.title_syncing_lists)
                .setMessage(R.string.msg_list_initial_sync)
                .setNegativeButton(android.R.string.ok, null)
                .show()
    }

    /**
     * Yes stores the removal flag and logs it. No stores false and rebuilds the rows, and a cancel
     * (back press or outside tap) only rebuilds them; either way the switch that was already shown
     * as on is switched back off.
     */
    private fun showEnableWatchlistRemoveFavoritesConfirmationDialog() {
        AlertDialog.Builder(context!!)
                .setTitle(R.string.title_confirm)
                .setMessage(R.string.msg_confirm_enable_watchlist_sync_removes_favorites)
                .setPositiveButton(android.R.string.yes, object: DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        traktPreferences.watchlistFavoriteSyncRemoveEnabled = true
                        analytics.logTraktWatchlistRemoveFavoritesEnabled()
                    }
                })
                .setNegativeButton(android.R.string.no, object: DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        traktPreferences.watchlistFavoriteSyncRemoveEnabled = false
                        analytics.logTraktWatchlistRemoveFavoritesEnableCanceled()
                        setupWatchlistSettings()
                    }
                })
                .setOnCancelListener(object: DialogInterface.OnCancelListener {
                    override fun onCancel(di: DialogInterface) {
                        setupWatchlistSettings()
                    }
                })
                .show()
    }

    /**
     * First of the three first-login prompts. Choosing Yes or No also dismisses the dialog, so the
     * dismiss listener opens the watchlist prompt whatever the user picks.
     */
    private fun showEnableWatchedHistorySyncDialog() {
        analytics.logTraktWatchedHistorySyncDialogShown()
        AlertDialog.Builder(context!!)
                .setTitle(R.string.title_sync_watched_history)
                .setMessage(R.string.msg_enable_watched_history_sync)
                .setPositiveButton(android.R.string.yes, object: DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        enableWatchedHistorySync()
                    }
                })
                .setNegativeButton(android.R.string.no, object: DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        analytics.logTraktWatchedHistorySyncDialogNoSelected()
                    }
                })
                .setOnDismissListener(object: DialogInterface.OnDismissListener {
                    override fun onDismiss(di: DialogInterface) {
                        showEnableWatchlistFavoriteSyncDialog()
                    }
                })
                .show()
    }

    /**
     * Second prompt in the chain; its dismiss listener opens the list prompt in the same way.
     */
    private fun showEnableWatchlistFavoriteSyncDialog() {
        analytics.logTraktWatchlistSyncDialogShown()
        AlertDialog.Builder(context!!)
                .setTitle(R.string.title_sync_watchlist)
                .setMessage(R.string.msg_enable_watchlist_favorite_sync)
                .setPositiveButton(android.R.string.yes, object: DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        // Yes turns the sync on exactly as the switch would, including the
                        // one-time explanation dialog.
                        enableWatchlistFavoriteSync()
                    }
                })
                .setNegativeButton(android.R.string.no, object: DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        analytics.logTraktWatchlistSyncDialogNoSelected()
                    }
                })
                .setOnDismissListener(object: DialogInterface.OnDismissListener {
                    override fun onDismiss(di: DialogInterface) {
                        showEnableListTagSyncDialog()
                    }
                })
                .show()
    }

    /**
     * Last prompt in the chain, so it has no dismiss listener and the sequence ends here.
     */
    private fun showEnableListTagSyncDialog() {
        analytics.logTraktListsSyncDialogShown()
        AlertDialog.Builder(context!!)
                .setTitle(R.string.title_sync_lists)
                .setMessage(R.string.msg_enable_list_tag_sync)
                .setPositiveButton(android.R.string.yes, object: DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        enableListTagSync()
                    }
                })
                .setNegativeButton(android.R.string.no, object: DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        analytics.logTraktListSyncDialogNoSelected()
                    }
                })
                .show()
    }

    companion object {
        /**
         * Only identifies results from TraktAuthActivity in onActivityResult; any value not used
         * by another request from this fragment would work.
         */
        private const val REQUEST_CODE_TRAKT_LOGIN = 5
    }
}
