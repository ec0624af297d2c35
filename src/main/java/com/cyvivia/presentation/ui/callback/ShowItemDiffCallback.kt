/*
 * Tells DiffUtil how show rows changed: rows match when their view models are equal, and a matched
 * pair is reported as changed when the favorite state, poster URL, next episode or the show's
 * showsEnabled differs.
 */
package com.cyvivia.presentation.ui.callback

import android.support.v7.util.DiffUtil
import com.cyvivia.presentation.model.ShowItemViewModel

class ShowItemDiffCallback(val oldItems: List<ShowItemViewModel>, val newItems: List<ShowItemViewModel>) : DiffUtil.Callback() {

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
        return oldItem.isFavorite == newItem.isFavorite &&
                oldItem.posterUrl == newItem.posterUrl &&
                oldItem.nextEpisode == newItem.nextEpisode &&
                oldItem.show?.showsEnabled == newItem.show?.showsEnabled
    }
}
