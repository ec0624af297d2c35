/*
 * Tags and untags shows and an episode from three places: a show overview's tag popup, a followed
 * show's "Manage tags" sheet and an episode card's tag popup. Each path may open the tag form,
 * which saveTag fills in and closes. Each result is checked both on screen, through chips found by
 * their text, and on the server. The last test covers the form's rules on empty names, colour
 * format and a refused edit.
 */
package com.cyvivia.tagselection

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.cyvivia.ProgramRun
import com.cyvivia.tags.server
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.createtag.CreateEditTagActivity
import com.cyvivia.data.api.model.Tag
import com.cyvivia.episodeoverview.EpisodeOverviewActivity
import com.cyvivia.showoverview.ShowOverviewActivity
import com.cyvivia.shows.signUpAndFollow
import com.cyvivia.shows.tab
import com.cyvivia.shows.views
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class TagSelectionTest {
    private val program = ProgramRun()

    /** The shown chip with this text in the tree under [root], if any. */
    private fun chip(root: View, text: String) = views(root).filterIsInstance<Chip>().firstOrNull { it.text.toString() == text && it.isShown }

    /** Names the tag on the tag form shown and saves it; the screen under it once the form closes. */
    private fun saveTag(name: String): Activity? {
        // Works on whatever screen is showing, which must be the tag form; the !! fails the test
        // if nothing is shown.
        val form = program.shown!!
        form.findViewById<EditText>(R.id.tag).setText(name)
        form.findViewById<View>(R.id.save_button).performClick()
        program.until { form.isFinishing }
        return program.followBack()
    }

    /**
     * Looks in the most recent popup window's content; the !! fails the test if the chip is
     * missing.
     */
    private fun popupChip(text: String) = chip(shadowOf(program.app).latestPopupWindow.contentView, text)!!

    /** A show is tagged with a tag made from its overview's tag popup, untagged by its chip, and tagged again. */
    @Test
    fun tagAndUntagAShowFromItsOverview() {
        program.launch()
        program.createAccount("tagger@example.com", "secret-pass")
        val overview = program.launch(Intent(program.app, ShowOverviewActivity::class.java).putExtra("showId", 101L))!!
        val root = overview.window.decorView
        val addTag = program.app.getString(R.string.btn_add_tag)
        assertTrue(program.until { chip(root, addTag) != null })
        chip(root, addTag)!!.performClick()
        program.until { shadowOf(program.app).latestPopupWindow?.isShowing == true }
        popupChip(program.app.getString(R.string.btn_create_tag)).performClick()
        program.follow()
        // Saving the new tag returns to the overview, and the tag is also applied to show 101.
        assertTrue(saveTag("Comedy") === overview)
        assertTrue(program.until { chip(root, "Comedy") != null })
        // allTagged holding "id":101 confirms that the link reached the server.
        assertTrue(program.until { program.server("series/allTagged").contains("\"id\":101") })

        chip(root, "Comedy")!!.performCloseIconClick()
        assertTrue(program.until { chip(root, "Comedy") == null })
        // Closing the chip untags the show; "[]" means no tagged series remain for the user.
        assertTrue(program.until { program.server("series/allTagged") == "[]" })

        chip(root, addTag)!!.performClick()
        program.until { shadowOf(program.app).latestPopupWindow?.isShowing == true }
        // Picking the existing tag from the popup tags the show again without opening the form.
        popupChip("Comedy").performClick()
        assertTrue(program.until { chip(root, "Comedy") != null })
        assertTrue(program.until { program.server("series/allTagged").contains("\"id\":101") })
    }

    /** A followed show is tagged from its menu's "Manage tags" sheet with a tag made there, then untagged in the sheet. */
    @Test
    fun tagAndUntagAShowFromItsMenuSheet() {
        val main = program.signUpAndFollow("sheet@example.com", 101)
        val shows = program.tab(main, R.id.shows)
        // Each step waits for the dialog it opens. program.dialog is replaced first by the show
        // menu and then by the tags sheet, which is returned.
        fun openSheet(): Dialog {
            assertTrue(program.until { views(shows).any { it.id == R.id.more_btn } })
            views(shows).first { it.id == R.id.more_btn }.performClick()
            assertTrue(program.until { program.dialog?.findViewById<View>(R.id.show_menu_manage_tags) != null })
            program.dialog!!.findViewById<View>(R.id.show_menu_manage_tags).performClick()
            assertTrue(program.until { program.dialog?.findViewById<View>(R.id.chip_group) != null })
            return program.dialog!!
        }
        val sheet = openSheet()
        sheet.findViewById<View>(R.id.add_button).performClick()
        program.follow()
        // saveTag returns the main screen, and the new tag has also been applied to show 101.
        assertTrue(saveTag("Drama") === main)
        assertTrue(program.until { program.server("series/allTagged").contains("\"id\":101") })

        // Cancelling and reopening the sheet makes it load again, so the checked Drama chip
        // reflects the stored tags.
        sheet.cancel()
        val again = openSheet().window!!.decorView
        assertTrue(program.until { chip(again, "Drama")?.isChecked == true })
        // Unchecking the chip untags the show, and the server's list of tagged series empties.
        chip(again, "Drama")!!.isChecked = false
        assertTrue(program.until { program.server("series/allTagged") == "[]" })
    }

    /** An episode is tagged with a tag made from its card's tag popup, then untagged by its chip. */
    @Test
    @Config(qualifiers = "h800dp")
    fun tagAndUntagAnEpisodeFromItsCard() {
        program.signUpAndFollow("episodes@example.com", 101)
        program.launch(Intent(program.app, EpisodeOverviewActivity::class.java).putExtra("episodeId", "101.1.2"))
        val addTag = program.app.getString(R.string.btn_add_tag)
        // The episode card sits in the dialog's window and is found by its view tag, which is the
        // episode id.
        fun card() = program.dialog?.window?.decorView?.findViewWithTag<View>("101.1.2")
        assertTrue(program.until { card()?.let { chip(it, addTag) } != null })
        chip(card()!!, addTag)!!.performClick()
        program.until { shadowOf(program.app).latestPopupWindow?.isShowing == true }
        popupChip(program.app.getString(R.string.btn_create_tag)).performClick()
        program.follow()
        saveTag("Finale")
        assertTrue(program.until { chip(card()!!, "Finale") != null })
        // The episode JSON gains a "tags" string field once the episode is tagged; after the untag
        // that field is gone.
        assertTrue(program.until { program.server("episodes/get?episodeId=101.1.2").contains("\"tags\":\"") })

        chip(card()!!, "Finale")!!.performCloseIconClick()
        assertTrue(program.until { chip(card()!!, "Finale") == null })
        assertTrue(program.until { !program.server("episodes/get?episodeId=101.1.2").contains("\"tags\":\"") })
    }

    /** The tag form refuses an empty name, sends the colour as ARGB hex, and stays open with a message when the server refuses an edit. */
    @Test
    fun tagFormRules() {
        program.launch()
        program.createAccount("form@example.com", "secret-pass")
        val form = program.launch(Intent(program.app, CreateEditTagActivity::class.java))!!
        form.findViewById<View>(R.id.save_button).performClick()
        assertEquals(program.app.getString(R.string.msg_tag_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(!form.isFinishing)
        saveTag("Drama")
        // No colour was picked, so this is the form's default colour, sent as eight hex digits
        // without '#'.
        assertTrue(program.server("tag/get").contains("\"tag\":\"Drama\",\"color\":\"ff00bcd4\""))

        // A tag that the server no longer holds.
        val edit = program.launch(Intent(program.app, CreateEditTagActivity::class.java).putExtra("tag", Tag(9, "Gone", "#ff0000")))!!
        // The edit form is filled from the Tag extra.
        assertEquals("Gone", edit.findViewById<EditText>(R.id.tag).text.toString())
        edit.findViewById<View>(R.id.save_button).performClick()
        assertTrue(program.until { ShadowToast.getTextOfLatestToast() == program.app.getString(R.string.msg_edit_tag_error) })
        assertTrue(!edit.isFinishing)
        // The refused edit left the server as it was: Drama is still there and Gone was never
        // added.
        assertTrue(program.server("tag/get").contains("Drama") && !program.server("tag/get").contains("Gone"))
    }
}
