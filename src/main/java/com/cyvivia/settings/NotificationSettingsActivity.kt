/*
 * Hosts the notification settings screen and keeps a reference to the fragment it creates. When
 * the tag selection screen returns, the fragment is told to refresh its tags and episode
 * notifications are rescheduled. Any other request code goes to the base class.
 */
package com.cyvivia.settings

import android.app.Activity
import android.content.Intent

import com.cyvivia.R
import com.cyvivia.presentation.util.Constants
import com.cyvivia.service.EpisodeNotificationSchedulerIntentService

class NotificationSettingsActivity : BaseSettingsSubActivity() {

    override val titleResource = R.string.settings_category_notifications

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // This request code is acted on whatever resultCode is: the fragment refreshes its tags,
            // then episode notifications are rescheduled.
            Constants.REQUEST_SELECT_NOTIFICATION_TAGS -> {
                fragment?.tagsUpdated()

                EpisodeNotificationSchedulerIntentService.scheduleEpisodeNotifications(this)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The fragment is stored as it is created. Until this runs, fragment stays null, so
     * tagsUpdated is skipped while the rescheduling still happens.
     */
    override fun createSettingsSubFragment() = NotificationSettingsFragment().also {
        this.fragment = it
    }

    private var fragment: NotificationSettingsFragment? = null

    // region Companion Object
    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, NotificationSettingsActivity::class.java))
        }
    }
    // endregion
}
