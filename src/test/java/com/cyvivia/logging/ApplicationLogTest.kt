/*
 * Opens Settings from the navigation drawer, finds the Info category by scanning the category
 * list, and clicks Send application log there. The click starts a chooser that wraps a mail
 * intent. The stream attached to that intent is read through the content resolver and must contain
 * the line logged when Info Settings was opened. This ties the file log to the navigation the test
 * just made.
 */
package com.cyvivia.logging

import android.content.Intent
import android.net.Uri
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.main.MainActivity
import com.cyvivia.main.NavigationViewContainer
import com.cyvivia.settings.InfoSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The program logs to a file, and Settings > Info > Send application log mails that file. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class ApplicationLogTest {

    @Test
    fun infoSettingsMailsTheFileLog() {
        val program = ProgramRun()
        program.launch()
        val main = program.createAccount("logged@example.com", "secret-pass") as MainActivity
        main.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
        // Selects the settings item in the drawer's menu, as a user tap would.
        main.findViewById<NavigationViewContainer>(R.id.navigation_view).menu.performIdentifierAction(R.id.settings, 0)
        val settings = program.follow()!!
        val categories = settings.findViewById<RecyclerView>(R.id.recycler)
        // Rows are scrolled to one at a time because findViewHolderForAdapterPosition returns null
        // for rows not laid out; firstNotNullOf throws if no row shows Info.
        val info = (0 until categories.adapter!!.itemCount).firstNotNullOf { row ->
            categories.scrollToPosition(row)
            // Gives the scroll one pass of until before the row's holder is looked up.
            program.until { true }
            categories.findViewHolderForAdapterPosition(row)?.itemView?.takeIf { program.texts(it).contains("Info") }
        }
        info.performClick()
        val infoScreen = program.follow() as InfoSettingsActivity
        // single() expects exactly one preference fragment on the Info screen.
        val fragment = infoScreen.supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
        fragment.findPreference<Preference>(infoScreen.getString(R.string.key_send_application_log))!!.performClick()

        // The share is started as a chooser, taken from the activities the app has recorded as
        // started.
        val chooser = shadowOf(program.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The log text is read from the attached Uri, and the whole text is used as the failure
        // message.
        val log = program.app.contentResolver.openInputStream(mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.reader().readText()
        assertTrue(log, log.contains("Navigated to Info Settings"))
    }
}
