/*
 * Tells DiffUtil how schedule rows changed: rows match when their view models are equal, and a
 * matched pair is reported as changed when any of eight displayed values differs.
 */
package com.cyvivia.presentation.ui.callback

import android.support.v7.util.DiffUtil
import com.cyvivia.presentation.model.ScheduleItemViewModel

class ScheduleItemDiffCallback(val oldItems: List<ScheduleItemViewModel>, val newItems: List<ScheduleItemViewModel>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // All eight must be equal for a row to count as unchanged. For example, a grouped row that
        // goes from 2 of 5 to 3 of 5 watched differs in getTotalWatchedEpisodes and gets a change
        // update. Fields not listed here never cause one.
        return oldItem.isDateVisible == newItem.isDateVisible &&
                oldItem.isMonthVisible == newItem.isMonthVisible &&
                oldItem.isWatched == newItem.isWatched &&
                oldItem.isGrouped == newItem.isGrouped &&
                oldItem.getTotalEpisodes() == newItem.getTotalEpisodes() &&
                oldItem.getTotalWatchedEpisodes() == newItem.getTotalWatchedEpisodes() &&
                oldItem.showPosterUrl == newItem.showPosterUrl &&
                oldItem.scheduleEnabled == newItem.scheduleEnabled
    }
}
