/*
 * Drives account flows through the app's screens under Robolectric: the login screen's
 * forgotten-password dialog, and the account settings dialogs for changing email and password.
 * Each test starts a fresh ProgramRun, fills dialog fields with fill, which also presses the
 * positive button, and then waits with until for the expected toast, field error or account state.
 * SystemAccountManager is shadowed so that account calls reach the app's authenticator.
 * serverAccepts checks the final password directly against the server's login endpoint.
 */
package com.cyvivia.account

import android.accounts.AccountManager
import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.core.utils.CryptoUtils
import com.cyvivia.presentation.ui.container.SettingCategory
import com.cyvivia.settings.clickForDialog
import com.cyvivia.settings.openCategory
import com.cyvivia.settings.openSettings
import com.cyvivia.stubs.server.StubServers
import com.cyvivia.user.UserManager
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class AccountTest {

    /**
     * Each pair is a field id and the text to type, and a missing field fails at !! before
     * anything is submitted. Pressing the positive button submits the form, and the same dialog is
     * returned for further checks.
     */
    private fun AlertDialog.fill(vararg fields: Pair<Int, String>): AlertDialog {
        fields.forEach { (id, text) -> findViewById<EditText>(id)!!.setText(text) }
        getButton(BUTTON_POSITIVE).performClick()
        return this
    }

    /**
     * Compares only the latest toast with the string resource, so a matching toast that is
     * followed by another does not count.
     */
    private fun ProgramRun.toast(text: Int) = until { ShadowToast.getTextOfLatestToast() == app.getString(text) }

    /** Whether the stand-in server signs the email in with the password. */
    private fun serverAccepts(email: String, password: String): Boolean {
        val connection = URL(StubServers.start().api + "user/login").openConnection() as HttpURLConnection
        connection.doOutput = true
        // The email is URL-encoded, and the password is sent as CryptoUtils.buildMd5Hash of the
        // plain text, without URL-encoding.
        val form = "email=${URLEncoder.encode(email, "UTF-8")}&password=${CryptoUtils.buildMd5Hash(password)}"
        connection.outputStream.use { it.write(form.toByteArray()) }
        // Reading responseCode sends the request; any status other than 200 gives false.
        return connection.responseCode == 200
    }

    /** The login screen's "forgot password" submits the address: an unknown one fails, a known one is sent. */
    @Test
    fun forgotPasswordRequestsReset() {
        val program = ProgramRun()
        val login = program.launch()!!
        login.findViewById<View>(R.id.btn_forgot_password).performClick()
        program.until { program.dialog != null }
        val dialog = (program.dialog as AlertDialog).fill(R.id.email_address to "nobody@example.com")
        // The unknown address must be refused first. The test then waits for the positive button
        // to be visible again before resubmitting the same dialog with the known address.
        assertTrue(program.toast(R.string.msg_password_reset_request_failed))
        program.until { dialog.getButton(BUTTON_POSITIVE).visibility == View.VISIBLE }
        dialog.fill(R.id.email_address to "viewer@example.com")

        // Success shows inside the dialog as success_msg, not as a toast.
        assertTrue(program.until { dialog.findViewById<TextView>(R.id.success_msg)!!.visibility == View.VISIBLE })
    }

    /** Account settings change the email (the account is renamed) and the password (the server takes the new one). */
    @Test
    fun changeEmailAndPassword() {
        val program = ProgramRun()
        val account = program.openCategory(program.openSettings("old.mail@example.com"), SettingCategory.ACCOUNT)!!

        program.clickForDialog(account, R.string.key_change_email_address)
                .fill(R.id.new_email_address to "new.mail@example.com", R.id.password to "secret-pass")
        // singleOrNull fails both when no account exists and when two do, so the old account must
        // be renamed away, not merely joined by a new one.
        assertTrue(program.until {
            AccountManager.get(program.app).getAccountsByType(UserManager.ACCOUNT_TYPE).singleOrNull()?.name == "new.mail@example.com"
        })

        program.clickForDialog(account, R.string.key_change_password)
                .fill(R.id.current_password to "secret-pass", R.id.new_password to "newer-secret")
        assertTrue(program.toast(R.string.msg_password_changed))
        // The server is asked directly with the new email, so the check passes only if both
        // changes reached the server.
        assertTrue(serverAccepts("new.mail@example.com", "newer-secret"))
    }

    /** The account forms' rules: a valid email, 4 characters for the current password, 8 for a new one; a wrong password is refused. */
    @Test
    fun accountFormsRejectInvalidInput() {
        val program = ProgramRun()
        val account = program.openCategory(program.openSettings("rules@example.com"), SettingCategory.ACCOUNT)!!
        val invalidEmail = program.app.getString(R.string.msg_invalid_email)
        val invalidPassword = program.app.getString(R.string.msg_invalid_password)
        fun AlertDialog.error(id: Int) = findViewById<EditText>(id)!!.error?.toString()

        // "no-at-sign" breaks the email rule, and "abc" has three characters, one short of the
        // current password's four, so both fields show errors.
        val email = program.clickForDialog(account, R.string.key_change_email_address)
                .fill(R.id.new_email_address to "no-at-sign", R.id.password to "abc")
        assertEquals(invalidEmail, email.error(R.id.new_email_address))
        assertEquals(invalidPassword, email.error(R.id.password))
        // This input is valid by the form's rules, so the request goes out and is refused, and the
        // account must keep its old name.
        email.fill(R.id.new_email_address to "taken@example.com", R.id.password to "wrong-pass")
        assertTrue(program.toast(R.string.msg_change_email_error_taken_or_password_invalid))
        assertEquals("rules@example.com", AccountManager.get(program.app).getAccountsByType(UserManager.ACCOUNT_TYPE).single().name)
        email.dismiss()

        val password = program.clickForDialog(account, R.string.key_change_password)
                .fill(R.id.current_password to "abc", R.id.new_password to "seven77")
        assertEquals(invalidPassword, password.error(R.id.current_password))
        assertEquals(invalidPassword, password.error(R.id.new_password))
        password.fill(R.id.current_password to "abcd", R.id.new_password to "eight888")
        assertEquals(null, password.error(R.id.current_password))
        assertEquals(null, password.error(R.id.new_password))
        assertTrue(program.toast(R.string.msg_change_password_password_invalid))
        password.dismiss()
    }
}
