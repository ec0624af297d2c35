package com.cyvivia.topfavs

import android.view.View
import android.widget.TextView
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.main.MainActivity
import com.cyvivia.shows.server
import com.cyvivia.shows.tab
import com.cyvivia.shows.views
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class], qualifiers = "h2000dp")
class TopFavsTest {

    /** J11: the tab ranks the server's most favourited shows; the "Ended" status chip narrows it to the ended ones. */
    @Test
    fun topFavsRankAndNarrowByStatus() {
        val program = ProgramRun()
        program.launch()
        val main = program.createAccount("topfavs@example.com", "secret-pass") as MainActivity
        val list = program.tab(main, R.id.top_favs)
        fun titles() = views(list).filter { it.id == R.id.title }.map { (it as TextView).text.toString() }
        fun served(statuses: String?) = program.server().showService.getTopFavs(null, 50, statuses, null)
            .toBlocking().first().sortedByDescending { it.topFavCount }.map { it.title }
        assertTrue(program.until { titles().size > 1 && titles() == served(null) })

        main.findViewById<View>(R.id.fab).performClick()
        program.until(2000) { false }
        views(main.findViewById(R.id.filter_sheet)).filterIsInstance<Chip>().first { it.text == "Ended" }.performClick()
        main.onBackPressed()
        assertTrue(program.until { titles() == listOf("A Quiet Orbit") })
        assertEquals(served("Ended"), titles())
    }
}
