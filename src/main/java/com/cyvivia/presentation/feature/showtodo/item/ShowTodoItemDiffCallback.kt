package com.cyvivia.presentation.feature.showtodo.item

import android.support.v7.util.DiffUtil

class ShowTodoItemDiffCallback(private val oldItems: List<IShowTodoItem>, private val newItems: List<IShowTodoItem>) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return when {
            oldItem is ShowTodoSeasonItemViewModel && newItem is ShowTodoSeasonItemViewModel -> oldItem.season == newItem.season
            // Both fields are needed because episode numbers repeat across seasons: S1E2 and S2E2
            // share the number "2".
            oldItem is ShowTodoEpisodeItemViewModel && newItem is ShowTodoEpisodeItemViewModel -> oldItem.season == newItem.season && oldItem.number == newItem.number
            else                                                                               -> false
        }
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted, so the result decides
     * whether a matched row gets rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return when {
            oldItem is ShowTodoSeasonItemViewModel && newItem is ShowTodoSeasonItemViewModel -> oldItem.season == newItem.season && oldItem.season == newItem.season
            // Only the watched flag is compared, so a changed title or air date on its own does
            // not rebind that episode row.
            oldItem is ShowTodoEpisodeItemViewModel && newItem is ShowTodoEpisodeItemViewModel -> oldItem.watched == newItem.watched
            else                                                                               -> false
        }
    }
}
