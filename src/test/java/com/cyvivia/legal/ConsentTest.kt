/*
 * Checks two dialogs on the main screen. In the terms dialog, accepting stores agreed version 1,
 * while declining finishes MainActivity and leaves the version at 0. The privacy consent dialog is
 * raised by posting an event on the default EventBus, and three refusals followed by a
 * confirmation log the user out. press waits for a dialog, clicks one of its buttons and then
 * polls once more before the caller checks anything.
 */
package com.cyvivia.legal

import android.accounts.AccountManager
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.cyvivia.ProgramRun
import com.cyvivia.SystemAccountManager
import com.cyvivia.TVSFApplication
import com.cyvivia.firebase.privacy.PrivacyPolicy
import com.cyvivia.firebase.privacy.RequestPrivacyPolicyConsentEvent
import com.cyvivia.login.LoginActivity
import com.cyvivia.main.MainActivity
import com.cyvivia.user.UserManager
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class ConsentTest {

    /**
     * Each press needs a dialog to be shown, so every click must be answered by a new dialog.
     */
    private fun press(program: ProgramRun, button: Int) {
        program.until { program.dialog != null }
        (program.dialog as AlertDialog).getButton(button).performClick()
        program.until { true }
    }

    /** Terms not yet accepted are asked for on the main screen; declining them exits. */
    @Test
    fun termsAreAcceptedOrTheAppExits() {
        val program = ProgramRun()
        program.launch()
        program.createAccount("terms@example.com", "secret-pass")
        // Read through the application component so the test can reset the agreed version.
        val preferences = TVSFApplication.component().userPreferences()

        // With the version reset to 0, the next MainActivity launch asks for the terms again.
        preferences.termsAndConditionsAgreedVersion = 0
        program.launch(Intent(program.app, MainActivity::class.java))
        press(program, DialogInterface.BUTTON_POSITIVE)
        assertEquals(1, preferences.termsAndConditionsAgreedVersion)

        preferences.termsAndConditionsAgreedVersion = 0
        // The launch is kept so the test can check that this screen finishes.
        val main = program.launch(Intent(program.app, MainActivity::class.java))!!
        press(program, DialogInterface.BUTTON_NEGATIVE)
        assertTrue(main.isFinishing)
        assertEquals(0, preferences.termsAndConditionsAgreedVersion)
    }

    /** Refusing consent asks again on cancel and logs out on confirmation. */
    @Test
    fun refusingConsentLogsOut() {
        val program = ProgramRun()
        program.launch()
        program.createAccount("consent@example.com", "secret-pass")
        // A version 2 policy with a blank page, posted straight to the EventBus.
        val policy = PrivacyPolicy(version = 2, url = "about:blank")

        EventBus.getDefault().post(RequestPrivacyPolicyConsentEvent(policy))
        // Three negative presses, each needing a new dialog to appear, then a positive press that
        // confirms.
        press(program, DialogInterface.BUTTON_NEGATIVE)
        press(program, DialogInterface.BUTTON_NEGATIVE)
        press(program, DialogInterface.BUTTON_NEGATIVE)
        press(program, DialogInterface.BUTTON_POSITIVE)

        // The screen shown must be gone or finishing once the user is logged out.
        assertTrue(program.until { program.shown == null || program.shown!!.isFinishing })
        assertTrue(program.follow() is LoginActivity)
        // No account of the app's type may remain.
        assertEquals(0, AccountManager.get(program.app).getAccountsByType(UserManager.ACCOUNT_TYPE).size)
    }
}
