/*
 * Notification settings screen that keeps a reference to its fragment so it can refresh tags and
 * reschedule episode notifications when tag selection returns.
 */
package com.cyvivia.presentation.ui.activity.settings

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import com.cyvivia.R
import com.cyvivia.domain.service.EpisodeNotificationSchedulerIntentService
import com.cyvivia.presentation.ui.fragment.settings.NotificationSettingsFragment
import com.cyvivia.presentation.util.Constants

class NotificationSettingsActivity : BaseSettingsSubActivity() {

    private var fragment: NotificationSettingsFragment? = null

    override fun getTitleResource(): Int = R.string.settings_category_notifications

    override fun createSettingsSubFragment(): Fragment {
        // Runs from the base onCreate, so the field is set once the activity is created; before
        // that it is null and the safe call below skips it.
        fragment = NotificationSettingsFragment()
        return fragment!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For the tag-selection request, the fragment is told to refresh and notifications are
        // rescheduled regardless of resultCode. Other request codes go to the base handling.
        if (requestCode == Constants.REQUEST_SELECT_NOTIFICATION_TAGS) {
            fragment?.tagsUpdated()

            EpisodeNotificationSchedulerIntentService.scheduleEpisodeNotifications(this)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, NotificationSettingsActivity::class.java))
        }
    }
}
