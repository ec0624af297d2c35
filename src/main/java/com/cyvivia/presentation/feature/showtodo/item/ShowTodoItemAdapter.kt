/*
 * Drives a RecyclerView that mixes season headers and episode rows. Assigning items diffs the old
 * list against the new one through ShowTodoItemDiffCallback and notifies the view of the changes.
 * The base adapter then asks for a layout per position and calls bindItem, which fills the
 * matching generated binding with the row's view model and the two colours. Season numbers also
 * supply the labels shown in the fast-scroll bubble.
 */
package com.cyvivia.presentation.feature.showtodo.item

import android.databinding.ViewDataBinding
import android.support.v7.util.DiffUtil

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView
import com.cyvivia.R
import com.cyvivia.databinding.ListItemShowTodoEpisodeBinding
import com.cyvivia.databinding.ListItemShowTodoSeasonBinding
import com.cyvivia.presentation.ui.adapter.BaseDataBoundAdapter
import com.cyvivia.presentation.ui.adapter.DataBoundViewHolder

/**
 * Both colour ints are handed unchanged to every bound row, season or episode, for its watched and
 * unwatched states.
 */
class ShowTodoItemAdapter (private val watchedColor: Int, private val unwatchedColor: Int) : BaseDataBoundAdapter<ViewDataBinding>(), FastScrollRecyclerView.SectionedAdapter {

    var items: List<IShowTodoItem> = emptyList()
        set(value) {
            // The diff is dispatched before the new list is stored.
            val diffResult = DiffUtil.calculateDiff(ShowTodoItemDiffCallback(field, value))
            diffResult.dispatchUpdatesTo(this)
            field = value
        }

    override fun getItemCount(): Int = items.size

    /**
     * The binding class comes from the layout chosen in getItemLayoutId, so each cast relies on
     * that method mapping the item's type to this layout.
     */
    override fun bindItem(holder: DataBoundViewHolder<out ViewDataBinding>, position: Int, payloads: List<Any>) {
        if (holder.binding is ListItemShowTodoSeasonBinding) {
            holder.binding.watchedColor = watchedColor
            holder.binding.unwatchedColor = unwatchedColor
            holder.binding.viewModel = items[position] as ShowTodoSeasonItemViewModel
        } else if (holder.binding is ListItemShowTodoEpisodeBinding) {
            holder.binding.watchedColor = watchedColor
            holder.binding.unwatchedColor = unwatchedColor
            holder.binding.viewModel = items[position] as ShowTodoEpisodeItemViewModel
        }
    }

    /**
     * Only season items get the season layout. Every other item, episode or not, gets the episode
     * layout.
     */
    override fun getItemLayoutId(position: Int) = when (items[position]) {
        is ShowTodoSeasonItemViewModel -> R.layout.list_item_show_todo_season
        else -> R.layout.list_item_show_todo_episode
    }

    /**
     * Builds the label for the fast-scroll bubble from the row's season: season 3 gives "S3" and
     * season 1000 gives "Sp".
     */
    override fun getSectionName(position: Int): String {
        val item = items[position]
        // Both row types carry a season number; any other IShowTodoItem throws at this point.
        val season = when (item) {
            is ShowTodoSeasonItemViewModel -> item.season
            is ShowTodoEpisodeItemViewModel -> item.season
            else -> throw RuntimeException("Unsupported item type.")
        }
        // Season 1000 holds the specials.
        return if (season == 1000) "Sp" else "S$season"
    }
}
