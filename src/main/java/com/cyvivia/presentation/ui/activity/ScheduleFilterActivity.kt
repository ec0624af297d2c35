package com.cyvivia.presentation.ui.activity

import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.cyvivia.presentation.ui.container.ScheduleFilterContainer

/**
 * Activity to show a schedule filter to the user. This slides up from a Floating Action Button.
 */
class ScheduleFilterActivity : FilterBottomSheetActivity() {

    /**
     * Each read builds a new container; the base class reads it once, in onCreate.
     */
    override val filterContainer: View get() = ScheduleFilterContainer(this)

    companion object {
        /**
         * Show the activity from [activity] using [fab] as the source Floating Action Button.
         */
        fun start(activity: AppCompatActivity, fab: FloatingActionButton) {
            // The sheet opens from the given floating action button.
            BottomSheetActivity.startWithFab(ScheduleFilterActivity::class.java,
                    activity, fab, 2)
        }
    }
}
