/*
 * Walks the Info settings screen. It reads the version summary, opens the licences page, then
 * opens the terms and privacy dialogs. For each web page, the test finds the URL the first WebView
 * was given by searching the window's view tree depth-first and reading Robolectric's shadow. The
 * privacy policy's address is written to Firebase first, and withdrawing consent finishes the
 * screen and leads to the login screen.
 */
package com.cyvivia.settings

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.licenses.OpenSourceLicenseActivity
import com.cyvivia.login.LoginActivity
import com.cyvivia.presentation.ui.container.SettingCategory
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class InfoSettingsTest {

    /** The page a window's web view was given. */
    private fun page(root: View): String? = when (root) {
        is WebView -> shadowOf(root).lastLoadedUrl
        is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { page(root.getChildAt(it)) }
        else -> null
    }

    /** Info shows the version, opens the licences, shows the terms and the privacy policy, whose consent can be withdrawn. */
    @Test
    fun infoShowsVersionLogLicencesAndLegal() {
        val program = ProgramRun()
        val info = program.openCategory(program.openSettings("info@example.com"), SettingCategory.INFO)!!
        assertEquals("v4.5.6 (1613)", preference<Preference>(info, R.string.key_app_version).summary)

        preference<Preference>(info, R.string.key_open_source_licenses).performClick()
        val licences = program.follow() as OpenSourceLicenseActivity
        // The licences page loads from a bundled raw resource, not from the network.
        assertEquals("file:///android_res/raw/open_source_licenses.html", page(licences.window.decorView))
        // Finishes the licences screen and follows back to the Info screen.
        licences.finish()
        program.follow()

        assertTrue(page(program.clickForDialog(info, R.string.key_terms_and_conditions).window!!.decorView)!!.contains("terms-and-conditions"))
        // Dismissed first, because clickForDialog returns as soon as any dialog stands and would
        // otherwise hand back this one.
        program.dialog!!.dismiss()

        // The policy dialog shows the URL stored under the number at privacy/current, here policy
        // 1.
        val privacy = FirebaseDatabase.getInstance().getReference("privacy")
        privacy.child("current").setValue(1)
        privacy.child("policies/1/url").setValue("https://app.example/privacy/1")
        val policy = program.clickForDialog(info, R.string.key_privacy_policy)
        assertEquals("https://app.example/privacy/1", page(policy.window!!.decorView))
        // The negative button withdraws consent and brings up a second dialog, which the code
        // waits for by checking that it is a different instance.
        policy.getButton(BUTTON_NEGATIVE).performClick()
        program.until { program.dialog !== policy && program.dialog != null }
        (program.dialog as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        // Confirming the withdrawal finishes the Info screen, and the next screen is the login.
        assertTrue(program.until { info.isFinishing })
        assertTrue(program.follow() is LoginActivity)
    }
}
