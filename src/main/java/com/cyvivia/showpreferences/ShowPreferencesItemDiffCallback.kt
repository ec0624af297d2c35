/*
 * Tells DiffUtil how two lists of show items relate. Items match by show id. A matched item counts
 * as unchanged only when all seven per-show enabled flags are equal, so a change to the title
 * alone triggers no rebind.
 */
package com.cyvivia.showpreferences

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil for [ShowPreferencesItemViewModel]
 */
class ShowPreferencesItemDiffCallback(
        private val oldItems: List<ShowPreferencesItemViewModel>,
        private val newItems: List<ShowPreferencesItemViewModel>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        return oldItem.show.id == newItem.show.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // For example, the same id with only notificationsEnabled flipped gives true from
        // areItemsTheSame and false here, so DiffUtil reports a change in place rather than a
        // removal plus an insertion.
        return oldItem.show.showsEnabled == newItem.show.showsEnabled
                && oldItem.show.todoEnabled == newItem.show.todoEnabled
                && oldItem.show.scheduleEnabled == newItem.show.scheduleEnabled
                && oldItem.show.calendarSyncEnabled == newItem.show.calendarSyncEnabled
                && oldItem.show.widgetEnabled == newItem.show.widgetEnabled
                && oldItem.show.notificationsEnabled == newItem.show.notificationsEnabled
                && oldItem.show.specialsEnabled == newItem.show.specialsEnabled
    }
}
