/*
 * Hosts the top-level settings screen by injecting its dependencies, installing a
 * SettingsContainer as the whole content view and registering with the EventBus. It stays
 * registered from onCreate until onDestroy. While registered, a logout finishes the screen, a
 * purchase update reloads the container, and theme changes pass on to the base activity's
 * handling.
 */
package com.cyvivia.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.activity.ThemeChangedListener
import com.cyvivia.base.activity.ThemedAppCompatActivity
import com.cyvivia.data.event.PurchasesUpdatedEvent
import com.cyvivia.event.LogoutEvent
import com.cyvivia.event.ThemeChangedEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsActivity : ThemedAppCompatActivity(), ThemeChangedListener {

    companion object {

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SettingsActivity::class.java))
        }
    }

    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var eventBus: EventBus

    private lateinit var container: SettingsContainer

    override val activity: Activity
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come before the eventBus.register call below, because the lateinit
        // fields are unset until then.
        TVSFApplication.component()
                .inject(this)

        container = SettingsContainer(this)
        setContentView(container)

        eventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        eventBus.unregister(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        analytics.logNavBackButtonSelected()
    }

    /**
     * Because the subscription is sticky, a LogoutEvent posted before this activity registered is
     * still delivered on registration, so the screen closes at once.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: LogoutEvent) {
        finish()
    }

    /**
     * With no thread mode given, this runs on the thread that posted the event, and
     * container.reload runs there too.
     */
    @Subscribe
    fun onEvent(event: PurchasesUpdatedEvent) {
        container.reload()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onThemeChangedEvent(event: ThemeChangedEvent) {
        super.onThemeChangedEvent(event)
    }
}
