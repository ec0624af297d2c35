package com.cyvivia.showoverview

import android.content.Intent
import android.net.Uri
import com.cyvivia.ProgramRun
import com.cyvivia.SystemAccountManager
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class ShowOverviewTest {

    /** A show the database lacks is fetched from the server and shown with its details, cast, seasons and episodes. */
    @Test
    fun overviewShowsServerShow() {
        val program = ProgramRun()
        program.launch()
        program.createAccount("overview@example.com", "secret-pass")
        val overview = program.launch(Intent(program.app, ShowOverviewActivity::class.java).putExtra("showId", 101L))!!
        fun texts() = program.texts(overview.window.decorView)
        assertTrue(texts().toString(), program.until { texts().contains("A coastguard crew keeps a small port town safe.") })
        assertTrue(texts().containsAll(listOf("Mara Quill", "Season 1", "Season 2", "Specials", "1x02 Low Tide")))
    }

    /** A link whose last segment is not a show id opens the screen, which reports that the show could not be loaded. */
    @Test
    fun linkWithoutShowIdOpensOverview() {
        val program = ProgramRun()
        program.launch()
        program.createAccount("link@example.com", "secret-pass")
        val overview = program.launch(Intent(program.app, ShowOverviewActivity::class.java).setData(Uri.parse("app://show/harbour")))
        assertSame(ShowOverviewActivity::class.java, overview?.javaClass)
        assertTrue(program.until { program.texts(overview!!.window.decorView).contains("The show could not be loaded.") })
    }
}
