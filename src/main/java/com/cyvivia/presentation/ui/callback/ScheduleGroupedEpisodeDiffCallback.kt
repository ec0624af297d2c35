/*
 * Tells DiffUtil how the episodes inside a grouped schedule row changed: episodes match when their
 * view models are equal, and a matched pair is reported as changed only when isWatched() differs.
 */
package com.cyvivia.presentation.ui.callback

import android.support.v7.util.DiffUtil
import com.cyvivia.presentation.model.EpisodeItemViewModel

class ScheduleGroupedEpisodeDiffCallback(val oldEpisodes: List<EpisodeItemViewModel>, val newEpisodes: List<EpisodeItemViewModel>) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldEpisodes[oldItemPosition] == newEpisodes[newItemPosition]
    }

    override fun getOldListSize(): Int {
        return oldEpisodes.size
    }

    override fun getNewListSize(): Int {
        return newEpisodes.size
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldEpisodes[oldItemPosition]
        val newItem = newEpisodes[newItemPosition]
        // Example: a matched episode that goes from unwatched to watched gives one change update.
        return oldItem.isWatched() == newItem.isWatched()
    }
}
