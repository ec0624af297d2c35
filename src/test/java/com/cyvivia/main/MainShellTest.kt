/*
 * Drives the main screen of a newly created account and checks which container view fills the
 * content frame as the user moves between tabs. Each switch is followed by a wait before the
 * frame's first child is read. The drawer's header and its home item are checked once the drawer
 * opens. A second launch with notification extras then checks which tab the screen starts on.
 * Every check relies on the frame holding the current tab as its child at index 0.
 */
package com.cyvivia.main

import android.content.Intent
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.featured.FeaturedContainer
import com.cyvivia.schedule.ScheduleContainer
import com.cyvivia.shows.user.UserShowsContainer
import com.cyvivia.todo.ToDoContainer
import com.cyvivia.topfavs.TopFavsContainer
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The shell switches the five tabs from the bottom bar and the drawer (a tab's subtitle stays with it), and opens the tab a notification names. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class MainShellTest {

    @Test
    fun tabsSwitchFromBarDrawerAndNotification() {
        val program = ProgramRun()
        program.launch()
        // createAccount returns the screen it ends on, and the cast holds only if that screen is
        // the main activity.
        val main = program.createAccount("shell@example.com", "secret-pass") as MainActivity
        // Reads the frame again on each call, because the child at index 0 is a different
        // container after every switch.
        fun tab() = main.findViewById<FrameLayout>(R.id.container_frame).getChildAt(0)
        assertTrue(tab() is FeaturedContainer)

        val bar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        val expected = mapOf(R.id.shows to UserShowsContainer::class.java, R.id.schedule to ScheduleContainer::class.java,
            R.id.todo to ToDoContainer::class.java, R.id.top_favs to TopFavsContainer::class.java)
        // Each bar item is selected in turn, and the frame's child must then be exactly the mapped
        // class, not a subclass.
        expected.forEach { (id, type) ->
            bar.selectedItemId = id
            program.until { true }
            assertEquals(type, tab().javaClass)
        }

        main.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
        val drawer = main.findViewById<NavigationViewContainer>(R.id.navigation_view)
        assertTrue(program.texts(drawer.getHeaderView(0)).contains("shell@example.com"))
        // Home is chosen through the drawer's menu rather than the bar, so this covers the
        // drawer's way back to the featured tab. That tab's toolbar subtitle must be null or
        // empty.
        drawer.menu.performIdentifierAction(R.id.home, 0)
        program.until { true }
        assertTrue(tab() is FeaturedContainer)
        assertTrue(main.findViewById<Toolbar>(R.id.toolbar).subtitle.isNullOrEmpty())

        // A fresh launch that carries a navigation item and the notification flag must start on
        // the schedule tab instead of the featured one.
        val fromNotification = program.launch(Intent(program.app, MainActivity::class.java)
            .putExtra("navigationItem", NavigationViewContainer.NavigationItem.SCHEDULE)
            .putExtra("fromNotification", true)) as MainActivity
        assertTrue(fromNotification.findViewById<FrameLayout>(R.id.container_frame).getChildAt(0) is ScheduleContainer)
    }
}
