package com.cyvivia.showtodo

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.shows.episodes
import com.cyvivia.shows.signUpAndFollow
import com.cyvivia.shows.tab
import com.cyvivia.shows.views
import com.cyvivia.shows.watchedOnServer
import com.cyvivia.todo.ToDoItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class], qualifiers = "h2000dp")
class ShowTodoTest {

    /** Signs up following show 101 and opens the show's own to-do list from its row in the To Do tab. */
    private fun openShowsOwnToDo(program: ProgramRun, email: String): ShowTodoActivity {
        val todo = program.tab(program.signUpAndFollow(email, 101), R.id.todo)
        fun item() = views(todo).filterIsInstance<ToDoItemView>().firstOrNull()
        program.until { item()?.findViewById<TextView>(R.id.episode_title)?.text?.isNotBlank() == true }
        item()!!.performClick()
        return program.follow() as ShowTodoActivity
    }

    /** From a show's own to-do list: a season is marked watched from its row, then the whole show from the menu; the server holds each. */
    @Test
    fun markSeasonThenWholeShowWatched() {
        val program = ProgramRun()
        val screen = openShowsOwnToDo(program, "marks@example.com")
        fun texts(): List<String> { program.until(2000) { false }; return program.texts(screen.window.decorView) }
        program.until { "Season 1" in texts() }

        views(screen.window.decorView).first { it.id == R.id.season_watch_btn }.performClick()
        program.until { "Season 1" !in texts() }
        val season1 = program.episodes(101).filter { it.seasonNum == 1 }
        assertTrue(season1.all { it.watched } && "Season 2" in texts())
        program.until { program.watchedOnServer(101) == season1.map { it.id }.toSet() }
        assertEquals(season1.map { it.id }.toSet(), program.watchedOnServer(101))

        views(screen.window.decorView).filterIsInstance<Toolbar>().first().menu.performIdentifierAction(R.id.menu_mark_all_watched, 0)
        program.until { program.episodes(101).all { it.watched || it.seasonNum == 1000 } }
        assertTrue(program.episodes(101).filter { it.seasonNum != 1000 }.all { it.watched })
        program.until { program.watchedOnServer(101).size >= 12 }
        assertTrue(program.watchedOnServer(101).containsAll(program.episodes(101).filter { it.seasonNum == 2 }.map { it.id }))
    }

    /** A show's own to-do list that empties after the whole show is marked watched shows its empty view in place of the list. */
    @Test
    fun emptiedListGivesWayToEmptyView() {
        val program = ProgramRun()
        val screen = openShowsOwnToDo(program, "empties@example.com")
        val list = screen.findViewById<View>(R.id.show_todo_recycler)
        val empty = screen.findViewById<View>(R.id.empty)
        program.until { list.visibility == View.VISIBLE }

        views(screen.window.decorView).filterIsInstance<Toolbar>().first().menu.performIdentifierAction(R.id.menu_mark_all_watched, 0)
        program.until { empty.visibility == View.VISIBLE }
        program.until(2000) { false }
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(View.GONE, list.visibility)
    }
}
