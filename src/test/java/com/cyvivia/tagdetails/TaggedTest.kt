/*
 * Exercises a tag's detail screen for a user who follows show 101. Tags are created and applied
 * through the managers directly, then reached through the drawer's Tags list. Results are checked
 * both in the screen's views and in what the server returns for show 101, since the server catches
 * up after the screen does. A separate comparator test covers episodes that lack a show sort
 * title.
 */
package com.cyvivia.tagdetails

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.domain.manager.EpisodeManager
import com.cyvivia.domain.manager.ShowManager
import com.cyvivia.domain.manager.TagManager
import com.cyvivia.main.NavigationViewContainer
import com.cyvivia.shows.database
import com.cyvivia.shows.episodes
import com.cyvivia.shows.server
import com.cyvivia.shows.signUpAndFollow
import com.cyvivia.shows.watchedOnServer
import com.cyvivia.tags.TagsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class TaggedTest {
    private val program = ProgramRun()

    /**
     * Set by openTaggedShowAndEpisode and read by row(), which needs the Tags list still alive
     * behind the tag screen.
     */
    private lateinit var tags: TagsActivity

    /** A new user follows show 101, tags it and its first episode "Drama", and opens the tag from the Tags list. */
    private fun openTaggedShowAndEpisode(email: String): Pair<TaggedActivity, Episode> {
        val main = program.signUpAndFollow(email, 101)
        val app = TVSFApplication.component()
        val (db, api) = program.database() to program.server()
        // Each toBlocking().first() waits for its write, so the tag exists before it is applied to
        // the show and the episode.
        val drama = TagManager(app.firebaseEventManager(), db, api, app.eventBus()).createTag("Drama", "ff0000").toBlocking().first()
        ShowManager(app.eventBus(), app.firebaseEventManager(), db, api).addTag(101, drama.id).toBlocking().first()
        val episode = program.episodes(101).first()
        EpisodeManager(app.eventBus(), app.firebaseEventManager(), db).addTag(episode.id, drama.id).toBlocking().first()

        main.findViewById<NavigationViewContainer>(R.id.navigation_view).menu.performIdentifierAction(R.id.tags, 0)
        tags = program.follow() as TagsActivity
        // Keeping texts that contain a space or equal the tag name drops the row's other labels
        // and leaves the two counts and the name.
        assertEquals(listOf("1 show", "1 episode", "Drama"), program.texts(row()).filter { it.contains(" ") || it == "Drama" })
        row().performClick()
        return program.follow() as TaggedActivity to episode
    }

    /**
     * Row at adapter position 0; the !! fails the test if that holder is not laid out.
     */
    private fun row() = tags.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(0)!!.itemView

    /** The tag list counts a tagged show and episode; the tag's tabs list them and mark the episode watched. */
    @Test
    fun browseATagAndMarkItsEpisodeWatched() {
        val (tagged, episode) = openTaggedShowAndEpisode("tagged@example.com")
        val pager = tagged.findViewById<ViewPager>(R.id.pager)
        val show = program.database().showDao[101].toBlocking().first()
        // Page 0 of the pager holds the tagged shows; page 1, chosen next, holds the tagged
        // episodes.
        assertTrue(program.until { program.texts(pager.getChildAt(0)).contains(show.title) })
        pager.currentItem = 1
        val episodes = tagged.findViewById<View>(R.id.tagged_episodes_container)
        // The episode row's text ends with the episode title, so endsWith allows for whatever
        // comes before it.
        assertTrue(program.until { program.texts(episodes).any { it.endsWith(episode.title) } })

        val button = episodes.findViewById<ImageButton>(R.id.episode_watch_btn)
        button.performClick()
        assertTrue(program.until { episode.id in program.watchedOnServer(101) })
        assertTrue(program.episodes(101).first { it.id == episode.id }.watched)
        // The button's icon changes to ic_watched once the watched state comes back to the row.
        assertTrue(program.until { shadowOf(button.drawable).createdFromResId == R.drawable.ic_watched })
    }

    /** A show swiped off the shows tab leaves the tab and the tag's show count at once (its link waits as a tombstone), and the server. */
    @Test
    fun untaggingAShowDropsItFromTheTabAndTheCount() {
        val (tagged, _) = openTaggedShowAndEpisode("untag@example.com")
        val list = tagged.findViewById<View>(R.id.tagged_shows_container).findViewById<RecyclerView>(R.id.recycler)
        // Waiting first for the server to hold tags on show 101 means the later null really comes
        // from the untag.
        assertTrue(program.until { list.childCount == 1 && serverTags() != null })
        swipe(list, list.getChildAt(0))

        assertTrue(program.until { list.childCount == 0 })
        assertTrue(program.until { program.texts(tagged.window.decorView).contains(tagged.getString(R.string.snack_tag_removed)) })
        // The Tags list behind updates right away: the show count drops to 0 while the episode
        // count stays at 1.
        assertEquals(listOf("0 shows", "1 episode", "Drama"), program.texts(row()).filter { it.contains(" ") || it == "Drama" })
        assertTrue(program.until { serverTags() == null })
    }

    /** Episodes whose show has no sort title sort before titled ones and by episode number among themselves. */
    @Test
    fun episodesWithoutAShowSortTitleSortConsistently() {
        fun model(sortTitle: String?, number: Int) = TaggedEpisodeItemViewModel(Episode().apply {
            showSortTitle = sortTitle
            totalEpisodeNum = number
            airDateTime = Date()
        }, 1)
        // Worked order: (null, 1) and (null, 2) come before ("Ledger", 1), and between the two
        // untitled ones the episode number decides.
        val sorted = listOf(model(null, 1), model(null, 2), model("Ledger", 1)).sortedWith(TaggedEpisodeItemViewModel.SHOW_TITLE_TOTAL_EPISODE_NUM_ASC)
        assertEquals(listOf(null to 1, null to 2, "Ledger" to 1), sorted.map { it.episode.showSortTitle to it.episode.totalEpisodeNum })
    }

    /**
     * single() fails the test unless getSeries returns exactly one show; null tags means the
     * server holds none for it.
     */
    private fun serverTags() = program.server().showService.getSeries(101).toBlocking().first().single().tags

    private fun swipe(list: RecyclerView, row: View) {
        val y = row.top + row.height / 2f
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, step: Int) {
            // Step n sits 10n ms after the down event, at x = 1 + n·width/10. With a width of
            // 1000, the finger moves from 1 to 901, left to right, along the row's vertical
            // centre.
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10L, action, 1f + step * list.width / 10f, y, 0))
        }
        send(MotionEvent.ACTION_DOWN, 0)
        (1..9).forEach { send(MotionEvent.ACTION_MOVE, it) }
        // The up event repeats step 9's position, which ends the drag without a further move.
        send(MotionEvent.ACTION_UP, 9)
    }
}
