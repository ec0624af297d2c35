/*
 * Checks that suggestions downloaded at startup drive the search screen's offers. Startup work is
 * caught by the QueuedWork shadow and run by hand, so the download happens at a known point. The
 * test then types part of a title, taps the offered row and checks that the show's overview opens
 * with its description.
 */
package com.cyvivia.search

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.notifications.QueuedWork
import com.cyvivia.notifications.runQueuedWork
import com.cyvivia.notifications.views
import com.cyvivia.showoverview.ShowOverviewActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class, QueuedWork::class])
class SuggestionsTest {

    /** The start downloads the server's suggestions; typing a word of a title offers the show, and a tap opens it. */
    @Test
    fun typingOffersDownloadedSuggestion() {
        // The queue is shared through the shadow, so work left by another test is cleared before
        // this program starts.
        QueuedWork.queue.clear()
        val program = ProgramRun()
        program.launch()
        val main = program.createAccount("suggest@example.com", "secret-pass")!!
        // Runs the work queued while signing up, which includes the suggestions download.
        program.runQueuedWork()
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.search, 0)
        val search = program.follow() as ShowSearchActivity
        search.findViewById<EditText>(R.id.input).setText("harbour")
        // Only a text view placed directly in a RecyclerView counts, so the typed text in the
        // input field cannot match.
        fun row() = views(search.window.decorView).find { it is TextView && it.parent is RecyclerView && it.text.toString() == "The Harbour Watch" }
        assertTrue(program.until { row() != null })
        row()!!.performClick()
        // Tapping the suggestion opens that show's overview screen.
        val overview = program.follow() as ShowOverviewActivity
        assertTrue(program.until { program.texts(overview.window.decorView).contains("A coastguard crew keeps a small port town safe.") })
    }
}
