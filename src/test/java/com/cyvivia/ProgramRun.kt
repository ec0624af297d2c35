package com.cyvivia

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.JobIntentService
import androidx.core.content.FileProvider
import org.robolectric.RuntimeEnvironment
import com.cyvivia.stubs.server.StubServers
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Runs the program for the tests as Android would under Robolectric: the stand-in servers on
 * localhost, the launcher activity of the manifest (or a given intent), and each activity that the
 * running ones start, until the program rests.
 */
class ProgramRun {
    val app: Application = RuntimeEnvironment.getApplication()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    init {
        StubServers.start()
        // Each test is a new process to the app: what an earlier run left in static state goes.
        // An earlier test's window may still wait for a layout whose barrier the looper reset dropped:
        // its activity is destroyed by then, only the window's removal fails.
        started.forEach { if (!it.get().isDestroyed) runCatching { it.pause().stop().destroy() } }
        started.clear()
        EventBus.getDefault().removeAllStickyEvents()
        TVSFApplication.destroyMainComponent()
        // FileProvider keeps each authority's roots, which name the earlier run's data folder.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // JobIntentService keeps the job scheduler of an earlier run in a static map.
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** The activity on top: the last one started that has not finished. */
    val shown: Activity?
        get() = controllers.map { it.get() }.lastOrNull { !it.isFinishing && !it.isDestroyed }

    fun launch(intent: Intent? = null): Activity? {
        val start = intent ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(start)
        return follow()
    }

    /** Runs the main thread and the background work until no activity starts or ends for a while. */
    fun follow(quietMillis: Long = 1500, timeoutMillis: Long = 30000): Activity? {
        val end = System.currentTimeMillis() + timeoutMillis
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < quietMillis) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            var changed = false
            while (true) {
                val next = shadowOf(app).nextStartedActivity ?: break
                start(next)
                changed = true
            }
            controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach {
                it.pause().stop().destroy()
                changed = true
            }
            if (changed) quietSince = System.currentTimeMillis() else Thread.sleep(20)
        }
        return shown
    }

    /** Runs the main thread and background work until the condition holds. */
    fun until(timeoutMillis: Long = 30000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    /** Creates an account on the login screen as a user would, and follows to the next screen. */
    fun createAccount(email: String, password: String): Activity? {
        val login = shown ?: error("No screen is shown")
        login.findViewById<EditText>(R.id.input_email).setText(email)
        login.findViewById<EditText>(R.id.input_password).setText(password)
        login.findViewById<View>(R.id.btn_no_account).performClick()
        login.findViewById<EditText>(R.id.input_confirm).setText(password)
        login.findViewById<View>(R.id.btn_create_account).performClick()
        until { shown !== login }
        return follow()
    }

    private fun start(intent: Intent) {
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: return
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<out Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers.add(controller)
        started.add(controller)
    }

    /** The dialog shown over the activity, if any. */
    val dialog: Dialog?
        get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The visible texts of a window, in drawing order. */
    fun texts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && !view.text.isNullOrBlank()) out += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(root)
        return out
    }

    companion object {
        private val started = mutableListOf<ActivityController<out Activity>>()
    }

    /**
     * Follows the program, then takes the activity on top through pause and resume, as Android
     * does when the one over it finishes: a scene transition it started to open that one ends there.
     */
    fun followBack(): Activity? {
        val top = follow()
        controllers.lastOrNull { it.get() === top }?.pause()?.resume()
        return follow()
    }
}
