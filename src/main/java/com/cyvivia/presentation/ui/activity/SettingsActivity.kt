/*
 * Shows the settings screen by hosting a SettingsContainer as its content view, with
 * AnalyticsManager and EventBus injected from the application component. While registered on the
 * bus, a LogoutEvent closes the screen and a PurchasesUpdatedEvent tells the container to reload;
 * registration starts in onCreate and ends in onDestroy.
 */
package com.cyvivia.presentation.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.cyvivia.TVSFApplication
import com.cyvivia.data.event.PurchasesUpdatedEvent
import com.cyvivia.presentation.event.LogoutEvent
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.ui.container.SettingsContainer

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SettingsActivity : ThemedAppCompatActivity() {

    companion object {

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SettingsActivity::class.java))
        }
    }

    @Inject
    lateinit var analytics: AnalyticsManager

    @Inject
    lateinit var eventBus: EventBus

    private lateinit var container: SettingsContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TVSFApplication.component().inject(this)

        container = SettingsContainer(this)
        setContentView(container)
        // Registering only after the container is assigned keeps the PurchasesUpdatedEvent handler
        // from reading an uninitialised lateinit field.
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
     * Being sticky, a LogoutEvent posted before this screen registered is still delivered on
     * register, so the screen closes at once.
     */
    @Subscribe(sticky = true)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: LogoutEvent) {
        finish()
    }

    @Subscribe
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: PurchasesUpdatedEvent) {
        container.reload()
    }
}
