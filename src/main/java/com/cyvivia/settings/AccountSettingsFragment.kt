/*
 * Builds the account settings screen. It shows the account name as the email summary and links the
 * logout, change-email, change-password and export preferences to dialogs or actions, logging each
 * choice to analytics. The fragment listens on the event bus while attached, and every
 * AccountUpdatedEvent reruns the same setup so the displayed name stays current. Data export first
 * requests storage permissions and reports the outcome in a snackbar.
 */
package com.cyvivia.settings

import android.Manifest
import android.content.Context
import android.os.Bundle
import androidx.preference.Preference
import com.google.android.material.snackbar.Snackbar
import com.tbruyelle.rxpermissions.RxPermissions
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.changeemail.ChangeEmailAddressDialogFragment
import com.cyvivia.changepassword.ChangePasswordDialogFragment
import com.cyvivia.event.AccountUpdatedEvent
import com.cyvivia.export.ExportManager
import com.cyvivia.main.LogoutConfirmationDialogFragment
import com.cyvivia.user.UserManager
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class AccountSettingsFragment : BaseSettingsFragment() {

    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var eventBus: EventBus
    @Inject lateinit var exportManager: ExportManager
    @Inject lateinit var userManager: UserManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        TVSFApplication.component().inject(this)
        // The event bus is only injected on the line above, so registration must come after it.
        // Pairing this with unregister in onDetach means onEvent only runs while the fragment is
        // attached.
        eventBus.register(this)
    }

    override fun onDetach() {
        super.onDetach()
        eventBus.unregister(this)
    }

    override fun getPreferencesResource(): Int {
        return R.xml.account_settings
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setup runs after onCreatePreferences has inflated the XML, so findPreference can find
        // the keys.
        setupAccountSettings()
    }

    /**
     * Every call overwrites the summary and replaces each click listener instead of adding one, so
     * rerunning it on events still leaves one handler per preference. A key missing from the XML
     * is skipped through the null-safe calls.
     */
    private fun setupAccountSettings() {
        // A null account gives a null summary, so the row shows no email.
        findPreference<Preference>(getString(R.string.key_email_address))?.summary = userManager.account?.name
        findPreference<Preference>(getString(R.string.key_logout))?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            LogoutConfirmationDialogFragment()
                    .show(requireFragmentManager(), LogoutConfirmationDialogFragment::class.java.canonicalName)
            analytics.logAccountLogoutSelected()
            // Returning true marks the click as handled.
            true
        }
        findPreference<Preference>(getString(R.string.key_change_email_address))?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            ChangeEmailAddressDialogFragment()
                    .show(requireFragmentManager(), ChangeEmailAddressDialogFragment::class.java.canonicalName)
            analytics.logAccountChangeEmailSelected()
            true
        }
        findPreference<Preference>(getString(R.string.key_change_password))?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            ChangePasswordDialogFragment()
                    .show(requireFragmentManager(), ChangePasswordDialogFragment::class.java.canonicalName)
            analytics.logAccountChangePasswordSelected()
            true
        }
        findPreference<Preference>(getString(R.string.key_export_data))?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // The permission result arrives asynchronously, and granted is true only when both
            // permissions are allowed. The fragment may have lost its view by then, which is why
            // each snackbar is guarded by view?.let.
            RxPermissions.getInstance(context)
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe({ granted ->
                        if (granted) {
                            Timber.d("Permission granted.")
                            exportManager.exportUserData()
                            view?.let {
                                Snackbar.make(
                                        it,
                                        R.string.data_export_snackbar_message,
                                        Snackbar.LENGTH_LONG
                                ).show()
                            }
                        } else {
                            Timber.d("Permission denied.")
                            view?.let {
                                // The indefinite snackbar stays on screen until OK is tapped, and
                                // the empty action only dismisses it.
                                Snackbar.make(
                                        it,
                                        R.string.data_export_permission_denied_snackbar_message,
                                        Snackbar.LENGTH_INDEFINITE
                                ).setAction(R.string.btn_ok) { }.show()
                            }
                        }
                    })
            // The click is reported handled at once, before the permission answer arrives.
            true

        }
    }

    /**
     * The setup changes preference UI, so events are delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccountUpdatedEvent) {
        setupAccountSettings()
    }
}
