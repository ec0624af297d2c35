/*
 * Checks the Home tab after following a show, and supplies viewsOf, the search that the discover
 * tests use to find views. The test follows the first show on Top Favs and then switches to Home.
 * Home must show that show's title on a FeaturedShowFanartView. After the list is scrolled, a
 * FeaturedPosterPagerView and the Most favourited row must appear.
 */
package com.cyvivia.featured

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The views of a type under a root, in drawing order (shared by the discover tests). */
internal fun <T : View> viewsOf(root: View, type: Class<T>): List<T> = when {
    // A matching view is returned on its own and its children are not searched, so matches nested
    // inside a match are left out.
    type.isInstance(root) -> listOf(type.cast(root)!!)
    // Children are searched depth first in index order, which gives the results in drawing order.
    root is ViewGroup -> (0 until root.childCount).flatMap { viewsOf(root.getChildAt(it), type) }
    else -> emptyList()
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class FeaturedTest {

    /** After following a show, Home shows its next episode on a fanart page and the server's featured rows below. */
    @Test
    fun homeShowsUpcomingEpisodeAndFeaturedRows() {
        val program = ProgramRun()
        program.launch()
        val main = program.createAccount("home@example.com", "secret-pass")!!
        // Read on every call so that it reflects the tab selected at that moment.
        fun tab() = main.findViewById<FrameLayout>(R.id.container_frame).getChildAt(0)
        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        bar.selectedItemId = R.id.top_favs
        // The fav button appears once Top Favs has loaded a show.
        assertTrue(program.until { tab().findViewById<View>(R.id.fav_btn) != null })
        // Keeps the title of the show about to be followed, which Home must later show.
        val title = tab().findViewById<TextView>(R.id.title).text.toString()
        tab().findViewById<View>(R.id.fav_btn).performClick()

        bar.selectedItemId = R.id.home
        assertTrue(program.until { viewsOf(tab(), FeaturedShowFanartView::class.java).isNotEmpty() })
        assertTrue(program.texts(viewsOf(tab(), FeaturedShowFanartView::class.java)[0]).contains(title))
        val list = tab().findViewById<RecyclerView>(R.id.recycler)
        // Scrolling to position 1 makes the recycler lay out the row below the fanart page.
        list.scrollToPosition(1)
        assertTrue(program.until { viewsOf(tab(), FeaturedPosterPagerView::class.java).isNotEmpty() })
        assertTrue(program.texts(tab()).contains("Most favourited"))
    }
}
