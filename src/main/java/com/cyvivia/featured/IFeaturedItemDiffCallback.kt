/*
 * Tells DiffUtil how two lists of featured items differ. Rows match when the old item is a
 * FeaturedViewModel equal to the new one, meaning the same title and page type. Matched rows count
 * as unchanged only if their pairs are equal. Any other item type never matches, so it is treated
 * as removed and re-added.
 */
package com.cyvivia.featured

import androidx.recyclerview.widget.DiffUtil

class IFeaturedItemDiffCallback(oldItems: List<IFeaturedItem>, newItems: List<IFeaturedItem>) : DiffUtil.Callback() {
    val oldItems = oldItems
    val newItems = newItems

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        if (oldItem is FeaturedViewModel) {
            return oldItem == newItem
        }

        return false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        if (oldItem is FeaturedViewModel && newItem is FeaturedViewModel) {
            return oldItem.pairs == newItem.pairs
        }

        return false
    }
}
