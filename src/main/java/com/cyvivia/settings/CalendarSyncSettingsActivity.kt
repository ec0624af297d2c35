/*
 * Opens the calendar sync settings screen and keeps the fragment it creates. When the tag
 * selection request returns, it tells that fragment the tags changed and starts an episode
 * calendar sync, whatever the resultCode; other requests get the default handling.
 */
package com.cyvivia.settings

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.cyvivia.R
import com.cyvivia.presentation.util.Constants
import com.cyvivia.service.CalendarSyncIntentService

class CalendarSyncSettingsActivity : BaseSettingsSubActivity() {
    companion object {
        fun start(activity: Activity) = activity.startActivity(Intent(activity, CalendarSyncSettingsActivity::class.java))
    }

    /**
     * Stays null until onCreate calls createSettingsSubFragment.
     */
    private var fragment : CalendarSyncSettingsFragment? = null
    override val titleResource = R.string.settings_category_calendar_sync

    override fun createSettingsSubFragment(): Fragment {
        fragment = CalendarSyncSettingsFragment()
        return fragment!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == Constants.REQUEST_SELECT_CALENDAR_SYNC_TAGS) {
            fragment?.tagsUpdated()

            CalendarSyncIntentService.syncEpisodesToCalendar(this)
        } else super.onActivityResult(requestCode, resultCode, data)
    }
}
