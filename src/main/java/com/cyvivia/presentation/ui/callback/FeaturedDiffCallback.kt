/*
 * Tells DiffUtil how featured rows changed: rows match when their FeaturedViewModel values are
 * equal, and a matched pair is reported as changed only when its pairs differ.
 */
package com.cyvivia.presentation.ui.callback

import androidx.recyclerview.widget.DiffUtil
import com.cyvivia.featured.FeaturedViewModel

class FeaturedDiffCallback(val oldItems: List<FeaturedViewModel>, val newItems: List<FeaturedViewModel>) : DiffUtil.Callback() {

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
        // Kotlin == calls equals on pairs here and gives true when both sides are null.
        return oldItem.pairs == newItem.pairs
    }
}
