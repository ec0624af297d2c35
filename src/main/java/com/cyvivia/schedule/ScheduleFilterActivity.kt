/*
 * Opens a bottom-sheet filter screen whose content is a schedule filter container built for this
 * activity.
 */
package com.cyvivia.schedule

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.cyvivia.base.activity.BottomSheetActivity
import com.cyvivia.base.activity.FilterBottomSheetActivity
import com.cyvivia.schedule.filter.ScheduleFilterContainer

class ScheduleFilterActivity : FilterBottomSheetActivity() {
    /**
     * A custom getter, not a stored property, so each read builds a new container.
     */
    override val filterContainer: View
        get() = ScheduleFilterContainer(this)

    companion object {
        fun start(activity: AppCompatActivity) {
            BottomSheetActivity.start(ScheduleFilterActivity::class.java, activity, 2)
        }
    }
}
