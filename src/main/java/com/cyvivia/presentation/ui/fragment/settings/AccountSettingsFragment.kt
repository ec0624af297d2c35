/*
 * Builds the account settings screen from R.xml.account_settings: the email address preference
 * shows the current account name, and the logout, change email and change password preferences
 * each open their dialog and log an analytics event. Dependencies are injected and the fragment
 * registers on the event bus in onAttach, and it unregisters in onDetach. Setup runs in
 * onActivityCreated, after the base class has loaded the preferences, and runs again on each
 * AccountUpdatedEvent so the summary follows account changes.
 */
package com.cyvivia.presentation.ui.fragment.settings

import android.content.Context
import android.os.Bundle
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.presentation.auth.TVSFUserManager
import com.cyvivia.event.AccountUpdatedEvent
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.ui.fragment.dialog.ChangeEmailAddressDialogFragment
import com.cyvivia.presentation.ui.fragment.dialog.ChangePasswordDialogFragment
import com.cyvivia.presentation.ui.fragment.dialog.LogoutConfirmationDialogFragment
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountSettingsFragment : BaseSettingsFragment() {

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var userManager: TVSFUserManager

    @Inject
    lateinit var analytics: AnalyticsManager

    override fun getPreferencesResource() = R.xml.account_settings

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        // Injection comes before register so eventBus is set; since onAttach precedes
        // onActivityCreated, userManager and analytics are ready when setup runs.
        TVSFApplication.component().inject(this)

        eventBus.register(this)
    }

    override fun onDetach() {
        super.onDetach()

        // Pairs with the register in onAttach so a detached fragment stops receiving
        // AccountUpdatedEvent.
        eventBus.unregister(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupAccountSettings()
    }

    /**
     * Each preference is found by a key from string resources, and the !! throws if the XML lacks
     * that key. Running again replaces each click listener rather than stacking another, because a
     * preference holds one listener.
     */
    private fun setupAccountSettings() {
        val emailAddressPreference = findPreference(getString(R.string.key_email_address))!!
        val account = userManager.account
        // With no account the summary is set to null.
        emailAddressPreference.summary = account?.name

        val logoutPreference = findPreference(getString(R.string.key_logout))!!
        logoutPreference.setOnPreferenceClickListener {
            LogoutConfirmationDialogFragment().show(fragmentManager, LogoutConfirmationDialogFragment::class.java.canonicalName)

            analytics.logAccountLogoutSelected()

            // Returning true reports the click as handled.
            true
        }

        val changeEmailAddressPreference = findPreference(getString(R.string.key_change_email_address))!!
        changeEmailAddressPreference.setOnPreferenceClickListener {
            ChangeEmailAddressDialogFragment().show(fragmentManager, ChangeEmailAddressDialogFragment::class.java.canonicalName)

            analytics.logAccountChangeEmailSelected()

            true
        }

        val changePasswordPreference = findPreference(getString(R.string.key_change_password))!!
        changePasswordPreference.setOnPreferenceClickListener {
            ChangePasswordDialogFragment().show(fragmentManager, ChangePasswordDialogFragment::class.java.canonicalName)

            analytics.logAccountChangePasswordSelected()

            true
        }
    }

    /**
     * MAIN delivers the event on the main thread, so the preferences can be updated whatever
     * thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: AccountUpdatedEvent) {
        setupAccountSettings()
    }

}
