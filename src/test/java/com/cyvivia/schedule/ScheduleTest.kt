package com.cyvivia.schedule

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.shows.database
import com.cyvivia.shows.server
import com.cyvivia.shows.signUpAndFollow
import com.cyvivia.shows.tab
import com.cyvivia.shows.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class], qualifiers = "h2000dp")
class ScheduleTest {

    /** The schedule lists the followed shows' episodes by day; one is marked watched from its row (it leaves the list and reaches the server), and shows are hidden from their menus until the list is empty. */
    @Test
    fun scheduleMarkWatchedAndHide() {
        val program = ProgramRun()
        val main = program.signUpAndFollow("schedule@example.com", 101, 102)
        val schedule = program.tab(main, R.id.schedule)
        fun rows() = views(schedule).filterIsInstance<ScheduleItemView>()
        program.until { rows().isNotEmpty() }
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.today, 0)
        program.until { rows().any { it.model?.episode?.seriesId == 102L } }
        assertTrue(program.texts(schedule).containsAll(listOf("The Harbour Watch", "Kitchen Circuit")))

        val row = rows().first { it.model?.episode?.seriesId == 102L && it.model?.episode?.watched == false }
        val episodeId = row.model!!.episode.id
        row.watchedButton().performClick()
        program.until { program.database().episodeDao.getEpisode(episodeId).toBlocking().first().watched }
        program.until { program.server().episodeService.getAllEpisodes(102).toBlocking().first().any { it.id == episodeId && it.watched } }
        assertTrue(program.server().episodeService.getAllEpisodes(102).toBlocking().first().single { it.id == episodeId }.watched)
        // The schedule leaves out watched episodes unless its filter includes them: the row goes.
        assertTrue(program.until { rows().none { it.model?.episode?.id == episodeId } })

        fun hide(showId: Long) {
            rows().first { it.model?.episode?.seriesId == showId }.moreBtn().performClick()
            program.until { program.dialog?.findViewById<View>(R.id.schedule_more_menu_hide_show) != null }
            program.dialog!!.findViewById<View>(R.id.schedule_more_menu_hide_show).performClick()
            program.until { rows().none { it.model?.episode?.seriesId == showId } }
        }
        hide(102)
        assertFalse(program.texts(schedule).contains("Kitchen Circuit"))
        assertEquals(true, rows().isNotEmpty())
        // Hiding the last show leaves nothing to list: its rows go and the empty view shows.
        hide(101)
        assertTrue(rows().isEmpty() && schedule.findViewById<View>(R.id.empty).isShown)
    }
}
