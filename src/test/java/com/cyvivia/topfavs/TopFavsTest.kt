/*
 * Tests the top favs tab in three ways: on screen against the server's own ranking, at the
 * presenter by capturing the arguments it passes to ShowService.getTopFavs, and by checking that a
 * screen left for another tab stops writing the toolbar subtitle. The middle test builds a second
 * TopFavsPresenter from the real one's collaborators and replaces only the service inside
 * GetTopFavs, so the preferences it reads are the program's own.
 */
package com.cyvivia.topfavs

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.service.ShowService
import com.cyvivia.domain.usecase.GetTopFavs
import com.cyvivia.domain.usecase.UploadUnsyncedUserData
import com.cyvivia.main.MainActivity
import com.cyvivia.shows.server
import com.cyvivia.shows.tab
import com.cyvivia.shows.views
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.Observable
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class], qualifiers = "h2000dp")
class TopFavsTest {

    /** The tab ranks the server's most favourited shows; the "Ended" status chip narrows it to the ended ones. */
    @Test
    fun topFavsRankAndNarrowByStatus() {
        val program = ProgramRun()
        program.launch()
        val main = program.createAccount("topfavs@example.com", "secret-pass") as MainActivity
        val list = program.tab(main, R.id.top_favs)
        fun titles() = views(list).filter { it.id == R.id.title }.map { (it as TextView).text.toString() }
        // The expected order is the server's answer for the same amount of 50, sorted by
        // topFavCount from highest to lowest.
        fun served(statuses: String?) = program.server().showService.getTopFavs(null, 50, statuses, null)
            .toBlocking().first().sortedByDescending { it.topFavCount }.map { it.title }
        // until returns whether the condition finally held, so assertTrue fails if the list never
        // matches.
        assertTrue(program.until { titles().size > 1 && titles() == served(null) })

        main.findViewById<View>(R.id.fab).performClick()
        // Gives the filter sheet time to open before its chips are searched.
        program.until(2000) { false }
        views(main.findViewById(R.id.filter_sheet)).filterIsInstance<Chip>().first { it.text == "Ended" }.performClick()
        // Back closes the sheet; after that the list is expected to hold only the ended show.
        main.onBackPressed()
        assertTrue(program.until { titles() == listOf("A Quiet Orbit") })
        assertEquals(served("Ended"), titles())
    }

    /** What the presenter asks the server for: all time gives no start, a time frame the start of today less its span in epoch seconds; chosen statuses and genres go piped. */
    @Test
    fun topFavsQueryParameters() {
        val program = ProgramRun()
        program.launch()
        val main = program.createAccount("topfavs-rules@example.com", "secret-pass") as MainActivity
        val real = (program.tab(main, R.id.top_favs) as TopFavsContainer).presenter
        val asked = CopyOnWriteArrayList<List<Any?>>()
        // Each call on the proxy records its arguments in order and answers with an empty list. A
        // CopyOnWriteArrayList is used because the call may come from a thread other than the
        // test's.
        val service = Proxy.newProxyInstance(ShowService::class.java.classLoader, arrayOf(ShowService::class.java)) { _, _, args ->
            asked += args.toList()
            Observable.just(emptyList<Show>())
        } as ShowService
        // The real GetTopFavs's private uploadUnsyncedUserData is reused, so only the service
        // differs.
        val upload = GetTopFavs::class.java.getDeclaredField("uploadUnsyncedUserData").apply { isAccessible = true }
            .get(real.getTopFavs) as UploadUnsyncedUserData
        val presenter = with(real) {
            TopFavsPresenter(appNavigator, analytics, eventBus, userPreferences, GetTopFavs(upload, service), addFavorite, removeFavorite, markEpisodeWatched)
        }
        fun ask(): List<Any?> {
            presenter.reloadShows()
            assertTrue(program.until { asked.isNotEmpty() })
            // Takes the oldest recorded call, so each ask returns the arguments of its own reload.
            return asked.removeAt(0)
        }
        val preferences = real.userPreferences

        preferences.topFavsTimeFrame = TopFavsTimeFrame.ALL_TIME
        // With all time and no filters chosen, the start is null and both filter strings are
        // empty.
        assertEquals(listOf(null, 50, "", ""), ask())

        preferences.topFavsTimeFrame = TopFavsTimeFrame.THIS_MONTH
        preferences.setTopFavsStatusFilters(setOf("Ended", "Canceled"))
        preferences.setTopFavsGenreFilters(setOf("Drama"))
        val (since, amount, statuses, genres) = ask()
        // The start of today in the system zone, minus 2592000000 ms (30 days), in epoch seconds.
        val monthBack = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().minusMillis(2592000000).epochSecond
        assertEquals(listOf(monthBack, 50, setOf("Ended", "Canceled"), "Drama"),
            listOf(since, amount, (statuses as String).split("|").toSet(), genres))
    }

    /** A top favs screen left for another tab no longer follows the time frame: the tab shown keeps a toolbar without subtitle. */
    @Test
    fun leftTopFavsNoLongerFollowsTimeFrame() {
        val program = ProgramRun()
        program.launch()
        val main = program.createAccount("topfavs-left@example.com", "secret-pass") as MainActivity
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        val preferences = (program.tab(main, R.id.top_favs) as TopFavsContainer).userPreferences
        // While top favs is shown, the main toolbar carries a subtitle.
        assertFalse(toolbar.subtitle.isNullOrEmpty())

        program.tab(main, R.id.shows)
        preferences.topFavsTimeFrame = TopFavsTimeFrame.THIS_MONTH
        // Gives a screen that is still listening time to react to the new time frame before the
        // subtitle is checked.
        program.until(1000) { false }
        assertTrue(toolbar.subtitle.isNullOrEmpty())
    }
}
