/*
 * Checks that marking an episode watched here reaches the server and is written to the user's
 * Firebase event list, and that an event written there by another device moves this device's to-do
 * list on. The test follows show 101 through signUpAndFollow and registers a second device under
 * the user's Firebase node. It then drives the to-do tab's first row. Each step polls with until
 * before asserting, because uploads and Firebase callbacks complete asynchronously.
 */
package com.cyvivia.refresh

import android.widget.TextView
import android.view.View
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.firebase.device.Device
import com.cyvivia.firebase.event.FirebaseEvent
import com.cyvivia.firebase.util.ChildEventListenerAdapter
import com.cyvivia.shows.signUpAndFollow
import com.cyvivia.shows.tab
import com.cyvivia.shows.userId
import com.cyvivia.shows.views
import com.cyvivia.shows.watchedOnServer
import com.cyvivia.todo.ToDoItemView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class], qualifiers = "h2000dp")
class SyncTest {

    /** A mark made here is uploaded and told to the user's other device; marks made there show here. */
    @Test
    fun marksGoUpAndComeInFromAnotherDevice() {
        val program = ProgramRun()
        val main = program.signUpAndFollow("sync@example.com", 101)
        val user = FirebaseDatabase.getInstance().getReference("users/${program.userId()}")
        // Registers a second device under the user's node, so the program has another device to
        // share its marks with.
        user.child("devices/other-device").setValue(Device("other-device", System.currentTimeMillis()))
        val todo = program.tab(main, R.id.todo)
        // These re-read the tab's first to-do row on every call, because the row is rebuilt as
        // marks change.
        fun item() = views(todo).filterIsInstance<ToDoItemView>().firstOrNull()
        fun next() = item()?.findViewById<TextView>(R.id.episode_title)?.text?.toString()
        program.until { next() == "1x01 Pilot" }

        item()!!.findViewById<View>(R.id.watch_btn).performClick()
        // Episode ids read as show.season.episode, so 101.1.1 is the pilot just marked.
        program.until { program.watchedOnServer(101) == setOf("101.1.1") }
        assertEquals(setOf("101.1.1"), program.watchedOnServer(101))
        val pushed = mutableListOf<FirebaseEvent>()
        // Firebase calls onChildAdded for children that already exist as well as new ones, so an
        // event written before this listener is attached is still collected.
        user.child("events").addChildEventListener(object : ChildEventListenerAdapter() {
            override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) { pushed += dataSnapshot.getValue(FirebaseEvent::class.java)!! }
        })
        program.until { pushed.isNotEmpty() }
        // Exactly one event, which shows that the single tap produced a single event.
        assertEquals(listOf("episode_watched" to "101.1.1"), pushed.map { it.event to it.data })

        // Written as if by the other device: a pipe-separated batch marking episodes 2 and 3, so
        // the next unwatched episode becomes 1x04.
        user.child("events").push().setValue(FirebaseEvent("episodes_watched", "101.1.2|101.1.3", System.currentTimeMillis()))
        program.until { next() == "1x04 Mayday" }
        // until's result is not checked above, so the outcome is asserted here.
        assertEquals("1x04 Mayday", next())
    }
}
