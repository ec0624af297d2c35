/*
 * Tag-selection sheet for the tags used by calendar sync. start launches it for a result under the
 * calendar-sync request code. createContainer builds the container and keeps a reference to it,
 * and onContainerAttached later tells that same container to load.
 */
package com.cyvivia.calendarsync

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.cyvivia.R
import com.cyvivia.base.activity.BottomSheetActivity
import com.cyvivia.presentation.util.Constants
import com.cyvivia.tagselection.TagSelectionBottomSheetActivity
import com.cyvivia.tagselection.TagSelectionContainer

class CalendarSyncTagSelectionBottomSheetActivity : TagSelectionBottomSheetActivity() {

    /**
     * Kept so onContainerAttached can reach the instance handed out by createContainer; while
     * null, load is skipped.
     */
    private var container: CalendarSyncTagSelectionContainer? = null

    override fun getTitle_2(): String {
        return getString(R.string.settings_episode_notification_show_tags)
    }

    override fun createContainer(context: Context): TagSelectionContainer {
        container = CalendarSyncTagSelectionContainer(context)
        return container!!
    }

    override fun onContainerAttached() {
        container?.load()
    }

    companion object {
        fun start(activity: AppCompatActivity) {
            // The request code lets the calling activity recognise this sheet's result.
            BottomSheetActivity.start(CalendarSyncTagSelectionBottomSheetActivity::class.java, activity, Constants.REQUEST_SELECT_CALENDAR_SYNC_TAGS)
        }
    }
}
