/*
 * Lets DiffUtil compute RecyclerView updates between two schedule item lists. The view model's
 * equals decides item identity, and the compared fields decide content equality, so items whose
 * shown state changed get rebound.
 */
package com.cyvivia.schedule

import androidx.recyclerview.widget.DiffUtil

class ScheduleItemDiffCallback(
    val oldItems: List<ScheduleItemViewModel>,
    val newItems: List<ScheduleItemViewModel>)
    : DiffUtil.Callback() {

    /**
     * Identity relies on ScheduleItemViewModel equality, so an item that matches here but differs
     * in content produces a change rather than a remove and insert.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    /**
     * Fields not listed here are ignored, so a change to them alone will not rebind the item.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]

        // Header visibility is compared too, so items are rebound when their headers
        // become visible/invisible.
        return old.isDateVisible == new.isDateVisible && old.isMonthVisible == new.isMonthVisible
                && old.isWatched == new.isWatched
                && old.isGrouped == new.isGrouped
                && old.totalEpisodes == new.totalEpisodes && old.totalWatchedEpisodes == new.totalWatchedEpisodes
                && old.getShowPosterUrl() == new.getShowPosterUrl()
                && old.scheduleEnabled == new.scheduleEnabled
    }
}
