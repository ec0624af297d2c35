/*
 * Tells DiffUtil how episode rows changed: rows match when their view models are equal, and a
 * matched pair is reported as changed only when isWatched() differs.
 */
package com.cyvivia.presentation.ui.callback

import android.support.v7.util.DiffUtil
import com.cyvivia.presentation.model.EpisodeItemViewModel

class EpisodeItemDiffCallback(val oldItems: List<EpisodeItemViewModel>, val newItems: List<EpisodeItemViewModel>) : DiffUtil.Callback() {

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
        // Example: a matched episode that goes from unwatched to watched gives one change update.
        return oldItem.isWatched() == newItem.isWatched()
    }
}
