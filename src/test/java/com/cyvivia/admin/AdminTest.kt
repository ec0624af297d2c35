/*
 * Checks that an account without admin rights sees no admin menu item and cannot stay on any of
 * the three admin screens. openSettings, given the account's email, returns the settings hub. Each
 * admin intent is then launched in turn, and the hub must still be the shown activity afterwards.
 */
package com.cyvivia.admin

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.settings.openSettings
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class AdminTest {

    /** The server grants this account no admin rights, so the hub hides the admin item and each admin screen closes when started. */
    @Test
    fun adminScreensTurnAwayOtherAccounts() {
        val program = ProgramRun()
        val hub = program.openSettings("not.admin@example.com")
        assertFalse(hub.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_admin).isVisible)

        val show = Show().apply { id = 101 }
        // Each screen is given the extra it reads, a Show with id 101 or an empty Episode.
        listOf(Intent(program.app, AdminActivity::class.java),
                Intent(program.app, ShowAdminActivity::class.java).putExtra(ShowAdminActivity.SHOW, show),
                Intent(program.app, EpisodeAdminActivity::class.java).putExtra(EpisodeAdminActivity.EPISODE, Episode())
        ).forEach { intent ->
            program.launch(intent)
            // The class name is the failure message, naming the screen that stayed open.
            assertTrue(intent.component!!.className, program.shown === hub)
        }
    }
}
