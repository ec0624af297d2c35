package com.cyvivia.schedule

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.TVSFApplication
import com.cyvivia.ads.SectionedMoPubRecyclerAdapter
import com.cyvivia.shows.database
import com.cyvivia.shows.episodes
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
import java.util.Calendar
import java.util.Date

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

    /** Once ad rows stand among the rows, a reloaded schedule still gives each month's gap to the first row of that month. */
    @Test
    fun monthGapsStayOnTheFirstRowOfEachMonthAmongAds() {
        val program = ProgramRun()
        val main = program.signUpAndFollow("months@example.com", 101, 102)
        val list = program.tab(main, R.id.schedule).findViewById<RecyclerView>(R.id.recycler)
        val ads = list.adapter as SectionedMoPubRecyclerAdapter
        fun months() = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ScheduleMonthHeadersDecoration>().singleOrNull()
        assertTrue(program.until { ads.isAd(2) && months() != null })
        val before = months()
        TVSFApplication.component().eventBus().post(ReloadScheduleEvent())
        assertTrue(program.until { months().let { it != null && it !== before } })
        list.scrollToPosition(0)
        program.until { true }

        val rows = views(list).filterIsInstance<ScheduleItemView>().sortedBy { list.getChildAdapterPosition(it) }
        fun month(row: ScheduleItemView) = Calendar.getInstance().apply { time = row.model!!.episode.adjustedAirDate }.get(Calendar.MONTH)
        val firsts = rows.filterIndexed { i, row -> i == 0 || month(row) != month(rows[i - 1]) }
        val gaps = rows.filter { row -> Rect().also { months()!!.getItemOffsets(it, row, list, RecyclerView.State()) }.top > 0 }
        assertTrue(firsts.size > 1)
        assertEquals(firsts, gaps)
    }

    /** A row that showed a show's episodes airing together, then a single episode, shows the group's episodes again when bound to it and opened. */
    @Test
    fun rowRegroupedAfterASingleEpisodeShowsItsEpisodes() {
        val program = ProgramRun()
        val main = program.signUpAndFollow("grouped@example.com", 101)
        val episodes = program.episodes(101)
        val row = ScheduleItemView(main)
        main.findViewById<ViewGroup>(android.R.id.content).addView(row)
        val list = row.findViewById<RecyclerView>(R.id.episode_recycler)
        // Bound as the schedule binds a group: collapsed, then again once tapped open.
        fun showGroup(): Boolean {
            val group = ScheduleItemViewModel(episodes.take(3), Date())
            row.model = group
            program.until { list.adapter!!.itemCount == 3 }
            group.isExpanded = true
            row.model = group
            return program.until { list.childCount == 3 }
        }
        assertTrue(showGroup())
        row.model = ScheduleItemViewModel(episodes.takeLast(1), Date())
        program.until { true }
        assertTrue(showGroup())
    }
}
