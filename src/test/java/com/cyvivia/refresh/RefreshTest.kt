/*
 * Follows server changes made outside the app into the to-do tab. After sign-up follows two shows,
 * changes are written directly on the server. A pull to refresh then runs its queued job by hand,
 * and the to-do rows must show the next unwatched episodes. The refresh must also have registered
 * a periodic task. That task is found in the network manager and run once on a worker thread after
 * more server changes. The class runs on a screen 2000dp high.
 */
package com.cyvivia.refresh

import android.app.job.JobScheduler
import android.content.Intent
import android.widget.TextView
import androidx.core.app.JobIntentService
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvivia.ProgramRun
import com.cyvivia.R
import com.cyvivia.SystemAccountManager
import com.cyvivia.service.UserDataRefreshIntentService
import com.cyvivia.service.UserDataRefreshTaskService
import com.cyvivia.shows.episodes
import com.cyvivia.shows.server
import com.cyvivia.shows.signUpAndFollow
import com.cyvivia.shows.tab
import com.cyvivia.shows.views
import com.cyvivia.todo.ToDoItemView
import com.google.android.gms.gcm.GcmNetworkManager
import com.google.android.gms.gcm.PeriodicTask
import com.google.android.gms.gcm.TaskParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SystemAccountManager::class], qualifiers = "h2000dp")
class RefreshTest {

    /** Changes made on the server elsewhere reach the to-do list by pull to refresh, and the daily task that the refresh schedules brings the next ones. */
    @Test
    fun pullToRefreshAndDailyTaskBringServerChanges() {
        val program = ProgramRun()
        val main = program.signUpAndFollow("refresh@example.com", 101, 103)
        val todo = program.tab(main, R.id.todo)
        // Finds a show's to-do row by title and reads its episode title. Blank text counts as
        // null, so a row that has not been filled yet reads as not ready.
        fun next(title: String) = views(todo).filterIsInstance<ToDoItemView>().firstOrNull { it.model?.show?.title == title }
            ?.findViewById<TextView>(R.id.episode_title)?.text?.toString()?.ifBlank { null }
        // Before any change, the first episode is next for this show.
        program.until { next("The Harbour Watch") == "1x01 Pilot" }
        // Another device watched two episodes and followed another show.
        program.server().watchService.addEpisodesRx("101.1.1|101.1.2").toBlocking().first()
        program.server().favoriteService.addFavoritesRx("102").toBlocking().first()

        // The private listener is read by reflection, so the refresh starts as a swipe would start
        // it, without a touch gesture.
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The pull to refresh only enqueues the job; runJob checks that it is pending and then
        // runs its work.
        runJob(program, UserDataRefreshIntentService::class.java)
        program.until { next("The Harbour Watch") == "1x03 Fog Bank" && next("Kitchen Circuit") != null }
        assertEquals("1x03 Fog Bank", next("The Harbour Watch"))
        assertEquals("1x01 Episode 1", next("Kitchen Circuit"))
        // Once the job has ended, the refresh spinner must have stopped.
        assertFalse(swipe.isRefreshing)

        // The periodic tasks are read from a private field, and exactly one daily task for the
        // refresh service must be there.
        val periodics = GcmNetworkManager::class.java.getDeclaredField("periodics").apply { isAccessible = true }
            .get(GcmNetworkManager.getInstance(program.app)) as Map<*, *>
        val daily = periodics.values.filterIsInstance<PeriodicTask>().single { it.serviceName == UserDataRefreshTaskService::class.java.name }
        program.server().watchService.addEpisodesRx("101.1.3").toBlocking().first()
        // A show dropped there leaves with its episodes.
        program.server().favoriteService.removeFavoritesRx("103").toBlocking().first()
        val task = Robolectric.buildService(UserDataRefreshTaskService::class.java).create().get()
        // The result starts at -1, so any code the task returns on its thread ends the wait below.
        var result = -1
        thread { result = task.onRunTask(TaskParams(daily.tag, null)) }
        program.until { result != -1 }
        assertEquals(GcmNetworkManager.RESULT_SUCCESS, result)
        // Watching 101.1.3 makes 1x04 next, and dropping show 103 must remove all of its episodes.
        assertTrue(program.episodes(101).single { it.id == "101.1.3" }.watched)
        assertTrue(program.episodes(103).isEmpty())
        program.until { next("The Harbour Watch") == "1x04 Mayday" }
        assertEquals("1x04 Mayday", next("The Harbour Watch"))
    }

    companion object {
        /** The job scheduler's part: the service of the job enqueued runs its work off the main thread, then ends. */
        fun runJob(program: ProgramRun, type: Class<out JobIntentService>) {
            // Fails early if no pending job names this service, because the work below runs with
            // an empty Intent rather than the one that was queued.
            assertTrue(program.app.getSystemService(JobScheduler::class.java).allPendingJobs.any { it.service.className == type.name })
            val controller = Robolectric.buildService(type).create()
            // Holds the worker's outcome. Null means it is still running, and a failure is carried
            // back so getOrThrow rethrows it on the test thread.
            var done: Result<Any?>? = null
            thread {
                done = runCatching {
                    JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
                        .apply { isAccessible = true }.invoke(controller.get(), Intent())
                }
            }
            program.until { done != null }
            // The service is destroyed before the outcome is rethrown, so a failing job still ends
            // its service.
            controller.destroy()
            done!!.getOrThrow()
        }
    }
}
