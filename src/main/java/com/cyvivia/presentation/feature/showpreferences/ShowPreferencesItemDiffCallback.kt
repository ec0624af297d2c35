/*
 * Lets DiffUtil compare two lists of show items, so the adapter updates only the rows that
 * changed. Two items are the same row when their show ids match. Their contents match when all six
 * per-show flags are equal, so changes to other show fields, such as the title, don't trigger a
 * rebind.
 */
package com.cyvivia.presentation.feature.showpreferences

import android.support.v7.util.DiffUtil

class ShowPreferencesItemDiffCallback(private val oldItems: List<ShowPreferencesItemViewModel>, private val newItems: List<ShowPreferencesItemViewModel>)
    : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Matching by id lets a reordered list, for example after the sort preference changes, be
        // reported as moves rather than removals and inserts.
        return oldItem.show.id == newItem.show.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Only these flags are compared; any other field of Show is ignored.
        return oldItem.show.showsEnabled == newItem.show.showsEnabled
                && oldItem.show.todoEnabled == newItem.show.todoEnabled
                && oldItem.show.scheduleEnabled == newItem.show.scheduleEnabled
                && oldItem.show.calendarSyncEnabled == newItem.show.calendarSyncEnabled
                && oldItem.show.widgetEnabled == newItem.show.widgetEnabled
                && oldItem.show.notificationsEnabled == newItem.show.notificationsEnabled
    }
}
