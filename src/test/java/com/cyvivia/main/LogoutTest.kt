/*
 * Logs out through the confirmation dialog and checks that the account is removed and the login
 * screen shown. It then creates a second account and waits for that account's consent to privacy
 * policy 1 to appear under its own user path in Firebase. Before launch, the test writes privacy
 * data that makes version 1, with its URL, current; the consent record read at the end is keyed by
 * that version.
 */
package com.cyvivia.main

import android.accounts.AccountManager
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.cyvivia.ProgramRun
import com.cyvivia.SystemAccountManager
import com.cyvivia.firebase.privacy.UserPrivacyPolicyConsent
import com.cyvivia.login.LoginActivity
import com.cyvivia.shows.userId
import com.cyvivia.user.UserManager
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Confirming logout removes the account and returns to sign-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class LogoutTest {

    @Test
    fun logoutReturnsToSignIn() {
        val program = ProgramRun()
        // Written before launch so that policy 1 is already current when the program starts.
        FirebaseDatabase.getInstance().getReference("privacy").setValue(mapOf("current" to 1, "policies" to mapOf("1" to mapOf("url" to "about:blank"))))
        program.launch()
        val main = program.createAccount("leaving@example.com", "secret-pass") as AppCompatActivity

        // The logout dialog fragment is shown directly rather than reached through a menu.
        LogoutConfirmationDialogFragment().show(main.supportFragmentManager, "logout")
        program.until { program.dialog != null }
        (program.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Confirming the logout must finish MainActivity.
        assertTrue(program.until { main.isFinishing })
        assertTrue(program.follow() is LoginActivity)
        assertEquals(0, AccountManager.get(program.app).getAccountsByType(UserManager.ACCOUNT_TYPE).size)

        // The next account's consent to the policy goes under its own record.
        program.createAccount("arriving@example.com", "secret-pass")
        // Set by the listener callback and stays null until the record has been read.
        var consent: UserPrivacyPolicyConsent? = null
        // userId() now gives the second account's id, because the first account was removed.
        FirebaseDatabase.getInstance().getReference("users/${program.userId()}/privacy/consents/1")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) { consent = snapshot.getValue(UserPrivacyPolicyConsent::class.java) }
                // A cancelled read leaves consent null, so the wait below fails.
                override fun onCancelled(error: DatabaseError) {}
            })
        // Waits 3000 rather than the default, to allow for the Firebase write and the read.
        assertTrue(program.until(3000) { consent != null })
    }
}
