/*
 * Tells DiffUtil how rows in two list snapshots correspond. Seasons match by season number, and
 * episodes by season plus episode number; rows of different types never match. For content,
 * episodes compare only their watched state, so a change to the title or air date alone reports no
 * change.
 */
package com.cyvivia.showtodo.item

import androidx.recyclerview.widget.DiffUtil

class ShowTodoItemDiffCallback(
    private val oldItems: List<IShowTodoItem>,
    private val newItems: List<IShowTodoItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        if (oldItem is ShowTodoSeasonItemViewModel && newItem is ShowTodoSeasonItemViewModel) {
            if (oldItem.season == newItem.season) return true
        } else if (oldItem is ShowTodoEpisodeItemViewModel && newItem is ShowTodoEpisodeItemViewModel) {
            if (oldItem.season == newItem.season && oldItem.number == newItem.number) return true
        }

        return false
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        if (oldItem is ShowTodoSeasonItemViewModel && newItem is ShowTodoSeasonItemViewModel) {
            // Matching season numbers always count as unchanged content.
            if (oldItem.season == newItem.season && oldItem.season == newItem.season) return true
        } else if (oldItem is ShowTodoEpisodeItemViewModel && newItem is ShowTodoEpisodeItemViewModel) {
            // For example, if an episode's watched flag goes from false to true, that row gets a
            // change notification.
            if (oldItem.watched == newItem.watched) return true
        }

        return false
    }
}
