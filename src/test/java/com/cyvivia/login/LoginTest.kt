/*
 * Checks the login screen in three ways. Creating an account must store it in the AccountManager
 * with a user id and a full-access token, and open MainActivity. Signing in to an account that
 * already has shows on the server, then running the user data refresh job, must store shows 101
 * and 103 as favorites and set the initial sync flag. The form must also show its errors for a bad
 * email, a short password and a confirmation that does not match.
 */
package com.cyvivia.login

import android.accounts.AccountManager
import android.widget.EditText
import android.view.View
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.TVSFApplication
import com.cyvivia.refresh.RefreshTest
import com.cyvivia.service.UserDataRefreshIntentService
import com.cyvivia.shows.database
import com.cyvivia.main.MainActivity
import com.cyvivia.user.UserManager
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class LoginTest {

    /** An account created on the login screen is stored with the server's user and opens Main. */
    @Test
    fun createAccountSignsInAndOpensMain() {
        val program = ProgramRun()
        program.launch()

        assertTrue(program.createAccount("new.user@example.com", "secret-pass") is MainActivity)

        val accounts = AccountManager.get(program.app)
        val account = accounts.getAccountsByType(UserManager.ACCOUNT_TYPE).single()
        assertEquals("new.user@example.com", account.name)
        // AccountManager user data holds strings, so the id is compared as text.
        assertNotEquals("0", accounts.getUserData(account, UserManager.USER_ID))
        assertTrue(!accounts.peekAuthToken(account, UserManager.AUTHTOKEN_TYPE_FULL_ACCESS).isNullOrEmpty())
    }

    /** Signing in to an account that holds shows on the server downloads them as its first sync. */
    @Test
    fun loginDownloadsTheAccountsShows() {
        val program = ProgramRun()
        val login = program.launch()!!
        // These are the credentials of an account the server already holds; the check below
        // expects its shows 101 and 103.
        login.findViewById<EditText>(R.id.input_email).setText("critic@example.com")
        login.findViewById<EditText>(R.id.input_password).setText("password")
        login.findViewById<View>(R.id.btn_login).performClick()
        // Waits until the login screen is no longer the one shown.
        program.until { program.shown !== login }
        assertTrue(program.follow() is MainActivity)

        // The refresh service's job is run here on purpose, so the favorites are checked after
        // that run.
        RefreshTest.runJob(program, UserDataRefreshIntentService::class.java)
        assertEquals(setOf(101L, 103L), program.database().showDao.favorites.toBlocking().first().map { it.id }.toSet())
        // Polled, because the flag may be set after the job returns.
        assertTrue(program.until { TVSFApplication.component().userPreferences().initialSyncPerformed() })
    }

    /** The form's rules: a valid email, 4 characters to log in, 8 and a matching confirmation to create. */
    @Test
    fun formRejectsInvalidInput() {
        val program = ProgramRun()
        val login = program.launch()!!
        fun input(id: Int) = login.findViewById<EditText>(id)
        fun error(id: Int) = login.findViewById<TextInputLayout>(id).error
        fun click(id: Int) = login.findViewById<View>(id).performClick()

        input(R.id.input_email).setText("not-an-email")
        input(R.id.input_password).setText("abc")
        // A bad email and a 3-character password each give an error when logging in.
        click(R.id.btn_login)
        assertEquals(program.app.getString(R.string.msg_invalid_email), error(R.id.input_layout_email))
        assertEquals(program.app.getString(R.string.msg_invalid_password), error(R.id.input_layout_password))

        input(R.id.input_email).setText("a@example.com")
        input(R.id.input_password).setText("abcd")
        // btn_no_account is clicked before btn_create_account, which then rejects the same
        // 4-character password: 4 characters are enough to log in but creating an account needs 8.
        click(R.id.btn_no_account)
        click(R.id.btn_create_account)
        // The email is now valid, so its error must be cleared.
        assertNull(error(R.id.input_layout_email))
        assertEquals(program.app.getString(R.string.msg_invalid_password), error(R.id.input_layout_password))

        input(R.id.input_password).setText("abcdefgh")
        // The 8-character password passes the length rule, but the confirmation differs in its
        // last character.
        input(R.id.input_confirm).setText("abcdefgX")
        click(R.id.btn_create_account)
        assertNull(error(R.id.input_layout_password))
        assertEquals(program.app.getString(R.string.msg_invalid_password_confirmation), error(R.id.input_layout_confirm))
        // While errors remain, the app stays on the login screen.
        assertTrue(program.follow() is LoginActivity)
    }
}
