/*
 * Checks the launcher's choice of first screen: sign-in when no account exists, and the main
 * screen once one has been created.
 */
package com.cyvivia.splash

import com.cyvivia.ProgramRun
import com.cyvivia.SystemAccountManager
import com.cyvivia.login.LoginActivity
import com.cyvivia.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The launcher shows sign-in without an account and the main screen with one. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class LaunchTest {

    @Test
    fun launcherGatesOnTheAccount() {
        val first = ProgramRun()
        assertTrue(first.launch() is LoginActivity)
        first.createAccount("returning@example.com", "secret-pass")

        // A fresh ProgramRun still sees the account the first run created, so its launch lands on
        // MainActivity.
        assertTrue(ProgramRun().launch() is MainActivity)
    }
}
