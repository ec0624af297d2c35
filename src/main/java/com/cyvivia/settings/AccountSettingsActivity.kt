/*
 * Shows the account settings fragment under the account title and closes itself when a logout
 * event is received.
 */
package com.cyvivia.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.event.LogoutEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AccountSettingsActivity : BaseSettingsSubActivity() {

    @Inject lateinit var eventBus: EventBus

    override val titleResource: Int = R.string.settings_category_account

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TVSFApplication.component().inject(this)
    }

    override fun createSettingsSubFragment(): Fragment = AccountSettingsFragment()

    /**
     * Because the subscription is sticky, a LogoutEvent posted before registration is still
     * delivered on registration. So the screen closes even if logout happened first.
     */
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
