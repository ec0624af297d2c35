package com.cyvivia.episodecardpager

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.appwidget.TVSFAppWidgetProvider
import com.cyvivia.episodeoverview.EpisodeOverviewActivity
import com.cyvivia.showoverview.ShowOverviewActivity
import com.cyvivia.shows.episodes
import com.cyvivia.shows.signUpAndFollow
import com.cyvivia.shows.views
import com.cyvivia.shows.watchedOnServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class], qualifiers = "h800dp")
class EpisodeCardPagerTest {
    private val program = ProgramRun()

    /** The card pager among [root]'s views that holds episodes, and the title on the card it shows. */
    private fun cards(root: View?) = root?.let(::views).orEmpty().filterIsInstance<EpisodeCardPagerView>()
        .map { it.findViewById<ViewPager>(R.id.pager) }.firstOrNull { it.adapter!!.count > 0 }

    private fun card(root: View?) = cards(root)?.let { it.findViewWithTag<View>((it.adapter as EpisodeCardPagerView.EpisodeCardPagerAdapter).episodes[it.currentItem].id) }

    private fun title(root: View?) = card(root)?.findViewById<TextView>(R.id.card_episode_title)?.text?.toString()

    /** An episode tapped in a season's list shows its card; the next card, swiped to and marked watched, is so in the database and on the server. */
    @Test
    fun tapSwipeAndMarkWatched() {
        program.signUpAndFollow("cards@example.com", 101)
        val screen = program.launch(Intent(program.app, ShowOverviewActivity::class.java).putExtra("showId", 101L))!!.window.decorView
        val seasons = screen.findViewById<ViewPager>(R.id.pager)
        assertTrue(program.until { (seasons.adapter?.count ?: 0) > 2 })
        seasons.currentItem = 2
        fun row() = views(screen).firstOrNull { it is TextView && it.id == R.id.episode_title && it.text == "Low Tide" }
        assertTrue(program.until { row() != null })
        (row()!!.parent as View).performClick()
        assertTrue(title(screen).toString(), program.until { title(screen) == "1x02 Low Tide" })

        cards(screen)!!.run {
            // Under Robolectric nothing draws the pager, so its scroll to the shown card never ends: a drawn frame would end it.
            computeScroll()
            val start = SystemClock.uptimeMillis()
            listOf(0.8f, 0.6f, 0.4f, 0.2f).forEachIndexed { i, x ->
                val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 3 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                dispatchTouchEvent(MotionEvent.obtain(start, start + 20L * i, action, x * width, height / 2f, 0))
            }
        }
        assertTrue(title(screen).toString(), program.until { title(screen) == "1x03 Fog Bank" })
        card(screen)!!.findViewById<View>(R.id.watch_button).performClick()
        assertTrue(program.until { program.watchedOnServer(101) == setOf("101.1.3") })
        assertEquals(listOf("101.1.3"), program.episodes(101).filter { it.watched }.map { it.id })
    }

    /** From the widget: a row's episode opens the episode screen, whose sheet shows that episode's card. */
    @Test
    fun widgetRowOpensTheEpisodeCard() {
        program.signUpAndFollow("widget-card@example.com", 101)
        val episode = program.episodes(101).single { it.id == "101.1.2" }
        TVSFAppWidgetProvider().onReceive(program.app, Intent(TVSFAppWidgetProvider.ACTION_VIEW_EPISODE).putExtra("episode", episode))
        assertTrue(program.follow() is EpisodeOverviewActivity)
        fun sheet() = program.dialog?.window?.decorView
        assertTrue(title(sheet()).toString(), program.until { title(sheet()) == "1x02 Low Tide" })
    }
}
