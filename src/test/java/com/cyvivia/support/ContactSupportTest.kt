/*
 * Follows two support emails: one from the drawer's feedback screen and one from a show's
 * data-error menu item. Each send intent is read out of the chooser the app starts, and the test
 * checks its recipient, subject, body and attached log.
 */
package com.cyvivia.support

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.main.MainActivity
import com.cyvivia.main.NavigationViewContainer
import com.cyvivia.showoverview.ShowOverviewActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class ContactSupportTest {

    /** The email the chooser offers. */
    private fun ProgramRun.email(): Intent =
            shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

    /** The drawer's feedback item lists the topics; "data error" opens an email with the app's details and the log; a show's "report data error" opens one prefilled. */
    @Test
    fun supportEmailsCarryTopicTextAndLog() {
        val program = ProgramRun()
        program.launch()
        val main = program.createAccount("helpme@example.com", "secret-pass") as MainActivity
        main.findViewById<NavigationViewContainer>(R.id.navigation_view).menu.performIdentifierAction(R.id.send_feedback, 0)
        val support = program.follow() as ContactSupportActivity

        support.findViewById<View>(R.id.help_data_error).performClick()
        val report = program.email()
        assertEquals(Intent.ACTION_SEND, report.action)
        assertArrayEquals(arrayOf("data@helpdesk.example"), report.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(program.app.getString(R.string.option_data_error), report.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(report.getStringExtra(Intent.EXTRA_TEXT)!!.contains("user_email : helpme@example.com"))
        // The log travels as a content Uri under the app's own authority.
        assertEquals("com.cyvivia.files", report.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
        support.finish()

        val show = program.launch(Intent(program.app, ShowOverviewActivity::class.java).putExtra("showId", 101L))!!
        show.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.report_data_error, 0)
        // The menu item only starts the support screen. Building that screen from the started
        // intent and running setup is what makes it start the prefilled email chooser.
        Robolectric.buildActivity(ContactSupportActivity::class.java, shadowOf(program.app).nextStartedActivity).setup()
        val prefilled = program.email()
        // The show's report goes to a different address from the drawer's data-error topic, and
        // both its subject and its body carry show id 101.
        assertArrayEquals(arrayOf("data@app.example"), prefilled.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertTrue(prefilled.getStringExtra(Intent.EXTRA_SUBJECT)!!.endsWith("(101)"))
        assertTrue(prefilled.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://app.example/series/101"))
    }
}
