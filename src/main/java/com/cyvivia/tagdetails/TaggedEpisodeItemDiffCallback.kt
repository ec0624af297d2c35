/*
 * Tells DiffUtil how two view-model lists line up. Items match by equality, which the view model
 * bases only on its episode.
 */
package com.cyvivia.tagdetails

import androidx.recyclerview.widget.DiffUtil

class TaggedEpisodeItemDiffCallback(val oldItems: List<TaggedEpisodeItemViewModel>,
                                    val newItems: List<TaggedEpisodeItemViewModel>)
    : DiffUtil.Callback() {

    /**
     * A matching pair is then rebound, because contents never compare equal.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun getOldListSize() = oldItems.size
    override fun getNewListSize() = newItems.size

    /*
     * Force a rebind to be performed for all items.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = false

}
