/*
 * Compares two schedule item lists for DiffUtil. Only ScheduleItemViewModel entries can match: an
 * old item of any other kind is never the same item and never has the same contents, so DiffUtil
 * treats it as removed and re-inserted.
 */
package com.cyvivia.schedule

import androidx.recyclerview.widget.DiffUtil

class IScheduleItemDiffCallback(val oldItems: List<IScheduleItem>, val newItems: List<IScheduleItem>) : DiffUtil.Callback() {

    /**
     * Identity uses ScheduleItemViewModel equals against the new item. When this returns true,
     * DiffUtil goes on to call areContentsTheSame for the same pair.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].let { oldItem ->
            when (oldItem) {
                is ScheduleItemViewModel -> oldItem == newItems[newItemPosition]
                else -> false
            }
        }
    }

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].let { oldItem ->
            when (oldItem) {
                is ScheduleItemViewModel -> {
                    // Both items must be ScheduleItemViewModel and agree on every visibility flag,
                    // the watched and grouped state, both episode counts, the poster URL and
                    // scheduleEnabled. Any difference marks the row as changed, so it is rebound.
                    newItems[newItemPosition].let { newItem ->
                        newItem is ScheduleItemViewModel
                                && oldItem.isDateVisible == newItem.isDateVisible
                                && oldItem.isMonthVisible == newItem.isMonthVisible
                                && oldItem.isWatched == newItem.isWatched
                                && oldItem.isGrouped == newItem.isGrouped
                                && oldItem.totalEpisodes == newItem.totalEpisodes
                                && oldItem.totalWatchedEpisodes == newItem.totalWatchedEpisodes
                                && oldItem.getShowPosterUrl() == newItem.getShowPosterUrl()
                                && oldItem.scheduleEnabled == newItem.scheduleEnabled
                    }
                }
                else -> false
            }
        }
    }
}
