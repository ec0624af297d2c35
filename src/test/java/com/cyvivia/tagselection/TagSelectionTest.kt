package com.cyvivia.tagselection

import android.accounts.AccountManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.showoverview.ShowOverviewActivity
import com.cyvivia.stubs.server.StubServers
import com.cyvivia.user.UserManager
import com.google.android.material.chip.Chip
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class TagSelectionTest {
    private val program = ProgramRun()

    /** What the stand-in API holds for the signed-in user under [path], as its JSON text. */
    private fun server(path: String): String {
        val accounts = AccountManager.get(program.app)
        val account = accounts.getAccountsByType(UserManager.ACCOUNT_TYPE).single()
        val key = accounts.peekAuthToken(account, UserManager.AUTHTOKEN_TYPE_FULL_ACCESS)
        return URL("${System.getProperty(StubServers.API_URL_PROPERTY)}$path?userId=${accounts.getUserData(account, UserManager.USER_ID)}&apiKey=$key").readText()
    }

    /** The shown chip with this text in the tree under [root], if any. */
    private fun chip(root: View, text: String): Chip? = when {
        root is Chip && root.text.toString() == text && root.isShown -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { chip(root.getChildAt(it), text) }
        else -> null
    }

    private fun popupChip(text: String) = chip(shadowOf(program.app).latestPopupWindow.contentView, text)!!

    /** J24: a show is tagged with a tag made from its overview's tag popup, untagged by its chip, and tagged again. */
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
        val form = program.follow()!!
        form.findViewById<EditText>(R.id.tag).setText("Comedy")
        form.findViewById<View>(R.id.save_button).performClick()
        program.until { form.isFinishing }
        assertTrue(program.followBack() === overview)
        assertTrue(program.until { chip(root, "Comedy") != null })
        assertTrue(program.until { server("series/allTagged").contains("\"id\":101") })

        chip(root, "Comedy")!!.performCloseIconClick()
        assertTrue(program.until { chip(root, "Comedy") == null })
        assertTrue(program.until { server("series/allTagged") == "[]" })

        chip(root, addTag)!!.performClick()
        program.until { shadowOf(program.app).latestPopupWindow?.isShowing == true }
        popupChip("Comedy").performClick()
        assertTrue(program.until { chip(root, "Comedy") != null })
        assertTrue(program.until { server("series/allTagged").contains("\"id\":101") })
    }
}
