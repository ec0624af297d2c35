/*
 * Signs in through TraktConnectTest's settings helpers and puts episode 102.1.1 in Trakt's watched
 * history. It then opens the overview of show 102 and triggers its sync-watched-from-Trakt menu
 * item. After the confirmation dialog is accepted, the local episodes of show 102 must end with
 * exactly 102.1.1 watched.
 */
package com.cyvivia.trakt

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.data.database.TVSFDatabase
import com.cyvivia.showoverview.ShowOverviewActivity
import com.cyvivia.trakt.TraktConnectTest.Companion.click
import com.cyvivia.trakt.TraktConnectTest.Companion.openTraktSettings
import com.cyvivia.trakt.TraktConnectTest.Companion.signIn
import com.cyvivia.trakt.TraktConnectTest.Companion.traktClient
import com.cyvivia.trakt.util.SyncUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The show overview's "sync watched from Trakt" item takes Trakt's watched episodes. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class TraktShowSyncTest {

    @Test
    fun showOverviewItemTakesTheWatchedEpisodesFromTrakt() {
        val program = ProgramRun()
        program.launch()
        val main = program.createAccount("trakt-show@example.com", "secret-pass")!!
        signIn(program, openTraktSettings(program, main))
        val trakt = traktClient(program)
        // The lookup returns 310102 for any show, which is enough because only show 102 is passed.
        trakt.sync.addItemsToWatchedHistory(SyncUtils.episodeIdsToSyncItems(listOf("102.1.1"), true) { 310102 }).toBlocking().first()

        val overview = program.launch(Intent(program.app, ShowOverviewActivity::class.java).putExtra("showId", 102L))!!
        val database = TVSFDatabase(program.app)
        fun watched() = database.episodeDao.getEpisodes(102).toBlocking().first().filter { it.watched }.map { it.id }
        // The menu action waits until the overview has stored the show's episodes, so there are
        // episodes to mark.
        program.until { database.episodeDao.getEpisodes(102).toBlocking().first().isNotEmpty() }
        // Collects every Toolbar under a view, depth-first. The overview may hold more than one,
        // and only the one whose menu shows the sync item is used.
        fun toolbars(v: View): List<Toolbar> = if (v is Toolbar) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { toolbars(g.getChildAt(it)) } } ?: emptyList()
        toolbars(overview.window.decorView).first { it.menu.findItem(R.id.sync_watched_from_trakt)?.isVisible == true }
                .menu.performIdentifierAction(R.id.sync_watched_from_trakt, 0)
        program.until { program.dialog != null }
        (program.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(program.until { watched() == listOf("102.1.1") })
    }
}
