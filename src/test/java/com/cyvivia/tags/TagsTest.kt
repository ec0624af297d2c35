/*
 * Runs the tag screens reached from the drawer's Tags list. A tag is created, renamed and deleted
 * through the form and the tag's own screen, and each change is checked by fetching the user's
 * data from the server. A second test keeps a list row's view across the tag's deletion and taps
 * it afterwards.
 */
package com.cyvivia.tags

import android.accounts.AccountManager
import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.createtag.CreateEditTagActivity
import com.cyvivia.main.NavigationViewContainer
import com.cyvivia.stubs.server.StubServers
import com.cyvivia.tagdetails.TaggedActivity
import com.cyvivia.user.UserManager
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What the stand-in API holds for the signed-in user under [path], as its JSON text. */
internal fun ProgramRun.server(path: String): String {
    // Reads credentials from the system account: the single account of the app's type, its
    // full-access token and its stored user id. single() fails unless exactly one such account
    // exists.
    val accounts = AccountManager.get(app)
    val account = accounts.getAccountsByType(UserManager.ACCOUNT_TYPE).single()
    val key = accounts.peekAuthToken(account, UserManager.AUTHTOKEN_TYPE_FULL_ACCESS)
    // The base URL comes from the system property named by StubServers. The credentials are joined
    // with '&' when the path already has a query, as in "episodes/get?episodeId=101.1.2&userId=…",
    // and with '?' otherwise. readText blocks until the whole response is read.
    return URL("${System.getProperty(StubServers.API_URL_PROPERTY)}$path${if ('?' in path) '&' else '?'}userId=${accounts.getUserData(account, UserManager.USER_ID)}&apiKey=$key").readText()
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class TagsTest {
    private val program = ProgramRun()

    /**
     * Fills in and saves the tag form being shown, then returns the screen that comes back once
     * the form has finished.
     */
    private fun saveTag(name: String): Activity? {
        val form = program.shown as CreateEditTagActivity
        form.findViewById<EditText>(R.id.tag).setText(name)
        form.findViewById<View>(R.id.save_button).performClick()
        program.until { form.isFinishing }
        return program.followBack()
    }

    private fun toolbar(activity: Activity?) = activity!!.findViewById<Toolbar>(R.id.toolbar)

    /** Creates an account, opens the tags list from the drawer and opens the form for a new tag. */
    private fun openTagsAndAdd(email: String): TagsActivity {
        program.launch()
        val main = program.createAccount(email, "secret-pass")!!
        main.findViewById<NavigationViewContainer>(R.id.navigation_view).menu.performIdentifierAction(R.id.tags, 0)
        val tags = program.follow() as TagsActivity
        tags.findViewById<View>(R.id.add_button).performClick()
        program.follow()
        return tags
    }

    /** Through the tag list and tag screen: a tag is created, renamed and deleted; the server follows each. */
    @Test
    fun createEditAndDeleteATag() {
        val tags = openTagsAndAdd("tags@example.com")
        assertTrue(saveTag("Drama") is TagsActivity)
        assertTrue(program.server("tag/get").contains("\"Drama\""))
        assertTrue(program.texts(tags.window.decorView).contains("Drama"))

        tags.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val tagged = program.follow() as TaggedActivity
        assertEquals("Drama", toolbar(tagged).title)
        toolbar(tagged).menu.performIdentifierAction(R.id.edit, 0)
        program.follow()
        // Saving the edit returns to the same TaggedActivity instance, not a new one.
        assertTrue(saveTag("Crime") === tagged)
        assertTrue(program.server("tag/get").contains("\"Crime\""))
        // The toolbar title catches up with the rename later, so this waits.
        assertTrue(program.until { toolbar(tagged).title == "Crime" })

        toolbar(tagged).menu.performIdentifierAction(R.id.delete, 0)
        program.until { program.dialog != null }
        val confirm = program.dialog as AlertDialog
        assertTrue(program.texts(confirm.window!!.decorView).contains(program.app.getString(R.string.msg_delete_tag_confirmation)))
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(program.followBack() === tags)
        // Deletion reaches the server later, so this wait gets a longer limit, 20000, than the
        // others.
        assertTrue(program.until(20000) { program.server("tag/get") == "[]" })
    }

    /** A tap on the row of a tag just deleted, as the row leaves the list, is ignored. */
    @Test
    fun aTapOnTheRowOfADeletedTagIsIgnored() {
        val tags = openTagsAndAdd("gone@example.com")
        saveTag("Drama")
        // The row's view is kept from before the tag is deleted, so the later tap hits a row whose
        // tag is gone.
        val row = tags.findViewById<RecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(0)!!.itemView
        row.performClick()
        toolbar(program.follow()).menu.performIdentifierAction(R.id.delete, 0)
        program.until { program.dialog != null }
        (program.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(program.followBack() === tags)

        row.performClick()
        // Following after the tap gives the Tags list itself, which means no tag screen opened.
        assertTrue(program.follow() === tags)
    }
}
