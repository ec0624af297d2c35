/*
 * Account settings screen that closes itself when a LogoutEvent is posted, listening on the event
 * bus only while it is in the foreground.
 */
package com.cyvivia.presentation.ui.activity.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.presentation.event.LogoutEvent
import com.cyvivia.presentation.ui.fragment.settings.AccountSettingsFragment
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AccountSettingsActivity : BaseSettingsSubActivity() {

    @Inject lateinit var eventBus: EventBus

    override fun getTitleResource(): Int = R.string.settings_category_account

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injected after super.onCreate; eventBus is first used in onResume, which runs later.
        TVSFApplication.component().inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Because the subscriber is sticky, EventBus delivers the latest posted LogoutEvent on
        // registration. A logout that happened while this screen was paused therefore still closes
        // it when it resumes.
        eventBus.register(this)
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    override fun createSettingsSubFragment(): Fragment {
        return AccountSettingsFragment()
    }

    @Subscribe(sticky = true)
    fun onEvent(event: LogoutEvent) {
        finish()
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, AccountSettingsActivity::class.java))
        }
    }
}
