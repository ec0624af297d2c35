/*
 * Follows the show shown on Top Favs, finds it in My Shows, unfollows it there and then undoes
 * that from the snackbar. tab() and title() read the current tab again on each call. A null
 * title() means the tab shows no show.
 */
package com.cyvivia.follow

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class FollowTest {

    /** A show followed from Top Favs enters My Shows; unfollowing there offers an undo, naming the show, that brings it back. */
    @Test
    fun followUnfollowAndUndo() {
        val program = ProgramRun()
        program.launch()
        val main = program.createAccount("follow@example.com", "secret-pass")!!
        fun tab() = main.findViewById<FrameLayout>(R.id.container_frame).getChildAt(0)
        fun title() = tab().findViewById<TextView>(R.id.title)?.text?.toString()
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        bar.selectedItemId = R.id.top_favs
        // Waits for Top Favs to load a show before keeping its title.
        assertTrue(program.until { title() != null })
        val followed = title()
        tab().findViewById<View>(R.id.fav_btn).performClick()

        bar.selectedItemId = R.id.shows
        // My Shows must list the show that was just followed.
        assertTrue(program.until { title() == followed })
        // The same fav button unfollows the show on this tab.
        tab().findViewById<View>(R.id.fav_btn).performClick()
        val undo = com.google.android.material.R.id.snackbar_action
        // The undo action must appear while the show is gone from the list.
        assertTrue(program.until { main.findViewById<View>(undo) != null && title() == null })
        assertTrue(main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.contains(followed!!))
        main.findViewById<View>(undo).performClick()
        assertTrue(program.until { title() == followed })
        // Checked once more after the polling ends, so the show must still be listed.
        assertEquals(followed, title())
    }
}
