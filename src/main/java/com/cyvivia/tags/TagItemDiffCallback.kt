/*
 * DiffUtil callback for two tag view model lists. Item identity uses the view model's equals,
 * which looks only at the wrapped Tag. Content equality compares color, tag, tag name and both
 * counts.
 */
package com.cyvivia.tags

import androidx.recyclerview.widget.DiffUtil

class TagItemDiffCallback(val oldItems: List<TagItemViewModel>,
                          val newItems: List<TagItemViewModel>) : DiffUtil.Callback() {
  override fun getOldListSize(): Int {
    return oldItems.size
  }

  override fun getNewListSize(): Int {
    return newItems.size
  }

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    return oldItems[oldItemPosition] == newItems[newItemPosition]
  }

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val oldItem = oldItems[oldItemPosition]
    val newItem = newItems[newItemPosition]

    // Both items must hold a non-null tag; otherwise the !! throws when the tags compare equal.
    return (oldItem.color == newItem.color
            && oldItem.tag == newItem.tag
            && oldItem.tag!!.tag == newItem.tag!!.tag
            && oldItem.showCounts == newItem.showCounts
            && oldItem.episodeCounts == newItem.episodeCounts)
  }
}
