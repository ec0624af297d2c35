package com.cyvivia.trakt

import android.accounts.AccountManager
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.main.NavigationViewContainer
import com.cyvivia.user.UserManager
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J28: Settings → Trakt → sign in on the stand-in's page → "Signed in as"; sign-out clears the tokens. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class TraktConnectTest {

    @Test
    fun signInFromSettingsShowsTheUserAndSignOutClearsTheTokens() {
        val program = ProgramRun()
        program.launch()
        val main = program.createAccount("trakt-connect@example.com", "secret-pass")!!
        main.findViewById<NavigationViewContainer>(R.id.navigation_view).menu.performIdentifierAction(R.id.settings, 0)
        click(program, program.follow()!!, "Trakt")
        val settings = program.follow()!!
        signIn(program, settings)
        assertTrue(program.texts(settings.window.decorView).containsAll(listOf("Signed in as", "standin-viewer", "Export data to Trakt")))

        click(program, settings, "Sign out")
        program.until { program.dialog != null }
        (program.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(program.until { "Sign in to Trakt" in program.texts(settings.window.decorView) })
        val accounts = AccountManager.get(program.app)
        val account = accounts.getAccountsByType(UserManager.ACCOUNT_TYPE).single()
        assertNull(accounts.getUserData(account, UserManager.TRAKT_ACCESS_TOKEN))
        assertNull(accounts.getUserData(account, UserManager.TRAKT_USER_NAME))
    }

    companion object {
        /** Taps the row that shows the text, as a user would. */
        fun click(program: ProgramRun, activity: Activity, text: String) {
            fun find(view: View): View? {
                if (view is TextView && view.text.toString() == text && view.isShown) return view
                if (view !is ViewGroup) return null
                (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }?.let { return it }
                if (view !is RecyclerView || !view.canScrollVertically(1)) return null
                view.scrollBy(0, view.height / 2)
                return find(view)
            }
            program.until { find(activity.window.decorView) != null }
            var row = find(activity.window.decorView)!!
            while (!row.isClickable) row = row.parent as View
            row.performClick()
        }

        /**
         * Taps "Sign in to Trakt", lets the browser step run against the page the sign-in screen
         * loads (the stand-in's), hands its redirect to the screen's WebView client, and returns
         * the screen's result to the settings screen, as Android would.
         */
        fun signIn(program: ProgramRun, settings: Activity) {
            click(program, settings, "Sign in to Trakt")
            val auth = program.follow()!!
            val web = auth.findViewById<WebView>(R.id.webview)
            val page = URL(shadowOf(web).lastLoadedUrl).openConnection() as HttpURLConnection
            page.instanceFollowRedirects = false
            assertEquals(302, page.responseCode)
            web.webViewClient.shouldOverrideUrlLoading(web, page.getHeaderField("Location"))
            assertTrue(program.until { auth.isFinishing })
            shadowOf(settings).receiveResult(auth.intent, shadowOf(auth).resultCode, shadowOf(auth).resultIntent ?: Intent())
            program.follow()
        }
    }
}
