/*
 * Drives the running program through the to-do tab for an account signed up with shows 101 and
 * 103. It watches the next episode of 101, marks every aired episode of 103 watched from the more
 * menu, then opens 101's own to-do list. Each step waits with program.until, because the list
 * changes only after database and server work ends.
 */
package com.cyvivia.todo

import android.view.View
import android.widget.TextView
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.showtodo.ShowTodoActivity
import com.cyvivia.shows.database
import com.cyvivia.shows.server
import com.cyvivia.shows.signUpAndFollow
import com.cyvivia.shows.tab
import com.cyvivia.shows.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class], qualifiers = "h2000dp")
class ToDoTest {

    /** To do lists each show's next episode; watching it moves on, "mark aired watched" clears a show, a tap opens the show's own list. */
    @Test
    fun toDoWatchNextMarkAiredAndOpenShow() {
        val program = ProgramRun()
        val main = program.signUpAndFollow("todo@example.com", 101, 103)
        val todo = program.tab(main, R.id.todo)
        fun item(showId: Long) = views(todo).filterIsInstance<ToDoItemView>().firstOrNull { it.model?.show?.id == showId }
        // A blank title counts as null, so the wait below lasts until both rows show a real
        // episode title.
        fun next(showId: Long) = item(showId)?.findViewById<TextView>(R.id.episode_title)?.text?.toString()?.ifBlank { null }
        program.until { next(101) != null && next(103) != null }

        val first = next(101)
        item(101)!!.findViewById<View>(R.id.watch_btn).performClick()
        // A changed title shows the row has moved on; the database check then confirms that
        // 101.1.1 was marked watched.
        program.until { next(101) != first }
        assertTrue(program.database().episodeDao.getEpisode("101.1.1").toBlocking().first().watched)

        item(103)!!.findViewById<View>(R.id.more_btn).performClick()
        program.until { program.dialog?.findViewById<View>(R.id.todo_more_menu_mark_aired_watched) != null }
        program.dialog!!.findViewById<View>(R.id.todo_more_menu_mark_aired_watched).performClick()
        // The row disappears once the show has nothing aired left unwatched; the server copy is
        // polled as well, since it may change after the row is gone.
        program.until { item(103) == null }
        assertEquals(null, item(103))
        program.until { program.server().episodeService.getAllEpisodes(103).toBlocking().first().all { it.watched } }
        assertTrue(program.server().episodeService.getAllEpisodes(103).toBlocking().first().all { it.watched })

        item(101)!!.performClick()
        val showTodo = program.follow()
        assertTrue(showTodo is ShowTodoActivity)
        // A condition that is never true makes until simply let the program run for 3000 before
        // the texts are read.
        program.until(3000) { false }
        val list = program.texts(showTodo!!.window.decorView)
        assertTrue(list.containsAll(listOf("The Harbour Watch", "Season 1", "Low Tide", "Season 2")) && "Pilot" !in list)
    }
}
