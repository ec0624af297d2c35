/*
 * Checks the search screen opened from the main toolbar. The test types a query, submits it with
 * the keyboard's search action, then clears the field, and after each step reads every text in the
 * window. Matches come from the server. Clearing the field shows the query kept as a recent
 * search. A blank query lists no results.
 */
package com.cyvivia.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class SearchTest {

    /** Typing offers the query, submitting lists the server's matches, and the query then stands as a recent search. */
    @Test
    fun searchListsMatchesAndKeepsRecentSearch() {
        val program = ProgramRun()
        program.launch()
        val main = program.createAccount("search@example.com", "secret-pass")!!
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.search, 0)
        val search = program.follow() as ShowSearchActivity
        fun texts() = program.texts(search.window.decorView)
        val input = search.findViewById<EditText>(R.id.input)

        // While typing, the screen offers to search for the typed text.
        input.setText("harb")
        assertTrue(program.until { texts().contains("Search for \"harb\"") })
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(program.until { texts().contains("The Harbour Watch") })
        // A show whose title does not contain the query is left out.
        assertTrue(!texts().contains("Ledger"))

        input.setText("")
        // With the field empty, the only text left in the window is the submitted query, kept as a
        // recent search.
        assertTrue(program.until { texts() == listOf("harb") })
        // An empty query asks the server for nothing and lists nothing.
        input.setText(" ")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The condition never holds, so this call serves only to wait for any late answer before
        // the check below.
        program.until(3000) { false }
        assertEquals(emptyList<String>(), texts().filter { it.contains("Harbour") })
    }
}
