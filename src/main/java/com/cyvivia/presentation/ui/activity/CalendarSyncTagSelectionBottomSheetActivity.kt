/*
 * Calendar-sync tag selection sheet: it gives the TagSelectionBottomSheetActivity base a title and
 * a CalendarSyncTagSelectionContainer, keeps the container it created, and loads it once the base
 * reports it attached. It is launched through BottomSheetActivity.start, so the FAB transform is
 * never used.
 */
package com.cyvivia.presentation.ui.activity

import android.content.Context
import android.support.v7.app.AppCompatActivity

import com.cyvivia.R
import com.cyvivia.presentation.ui.container.CalendarSyncTagSelectionContainer
import com.cyvivia.presentation.ui.container.TagSelectionContainer
import com.cyvivia.presentation.util.Constants

class CalendarSyncTagSelectionBottomSheetActivity : TagSelectionBottomSheetActivity() {

    private var container: CalendarSyncTagSelectionContainer? = null

    override fun getSelectionTitle(): String = getString(R.string.settings_episode_notification_show_tags)

    override fun createContainer(context: Context): TagSelectionContainer {
        // The reference lets onContainerAttached call load; before this runs, container is null
        // and load is skipped.
        container = CalendarSyncTagSelectionContainer(context)
        return container!!
    }

    override fun onContainerAttached() {
        container?.load()
    }

    companion object {
        fun start(activity: AppCompatActivity) =
                BottomSheetActivity.start(CalendarSyncTagSelectionBottomSheetActivity::class.java, activity, Constants.REQUEST_SELECT_CALENDAR_SYNC_TAGS)
    }
}
