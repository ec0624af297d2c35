package com.cyvivia.notifications

import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.database.sqlite.SQLiteDatabase
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.JobIntentService
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ownForTest
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.main.MainActivity
import com.cyvivia.main.NavigationViewContainer
import com.cyvivia.premium.PremiumKeyActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler

/** Steps the reminder, calendar and widget tests share. */

/** Robolectric's job scheduler keeps the job but drops its work; this one keeps the work for [runQueuedWork]. */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class QueuedWork : ShadowJobScheduler.ShadowJobSchedulerImpl() {
    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        queue += job to work
        return super.enqueue(job, work)
    }

    companion object {
        val queue = mutableListOf<Pair<JobInfo, JobWorkItem>>()
    }
}

/** Runs the queued work as the job system does: a new service, its work, then its end. */
internal fun ProgramRun.runQueuedWork() {
    until { true }
    val work = QueuedWork.queue.toList()
    QueuedWork.queue.clear()
    work.forEach { (job, item) ->
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(job.service.className) as Class<out JobIntentService>
        val controller = Robolectric.buildService(type).create()
        // The work runs off the main thread, as the service's own worker runs it.
        var error: Throwable? = null
        val worker = Thread {
            try {
                JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
                    .apply { isAccessible = true }.invoke(controller.get(), item.intent)
            } catch (e: Throwable) { error = e }
        }
        worker.start()
        until { !worker.isAlive }
        error?.let { throw it }
        controller.destroy()
    }
}

/** Signs in with an account the server holds, and pulls to refresh so its shows and episodes download. */
internal fun ProgramRun.signIn(email: String): MainActivity {
    QueuedWork.queue.clear()
    val login = launch()!!
    login.findViewById<EditText>(R.id.input_email).setText(email)
    login.findViewById<EditText>(R.id.input_password).setText("password")
    login.findViewById<View>(R.id.btn_login).performClick()
    until { shown !== login }
    val main = follow() as MainActivity
    val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
    (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    runQueuedWork()
    until { count("select count(*) from episodes") > 0 }
    return main
}

internal fun views(root: View): List<View> =
    listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

/** Clicks the list row (category or preference) that shows the given text. */
internal fun ProgramRun.clickRow(screen: Activity, text: String) {
    var row: View? = null
    until {
        val all = views(screen.window.decorView)
        row = all.find { it.parent is RecyclerView && views(it).any { v -> v is TextView && v.text.toString() == text } }
        // Rows below the screen are laid out once the list scrolls to them.
        if (row == null) all.filterIsInstance<RecyclerView>().forEach { it.scrollBy(0, 200) }
        row != null
    }
    row!!.performClick()
    follow()
}

/** Opens Settings from the drawer. */
internal fun ProgramRun.openSettings(main: MainActivity): Activity {
    main.findViewById<NavigationViewContainer>(R.id.navigation_view).menu.performIdentifierAction(R.id.settings, 0)
    return follow()!!
}

/** The premium category first shows the key screen; then the store sells the user this product (only tests do this) and the user restores purchases in Settings. */
internal fun ProgramRun.passPremiumGate(settings: Activity, category: String, sku: String) {
    clickRow(settings, category)
    assertTrue(shown is PremiumKeyActivity)
    shown!!.finish()
    follow()
    ownForTest(sku)
    views(settings.window.decorView).filterIsInstance<Toolbar>().first().menu.performIdentifierAction(R.id.menu_restore_purchases, 0)
    until(3000) { false }
}

internal fun ProgramRun.database(): SQLiteDatabase =
    SQLiteDatabase.openDatabase(app.getDatabasePath("cyvivia.db").path, null, SQLiteDatabase.OPEN_READWRITE)

internal fun ProgramRun.count(sql: String, vararg args: String): Long =
    database().use { it.rawQuery(sql, args).use { c -> if (c.moveToFirst()) c.getLong(0) else 0 } }
