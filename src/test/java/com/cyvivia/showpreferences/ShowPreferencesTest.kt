/*
 * Checks leaving one show out of the schedule from its preferences screen. The test follows shows
 * 101 and 102, opens show 102's preferences from its My Shows cell menu, and turns the schedule
 * switch off. It then checks the local database, a single read of the user's Firebase node for
 * that show, and the schedule tab's rows. Last, it checks that the all-shows preferences screen
 * still lists both shows.
 */
package com.cyvivia.showpreferences

import android.content.Intent
import android.view.View
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.data.api.model.ShowPreferences
import com.cyvivia.schedule.ScheduleItemView
import com.cyvivia.shows.database
import com.cyvivia.shows.signUpAndFollow
import com.cyvivia.shows.tab
import com.cyvivia.shows.userId
import com.cyvivia.shows.views
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class], qualifiers = "h2000dp")
class ShowPreferencesTest {

    /** From My Shows' show menu, a show is left out of the schedule; the choice is stored, shared through Firebase and applied. The all-shows screen lists each show. */
    @Test
    fun showLeftOutOfScheduleFromItsPreferences() {
        val program = ProgramRun()
        val main = program.signUpAndFollow("prefs@example.com", 101, 102)
        val shows = program.tab(main, R.id.shows)
        program.until { program.texts(shows).contains("Kitchen Circuit") }
        // views lists parents before children, so the condition of exactly one more button skips
        // containers that hold several cells and picks this show's own cell.
        val cell = views(shows).first { "Kitchen Circuit" in program.texts(it) && views(it).count { v -> v.id == R.id.more_btn } == 1 }
        views(cell).first { it.id == R.id.more_btn }.performClick()
        program.until { program.dialog?.findViewById<View>(R.id.show_menu_preferences) != null }
        program.dialog!!.findViewById<View>(R.id.show_menu_preferences).performClick()
        val screen = program.follow() as ShowPreferencesActivity
        val schedule = screen.findViewById<View>(R.id.schedule_enabled)
        // The switch is enabled only after the screen has loaded, so a click made earlier would be
        // lost.
        program.until { schedule.isEnabled }
        schedule.performClick()

        // The show whose cell was used is 102, and its stored preferences now leave it out of the
        // schedule.
        program.until { program.database().showPreferencesDao[102].toBlocking().first().scheduleEnabled == false }
        // Stays null until the one-time Firebase read answers, which is what the wait below polls.
        var shared: ShowPreferences? = null
        FirebaseDatabase.getInstance().getReference("users/${program.userId()}/shows/prefs/102")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) { shared = snapshot.getValue(ShowPreferences::class.java) }
                override fun onCancelled(error: DatabaseError) {}
            })
        program.until { shared != null }
        assertEquals(false, shared!!.scheduleEnabled)
        // The to-do setting keeps its value, so only the schedule choice changed.
        assertEquals(true, shared!!.todoEnabled)
        screen.finish()
        program.follow(300)

        val scheduleTab = program.tab(main, R.id.schedule)
        // The condition never holds; the call only gives the schedule time to reload before its
        // rows are read.
        program.until(3000) { false }
        // Only show 101 keeps rows in the schedule.
        val showIds = views(scheduleTab).filterIsInstance<ScheduleItemView>().map { it.model!!.episode.seriesId }.toSet()
        assertEquals(setOf(101L), showIds)

        // Opened directly, the all-shows screen still lists the show left out of the schedule.
        val all = program.launch(Intent(program.app, AllShowPreferencesActivity::class.java))!!
        program.until { program.texts(all.window.decorView).contains("Kitchen Circuit") }
        assertTrue(program.texts(all.window.decorView).containsAll(listOf("The Harbour Watch", "Kitchen Circuit")))
    }
}
