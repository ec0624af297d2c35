/*
 * Supplies the tag-selection bottom sheet with a calendar-sync container and starts that
 * container's tag load once the base class reports it attached.
 */
package com.cyvivia.calendarsync

import android.content.Context

import com.cyvivia.tagselection.TagSelectionBottomSheetFragment
import com.cyvivia.tagselection.TagSelectionContainer

class CalendarSyncTagSelectionBottomSheetFragment : TagSelectionBottomSheetFragment() {

    private var container: CalendarSyncTagSelectionContainer? = null

    override fun createContainer(context: Context): TagSelectionContainer {
        container = CalendarSyncTagSelectionContainer(context)
        return container!!
    }

    override fun onContainerAttached() {
        // Does nothing if createContainer has not run yet.
        container?.load()
    }
}
