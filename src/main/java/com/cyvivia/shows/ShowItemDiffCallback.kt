/*
 * Lets DiffUtil match and compare rows of show items. Two rows are the same item when
 * ShowItemViewModel equality holds, which compares only the ad flag and show id. Content counts as
 * changed only if the favorite flag, poster, next episode or the show's enabled flag differs.
 */
package com.cyvivia.shows

import androidx.recyclerview.widget.DiffUtil

class ShowItemDiffCallback(
    val oldItems: List<ShowItemViewModel>,
    val newItems: List<ShowItemViewModel>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition] == newItems[newItemPosition]

    /**
     * A change in title, rating or genres alone does not count here, so such rows keep their old
     * binding.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        with(oldItems[oldItemPosition]) {
            isFavorite == newItems[newItemPosition].isFavorite &&
                posterUrl == newItems[newItemPosition].posterUrl &&
                nextEpisode == newItems[newItemPosition].nextEpisode &&
                show?.showsEnabled == newItems[newItemPosition].show?.showsEnabled
        }
}
