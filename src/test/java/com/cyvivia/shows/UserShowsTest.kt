/*
 * Drives the followed-shows tab end to end. Each test signs up following a few show ids, reads the
 * visible texts and keeps only those in TITLES, so list order can be compared as a plain list. The
 * first test uses the sort dialog, then the filter sheet, then a row's hide action, and each step
 * changes what the next one sees. The second test sets the filter preferences directly and reloads
 * the tab for each combination.
 */
package com.cyvivia.shows

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.TVSFApplication
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class], qualifiers = "h2000dp")
class UserShowsTest {

    /** Followed shows are listed by title, re-sorted by network, filtered by genre, and one is hidden from its menu. */
    @Test
    fun myShowsSortFilterAndHide() {
        val program = ProgramRun()
        val main = program.signUpAndFollow("shows@example.com", 101, 102, 103, 105)
        // Server-side favorite ids, sorted so the comparison does not depend on the order the
        // server returns them.
        fun favorites() = program.server().showService.favorites.toBlocking().first().map { it.id }.sorted()
        // Follows reach the server asynchronously, so this waits for all four before the list is
        // read.
        program.until { favorites().size == 4 }
        assertEquals(listOf(101L, 102L, 103L, 105L), favorites())
        assertEquals(listOf(101L, 102L, 103L, 105L), program.server().showService.favorites.toBlocking().first().map { it.id }.sorted())
        val shows = program.tab(main, R.id.shows)
        fun titles(): List<String> {
            // The condition never holds, so this returns only when its limit runs out, which gives
            // the list time to settle before its texts are read.
            program.until(3000) { false }
            return program.texts(shows).filter { it in TITLES }
        }
        // The expected order is alphabetical once a leading "The" or "A" is set aside: Harbour,
        // Kitchen, Ledger, Quiet.
        assertEquals(listOf("The Harbour Watch", "Kitchen Circuit", "Ledger", "A Quiet Orbit"), titles())

        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.sort, 0)
        program.until { program.dialog != null }
        val list = (program.dialog as AlertDialog).listView
        // performItemClick needs a row view, so one is built from the adapter; position 2 and id 2
        // pick the third option.
        list.performItemClick(list.adapter.getView(2, null, list), 2, 2)
        assertEquals(listOf("The Harbour Watch", "A Quiet Orbit", "Kitchen Circuit", "Ledger"), titles())

        main.findViewById<View>(R.id.fab).performClick()
        program.until(3000) { false }
        views(main.findViewById(R.id.filter_sheet)).filterIsInstance<Chip>().first { it.text == "Crime" }.performClick()
        main.onBackPressed()
        assertEquals(listOf("The Harbour Watch", "Ledger"), titles())

        // The first more button belongs to the top row, "The Harbour Watch", so hiding that show
        // leaves only "Ledger".
        views(shows).first { it.id == R.id.more_btn }.performClick()
        program.until { program.dialog?.findViewById<View>(R.id.show_menu_hide_show) != null }
        program.dialog!!.findViewById<View>(R.id.show_menu_hide_show).performClick()
        assertEquals(listOf("Ledger"), titles())
    }

    /** The filter rules: statuses and genres each pass a show on any match, and both must pass; an empty set passes all. */
    @Test
    fun statusAndGenreFiltersCombine() {
        val program = ProgramRun()
        val main = program.signUpAndFollow("filters@example.com", 101, 103, 104, 105)
        val preferences = TVSFApplication.component().userPreferences()
        fun titles(statuses: Set<String>, genres: Set<String>): List<String> {
            preferences.userShowsStatusFilters = statuses
            preferences.userShowsGenreFilters = genres
            // Visiting another tab and coming back makes the shows tab show the list under the
            // preferences just set.
            program.tab(main, R.id.todo)
            val shows = program.tab(main, R.id.shows)
            program.until(3000) { false }
            return program.texts(shows).filter { it in TITLES }
        }

        assertEquals(listOf("Ledger", "A Quiet Orbit"), titles(setOf("Ended", "New Series"), emptySet()))
        // Both filters must pass: of the two Ended or New Series shows, only "Ledger" also matches
        // Crime.
        assertEquals(listOf("Ledger"), titles(setOf("Ended", "New Series"), setOf("Crime")))
        assertEquals(listOf("The Harbour Watch", "A Quiet Orbit"), titles(emptySet(), setOf("Drama")))
        assertEquals(listOf("The Harbour Watch", "Laugh Track Lane", "Ledger", "A Quiet Orbit"), titles(emptySet(), emptySet()))
    }

    companion object {
        val TITLES = setOf("The Harbour Watch", "Kitchen Circuit", "A Quiet Orbit", "Laugh Track Lane", "Ledger")
    }
}
