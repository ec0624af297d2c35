/*
 * A DiffUtil callback for two episode row lists. Rows count as the same item when their models are
 * equal, which means their episodes are equal. Contents count as unchanged when the watched flag,
 * the title and the formatted air-date string all match, so changes to any other episode field do
 * not rebind the row.
 */
package com.cyvivia.showoverview

import androidx.recyclerview.widget.DiffUtil

class EpisodeItemDiffCallback(
        val oldItems: List<EpisodeItemViewModel>,
        val newItems: List<EpisodeItemViewModel>) : DiffUtil.Callback() {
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
        return oldItem.isWatched == newItem.isWatched
                && oldItem.episodeTitle == newItem.episodeTitle
                && oldItem.episodeAirDate == newItem.episodeAirDate
    }
}
