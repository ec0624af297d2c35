/*
 * Checks a season's episode list against three episodes saved straight into the database for show
 * 900, season 3. The container is built and attached by hand rather than opened through the
 * overview. It reads its watched and unwatched count texts and its adapter's episode numbers. The
 * season button is tapped twice, first to mark every episode watched, then to unmark them all.
 */
package com.cyvivia.showoverview

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Season
import com.cyvivia.shows.database
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class SeasonEpisodesRulesTest {

    /**
     * A season's list counts its upcoming episodes with the aired ones, rounds the watched share half
     * up, lists episodes by their number as a number, and its button marks the whole season watched,
     * then, once all are watched, unwatched.
     */
    @Test
    fun seasonCountsOrderAndWatchToggle() {
        val program = ProgramRun()
        val host = program.launch()!!
        // One day in milliseconds: 24 × 60 × 60 × 1000.
        val day = 86_400_000L
        // (number, order in the show, days from now, watched)
        listOf(Triple(10, 1, 5L) to false, Triple(2, 2, -9L) to true, Triple(1, 3, -16L) to true).forEach { (n, watched) ->
            program.database().episodeDao.save(Episode().apply {
                id = "900.3.${n.first}"; seriesId = 900; seasonNum = 3; episodeNum = n.first; totalEpisodeNum = n.second
                title = "Episode ${n.first}"; airDateTime = Date(System.currentTimeMillis() + n.third * day); this.watched = watched
            }).toBlocking().first()
        }
        val list = SeasonEpisodesListContainer(host, Season().apply { showId = 900; season = 3 }, Color.RED, Color.GRAY)
        host.findViewById<ViewGroup>(android.R.id.content).addView(list)
        fun counts() = listOf(R.id.season_watched_count, R.id.season_unwatched_count).map { list.findViewById<TextView>(it).text.toString() }
        fun numbers() = (list.findViewById<RecyclerView>(R.id.episode_recycler).adapter as EpisodeItemAdapter).items.map { it.episodeNumber }

        // The upcoming episode counts toward the 3: 2 of 3 is 66.67%, rounded up to 67. The texts
        // are passed as the failure message.
        assertTrue(counts().toString(), program.until { counts() == listOf("2 of 3 watched (67%)", "1 unwatched") })
        // Ordering by number gives 1, 2, 10, where a text sort would give 1, 10, 2 and the order
        // in the show would give 10, 2, 1.
        assertEquals(listOf("1", "2", "10"), numbers())
        // With one episode unwatched, the button marks the whole season watched.
        list.findViewById<View>(R.id.season_watch_btn).performClick()
        assertTrue(counts().toString(), program.until { counts() == listOf("3 of 3 watched (100%)", "0 unwatched") })
        // With every episode watched, the same button unmarks them all.
        list.findViewById<View>(R.id.season_watch_btn).performClick()
        assertTrue(counts().toString(), program.until { counts() == listOf("0 of 3 watched (0%)", "3 unwatched") })
    }
}
