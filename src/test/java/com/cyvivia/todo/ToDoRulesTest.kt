package com.cyvivia.todo

import com.cyvivia.core.utils.TimeConversion
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowEpisodeCounts
import com.cyvivia.data.database.TVSFDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** The rules under to do: which episode is next (aired, today, upcoming, specials), and the sort orders. */
@RunWith(RobolectricTestRunner::class)
class ToDoRulesTest {

    @Test
    fun nextEpisodeIsTheFirstUnwatchedInTheRangeAsked() {
        val dao = TVSFDatabase(RuntimeEnvironment.getApplication()).episodeDao
        // One day in milliseconds; every air time is set relative to the end of today, so the
        // ranges hold whatever day the test runs.
        val day = 86_400_000L
        val todayEnd = TimeConversion.getTodayEnd()
        // 1.1.1 aired three days before today's end, 1.1.2 sits halfway between getUpcomingStart
        // and getTodayEnd and is found only when today is asked, 1.1.3 falls a day after today's
        // end, and the special 1.1000.1 falls five days before it.
        val times = mapOf("1.1.1" to todayEnd - 3 * day, "1.1.2" to (TimeConversion.getUpcomingStart() + todayEnd) / 2,
            "1.1.3" to todayEnd + day, "1.1000.1" to todayEnd - 5 * day)
        // mapOf keeps insertion order, so the index gives the regular episodes totalEpisodeNum 1,
        // 2 and 3, and the special gets 0.
        times.entries.forEachIndexed { index, (id, time) ->
            dao.save(Episode().apply {
                this.id = id; seriesId = 1; airDateTime = Date(time)
                isSpecial = id.contains(".1000."); totalEpisodeNum = if (isSpecial) 0 else index + 1
            }).toBlocking().first()
        }
        fun next(today: Boolean, upcoming: Boolean, specials: Boolean = false) =
            dao.getFirstUnwatchedEpisode(today, upcoming, specials, 1).toBlocking().first().map { it.id }

        assertEquals(listOf("1.1.1"), next(today = false, upcoming = false))
        // Asking for specials returns the special alone, not the special together with 1.1.1.
        assertEquals(listOf("1.1000.1"), next(today = false, upcoming = false, specials = true))
        dao.markEpisodeWatched("1.1.1", false).toBlocking().first()
        // Once 1.1.1 is watched, the aired range is empty: 1.1.2 lies in today's range and is not
        // counted as aired.
        assertEquals(emptyList<String>(), next(today = false, upcoming = false))
        assertEquals(listOf("1.1.2"), next(today = true, upcoming = false))
        dao.markEpisodeWatched("1.1.2", false).toBlocking().first()
        assertEquals(emptyList<String>(), next(today = true, upcoming = false))
        assertEquals(listOf("1.1.3"), next(today = false, upcoming = true))
    }

    @Test
    fun sortOrdersBreakTiesByTitle() {
        fun item(title: String, watched: Int, total: Int) = ToDoItemViewModel(Show().apply { id = title.hashCode().toLong(); this.title = title; sortTitle = title },
            ShowEpisodeCounts().apply { totalEpisodes = total; totalWatched = watched; totalUnwatched = total - watched })
        // Progress is watched over total: Alder 3/4, Birch and Cedar 1/4, Dogwood 0/10. Unwatched
        // counts are 1, 3, 3 and 10. Cedar is listed before Birch, so Birch coming first in every
        // tie below can only come from the title tie-break.
        val items = listOf(item("Cedar", 1, 4), item("Alder", 3, 4), item("Birch", 1, 4), item("Dogwood", 0, 10))
        fun order(comparator: Comparator<ToDoItemViewModel>) = items.sortedWith(comparator).map { it.show!!.title }

        assertEquals(listOf("Alder", "Birch", "Cedar", "Dogwood"), order(ToDoItemViewModel.SORT_TITLE_ASC))
        assertEquals(listOf("Dogwood", "Birch", "Cedar", "Alder"), order(ToDoItemViewModel.PROGRESS_ASC))
        // Even in the descending sorts, ties stay in ascending title order.
        assertEquals(listOf("Alder", "Birch", "Cedar", "Dogwood"), order(ToDoItemViewModel.PROGRESS_DESC))
        assertEquals(listOf("Alder", "Birch", "Cedar", "Dogwood"), order(ToDoItemViewModel.TOTAL_UNWATCHED_ASC))
        assertEquals(listOf("Dogwood", "Birch", "Cedar", "Alder"), order(ToDoItemViewModel.TOTAL_UNWATCHED_DESC))
    }
}
