/*
 * Exercises the home-screen widget end to end: a widget is created through Robolectric's
 * AppWidgetManager shadow and then configured or clicked. The resulting updates reach the provider
 * only when deliverToProvider replays the broadcasts the program sent to it. List rows are read
 * through the list service's view factory, which loads on a worker thread while the test waits.
 * Each tab click is made on the widget's current views and is followed by deliverToProvider before
 * views or rows are read again.
 */
package com.cyvivia.appwidget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.Switch
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.notifications.QueuedWork
import com.cyvivia.notifications.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class, QueuedWork::class])
class AppWidgetTest {

    /** Hands the broadcasts the program sent to its widget provider to a new provider, as the system does. */
    private fun ProgramRun.deliverToProvider() {
        // Only intents addressed to the widget provider class are replayed, and clearing right
        // after the copy means a later call never replays the same broadcasts again.
        val sent = shadowOf(app).broadcastIntents.filter { it.component?.className == TVSFAppWidgetProvider::class.java.name }
        shadowOf(app).clearBroadcastIntents()
        sent.forEach { TVSFAppWidgetProvider().onReceive(app, it) }
        until { true }
    }

    /** The rows the widget's list shows, as the launcher asks the list service for them (off the main thread). */
    private fun ProgramRun.rows(widgetId: Int): List<List<String>> {
        val service = Robolectric.buildService(TVSFRemoteViewsService::class.java).create().get()
        // The factory is tied to one widget through the EXTRA_APPWIDGET_ID extra.
        val factory = service.onGetViewFactory(Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        factory.onCreate()
        // until is polled until the loader thread has ended, so count and getViewAt read the
        // finished data.
        val loader = Thread { factory.onDataSetChanged() }.apply { start() }
        until { !loader.isAlive }
        // Each row's RemoteViews is applied into a throwaway FrameLayout so the texts it shows can
        // be collected.
        return (0 until factory.count).map { texts(factory.getViewAt(it).apply(app, FrameLayout(app))) }
    }

    /** A widget placed and configured shows the user's schedule; its tabs switch the list. */
    @Test
    fun placedWidgetShowsScheduleAndSwitchesTabs() {
        val program = ProgramRun()
        program.signIn("viewer@example.com")
        val widgets = shadowOf(AppWidgetManager.getInstance(program.app))
        val id = widgets.createWidget(TVSFAppWidgetProvider::class.java, R.layout.app_widget)
        val config = program.launch(Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
            .setClass(program.app, AppWidgetConfigurationActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)) as AppWidgetConfigurationActivity
        // The switch lives in one of the configuration activity's fragments, and single fails if
        // no fragment holds it or more than one does.
        val showRecent = config.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<Switch>(R.id.switch_show_recent_tab) }.single()
        // Turning the recent tab on sends an update for the provider, which deliverToProvider then
        // applies before the view is read.
        showRecent.performClick()
        program.deliverToProvider()
        val widget = widgets.getViewFor(id)
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.recent_tab).visibility)

        val schedule = program.rows(id)
        assertTrue(schedule.any { it.containsAll(listOf("Kitchen Circuit", "1x01 Episode 1")) })
        assertTrue(schedule.any { it.containsAll(listOf("Kitchen Circuit", "1x02 Episode 2")) })

        widget.findViewById<View>(R.id.recent_tab).performClick()
        program.deliverToProvider()
        // The recent_tab_indicator becoming visible shows that the click selected the Recent tab.
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.recent_tab_indicator).visibility)
        val recent = program.rows(id)
        assertTrue(recent.any { it.containsAll(listOf("Kitchen Circuit", "1x01 Episode 1")) })
        // Recent keeps 1x01 but not 1x02, which the Upcoming test below expects as still to air.
        assertTrue(recent.none { "1x02 Episode 2" in it })
    }

    /** To Do lists each show once, at its next unwatched episode; Upcoming only what is still to air. */
    @Test
    fun toDoAndUpcomingTabsListTheirEpisodes() {
        val program = ProgramRun()
        program.signIn("viewer@example.com")
        val widgets = shadowOf(AppWidgetManager.getInstance(program.app))
        val id = widgets.createWidget(TVSFAppWidgetProvider::class.java, R.layout.app_widget)
        // Each call clicks the tab in the widget's latest views, replays the resulting broadcast
        // and reloads the rows, so the tabs are read in turn.
        fun tab(tab: Int): List<List<String>> {
            widgets.getViewFor(id).findViewById<View>(tab).performClick()
            program.deliverToProvider()
            return program.rows(id)
        }
        val shows = listOf("The Harbour Watch", "Kitchen Circuit", "Laugh Track Lane")
        val toDo = tab(R.id.to_do_tab)
        assertEquals(3, toDo.size)
        // joinToString flattens a row's texts so that "1x01" matches inside the longer episode
        // label, and a count of exactly 1 per show means one row for each show.
        shows.forEach { show -> assertEquals(1, toDo.count { show in it && "1x01" in it.joinToString() }) }

        val upcoming = tab(R.id.upcoming_tab)
        assertTrue(upcoming.any { it.containsAll(listOf("Kitchen Circuit", "1x02 Episode 2")) })
        // && binds tighter than ||, so the second case excludes only The Harbour Watch's 2x02, not
        // every 2x02.
        assertTrue(upcoming.none { "1x01 Episode 1" in it || "The Harbour Watch" in it && "2x02 Episode 2" in it })
    }

    /** Updating all widgets redraws each one with its current settings, not only its list. */
    @Test
    fun updateAllWidgetsRedrawsEachWidget() {
        val program = ProgramRun()
        val widgets = shadowOf(AppWidgetManager.getInstance(program.app))
        val id = widgets.createWidget(TVSFAppWidgetProvider::class.java, R.layout.app_widget)
        // A new widget starts without the Recent tab, and only the stored preference changes next,
        // so only a full redraw can make the tab visible.
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById<View>(R.id.recent_tab).visibility)
        AppWidgetPreferences(program.app).setShowRecentTab(id, true)
        // Earlier broadcasts are dropped so that what deliverToProvider replays comes from
        // updateAllWidgets alone.
        shadowOf(program.app).clearBroadcastIntents()
        TVSFAppWidgetProvider.updateAllWidgets(program.app)
        program.deliverToProvider()
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.recent_tab).visibility)
    }
}
