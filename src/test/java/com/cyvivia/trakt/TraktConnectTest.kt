/*
 * Runs the whole program against the Trakt server at localhost: signing in and out from settings,
 * declining sign-in, exporting, and the data refresh that syncs watchlist, favorites and watched
 * history until Trakt rejects the tokens. The companion helpers, shared with TraktShowSyncTest,
 * follow the user's path: openTraktSettings reaches the Trakt settings screen and signIn completes
 * the web sign-in. A click or pullToRefresh enqueues a job, which runJob then runs on its own
 * thread. Callers wait for that thread, up to 60000, before reading Trakt or the database.
 */
package com.cyvivia.trakt

import android.accounts.AccountManager
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import android.app.NotificationManager
import android.app.job.JobScheduler
import androidx.core.app.JobIntentService
import com.cyvivia.data.database.TVSFDatabase
import com.cyvivia.service.TraktExportDataIntentService
import com.cyvivia.trakt.client.TraktApiClient
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvivia.service.UserDataRefreshIntentService
import com.cyvivia.trakt.util.SyncUtils
import kotlin.concurrent.thread
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.analytics.Event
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The Trakt jobs from the program's start, against the Trakt stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class])
class TraktConnectTest {

    /** Settings → Trakt → sign in on the stand-in's page → "Signed in as"; sign-out clears the tokens. */
    @Test
    fun signInFromSettingsShowsTheUserAndSignOutClearsTheTokens() {
        val program = ProgramRun()
        program.launch()
        val main = program.createAccount("trakt-connect@example.com", "secret-pass")!!
        val settings = openTraktSettings(program, main)
        signIn(program, settings)
        assertTrue(program.texts(settings.window.decorView).containsAll(listOf("Signed in as", "standin-viewer", "Export data to Trakt")))

        click(program, settings, "Sign out")
        // Sign out asks for confirmation, which the positive button gives.
        program.until { program.dialog != null }
        (program.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(program.until { "Sign in to Trakt" in program.texts(settings.window.decorView) })
        val accounts = AccountManager.get(program.app)
        // single also asserts that the program holds exactly one account of its type.
        val account = accounts.getAccountsByType(UserManager.ACCOUNT_TYPE).single()
        assertNull(accounts.getUserData(account, UserManager.TRAKT_ACCESS_TOKEN))
        assertNull(accounts.getUserData(account, UserManager.TRAKT_USER_NAME))
    }

    /** Declining on Trakt's page sends the redirect back with no code; the sign-in screen says so and closes. */
    @Test
    fun declinedSignInClosesTheScreenWithItsMessage() {
        val program = ProgramRun()
        program.launch()
        val main = program.createAccount("trakt-decline@example.com", "secret-pass")!!
        click(program, openTraktSettings(program, main), "Sign in to Trakt")
        val auth = program.follow()!!
        val web = auth.findViewById<WebView>(R.id.webview)
        // The redirect carries back the same state the screen put in the page it loaded, as an
        // OAuth 2.0 redirect does; only the code is missing.
        val state = Uri.parse(shadowOf(web).lastLoadedUrl).getQueryParameter("state")
        web.webViewClient.shouldOverrideUrlLoading(web, "http://localhost/?error=access_denied&state=$state")
        assertTrue(auth.isFinishing)
        assertEquals("Could not sign in to Trakt.", ShadowToast.getTextOfLatestToast())
    }

    /** Settings → Trakt → "Export data" runs the export service; the summary shows its progress. */
    @Test
    fun exportFromSettingsPutsTheFavoritesInTheirTraktList() {
        val program = ProgramRun()
        // Logging in to an account of the server's data and refreshing provides the local
        // favorites that the export sends.
        val main = loginAndRefresh(program)
        val settings = openTraktSettings(program, main)
        signIn(program, settings)

        click(program, settings, "Export data to Trakt")
        // The click only enqueues the export job; runJob checks that the job is pending and then
        // runs it.
        val work = runJob(program, TraktExportDataIntentService::class.java)
        assertTrue(program.until { "Exporting data to Trakt…" in program.texts(settings.window.decorView) })
        // Waits for the job's thread, so the Trakt list is read only after the export has ended.
        program.until(60_000) { !work.isAlive }

        val trakt = traktClient(program)
        // single fails if the export made no list of that name or made more than one.
        val list = trakt.users.getLists().toBlocking().first().single { it.name == "TV Show Favs Favorites" }
        val shows = trakt.users.getListShows(list.ids!!.trakt!!).toBlocking().first().map { it.show!!.ids!!.tvdb }
        assertTrue(shows.containsAll(listOf(310101, 310102, 310104)))
    }

    /** Once signed in, each data refresh joins the Trakt watchlist and the favorites both ways. */
    @Test
    fun refreshAfterSignInJoinsTheWatchlistAndTheFavoritesUntilTraktRejectsTheSignIn() {
        val program = ProgramRun()
        val main = loginAndRefresh(program)
        signIn(program, openTraktSettings(program, main))
        val trakt = traktClient(program)
        // 310105 starts out only on Trakt's watchlist, so finding it among the local favorites
        // after the refresh proves the Trakt-to-local direction.
        trakt.sync.addItemsToWatchlist(SyncUtils.tvdbIdsToSyncItems(310105)).toBlocking().first()

        val refresh = pullToRefresh(program, main)
        program.until(60_000) { !refresh.isAlive }

        val watchlist = trakt.sync.getWatchlist().toBlocking().first().map { it.show!!.ids!!.tvdb!!.toLong() }
        val favorites = TVSFDatabase(program.app).showDao.favorites.toBlocking().first().map { it.tvdbId }
        // The local favorites reached the watchlist, and every watchlist show, including any added
        // on Trakt, reached the favorites.
        assertTrue(watchlist.containsAll(listOf(310101L, 310102L, 310104L)))
        assertTrue(favorites.containsAll(watchlist))
        // Each of the three syncs ends in its event, which the application reports, as the first.
        val reported = ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        // Each event must appear in the FirebaseAnalytics log with initial_sync=true; the
        // assertion message lists every logged line when one is missing.
        listOf(Event.TRAKT_WATCHLIST_SYNC_PERFORMED, Event.TRAKT_LIST_SYNC_PERFORMED, Event.TRAKT_WATCHED_HISTORY_SYNC_PERFORMED).forEach { event ->
            assertTrue(reported.toString(), reported.any { it.startsWith("event $event ") && "initial_sync=true" in it })
        }

        // A sign-in that Trakt no longer accepts ends in the auth-error notification, whose tap opens the sign-in.
        val accounts = AccountManager.get(program.app)
        val account = accounts.getAccountsByType(UserManager.ACCOUNT_TYPE).single()
        // Replacing both tokens with a value Trakt does not know makes the next refresh fail its
        // authorization.
        listOf(UserManager.TRAKT_ACCESS_TOKEN, UserManager.TRAKT_REFRESH_TOKEN).forEach { accounts.setUserData(account, it, "revoked") }
        val again = pullToRefresh(program, main)
        program.until(60_000) { !again.isAlive }
        // Exactly one notification may carry this title.
        val notification = shadowOf(program.app.getSystemService(NotificationManager::class.java)).allNotifications
                .single { shadowOf(it).contentTitle == "Trakt sign-in expired" }
        // The rejected access token is cleared from the account.
        assertNull(accounts.getUserData(account, UserManager.TRAKT_ACCESS_TOKEN))
        notification.contentIntent.send()
        assertTrue(program.follow() is TraktAuthActivity)
    }

    companion object {
        fun traktClient(program: ProgramRun) =
                TraktApiClient(false, "id", "secret", "http://localhost", UserManager(AccountManager.get(program.app), EventBus()))

        fun openTraktSettings(program: ProgramRun, main: Activity): Activity {
            // Opens Settings through the navigation drawer's menu, as a tap would; each follow
            // then returns the activity just started.
            main.findViewById<NavigationViewContainer>(R.id.navigation_view).menu.performIdentifierAction(R.id.settings, 0)
            click(program, program.follow()!!, "Trakt")
            return program.follow()!!
        }

        /** Signs in to an account of the data file and pulls the main screen to refresh, which downloads its favorites. */
        fun loginAndRefresh(program: ProgramRun): Activity {
            // On a fresh program, launch returns the login screen.
            val login = program.launch()!!
            login.findViewById<EditText>(R.id.input_email).setText("viewer@example.com")
            login.findViewById<EditText>(R.id.input_password).setText("password")
            login.findViewById<View>(R.id.btn_login).performClick()
            // Waits until the login screen is no longer the one shown, then takes the main
            // activity that was started.
            program.until { program.shown !== login }
            val main = program.follow()!!
            val refresh = pullToRefresh(program, main)
            program.until(60_000) { !refresh.isAlive }
            return main
        }

        fun pullToRefresh(program: ProgramRun, main: Activity): Thread {
            // The listener is private, so it is read by reflection and called directly; this does
            // what a swipe down would, without a touch gesture.
            val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                    .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            // onRefresh must have enqueued the refresh job, or runJob's check fails.
            return runJob(program, UserDataRefreshIntentService::class.java)
        }

        /** The job scheduler's part: the service of the job just enqueued runs its work on a thread of its own. */
        fun runJob(program: ProgramRun, type: Class<out JobIntentService>): Thread {
            // Makes sure the program enqueued this service's job before it is run by hand.
            val pending = program.app.getSystemService(JobScheduler::class.java).allPendingJobs
            assertTrue(pending.any { it.service.className == type.name })
            // Robolectric creates the service and runs its onCreate. onHandleWork is protected, so
            // it is invoked by reflection with an empty Intent.
            val service = Robolectric.buildService(type).create().get()
            // The returned thread lets callers wait for the work to end by checking isAlive.
            return thread {
                JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
                        .apply { isAccessible = true }.invoke(service, Intent())
            }
        }

        /** Taps the row that shows the text, as a user would. */
        fun click(program: ProgramRun, activity: Activity, text: String) {
            fun find(view: View): View? {
                if (view is TextView && view.text.toString() == text && view.isShown) return view
                // Children are searched depth-first, and the first match wins.
                if (view !is ViewGroup) return null
                (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }?.let { return it }
                // A RecyclerView only has views for rows it has laid out. While it can still
                // scroll down, it scrolls by half its height and searches again; the recursion
                // ends at the bottom.
                if (view !is RecyclerView || !view.canScrollVertically(1)) return null
                view.scrollBy(0, view.height / 2)
                return find(view)
            }
            // The search runs inside until, so a screen that is still loading has time to show the
            // text.
            program.until { find(activity.window.decorView) != null }
            var row = find(activity.window.decorView)!!
            // The text view itself is often not clickable, so the code climbs to the first
            // clickable ancestor, which is the row.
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
            // The page is fetched directly with redirects turned off, so the 302's Location, the
            // redirect back carrying the code, is captured rather than followed.
            val page = URL(shadowOf(web).lastLoadedUrl).openConnection() as HttpURLConnection
            page.instanceFollowRedirects = false
            assertEquals(302, page.responseCode)
            // Handing that URL to the WebView client does what a browser would do on the redirect.
            web.webViewClient.shouldOverrideUrlLoading(web, page.getHeaderField("Location"))
            assertTrue(program.until { auth.isFinishing })
            // The sign-in screen's result code and intent reach the settings screen through its
            // shadow, with an empty Intent when none was set.
            shadowOf(settings).receiveResult(auth.intent, shadowOf(auth).resultCode, shadowOf(auth).resultIntent ?: Intent())
            program.follow()
        }
    }
}
