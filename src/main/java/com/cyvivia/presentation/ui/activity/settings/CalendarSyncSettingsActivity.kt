/*
 * Calendar sync settings screen that keeps a reference to its fragment so it can refresh tags and
 * restart syncing when tag selection returns.
 */
package com.cyvivia.presentation.ui.activity.settings

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import com.cyvivia.R
import com.cyvivia.domain.service.CalendarSyncIntentService
import com.cyvivia.presentation.ui.fragment.settings.CalendarSyncSettingsFragment
import com.cyvivia.presentation.util.Constants

class CalendarSyncSettingsActivity : BaseSettingsSubActivity() {

    private var fragment: CalendarSyncSettingsFragment? = null

    override fun getTitleResource(): Int = R.string.settings_category_calendar_sync

    override fun createSettingsSubFragment(): Fragment {
        // Runs from the base onCreate, so the field is set once the activity is created; before
        // that it is null and the safe call below skips it.
        fragment = CalendarSyncSettingsFragment()
        return fragment!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For the tag-selection request, the fragment is told to refresh and a calendar sync
        // starts regardless of resultCode. Other request codes go to the base handling.
        if (requestCode == Constants.REQUEST_SELECT_CALENDAR_SYNC_TAGS) {
            fragment?.tagsUpdated()

            CalendarSyncIntentService.syncEpisodesToCalendar(this)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, CalendarSyncSettingsActivity::class.java))
        }
    }
}
