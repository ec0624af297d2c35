/*
 * Compares two snapshots of show rows for DiffUtil, matching rows by show id and then comparing
 * the fields a row displays.
 */
package com.cyvivia.shows

import androidx.recyclerview.widget.DiffUtil

class IShowItemDiffCallback(val oldItems: List<IShowItem>, val newItems: List<IShowItem>) : DiffUtil.Callback() {
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Only DefaultShowItemViewModel rows can match, so DiffUtil treats any other IShowItem
        // pair as a removal plus an insertion.
        return oldItem is DefaultShowItemViewModel &&
            newItem is DefaultShowItemViewModel &&
            oldItem.show.id == newItem.show.id
    }

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        // Reading overline and caption2 here triggers their lazy computation. showsEnabled and
        // nextEpisode are compared as well, so a change in either rebinds the row.
        return oldItem is DefaultShowItemViewModel &&
            newItem is DefaultShowItemViewModel &&
            oldItem.overline == newItem.overline &&
            oldItem.title == newItem.title &&
            oldItem.caption1 == newItem.caption1 &&
            oldItem.caption2 == newItem.caption2 &&
            oldItem.isFavorite == newItem.isFavorite &&
            oldItem.posterUrl == newItem.posterUrl &&
            oldItem.hidden == newItem.hidden &&
            oldItem.show.showsEnabled == newItem.show.showsEnabled &&
            oldItem.show.nextEpisode == newItem.show.nextEpisode
    }
}
