/*
 * Drives a fast-scroll list that mixes season header rows and episode rows. Assigning items diffs
 * the old list against the new one and sends granular change notifications. getItemLayoutId picks
 * a layout by item type, and bindItem depends on that pairing to cast each item to the view model
 * its binding expects. Season numbers also supply the fast-scroll section label.
 */
package com.cyvivia.showtodo.item

import androidx.annotation.ColorInt
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView
import com.cyvivia.R
import com.cyvivia.base.adapter.BaseDataBoundAdapter
import com.cyvivia.base.adapter.DataBoundViewHolder
import com.cyvivia.databinding.ListItemShowTodoEpisodeBinding
import com.cyvivia.databinding.ListItemShowTodoSeasonBinding

class ShowTodoItemAdapter(
    @ColorInt private val watchedColor: Int,
    @ColorInt private val unwatchedColor: Int
) : BaseDataBoundAdapter<ViewDataBinding>(),
    FastScrollRecyclerView.SectionedAdapter {

    var items: List<IShowTodoItem> = emptyList()
        set(value) {
            // The diff compares the current field with the incoming list, so field is overwritten
            // only after the updates are dispatched.
            val diffCallback = ShowTodoItemDiffCallback(field, value)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            diffResult.dispatchUpdatesTo(this)
            field = value
        }

    override fun bindItem(
        holder: DataBoundViewHolder<out ViewDataBinding>,
        position: Int,
        payloads: List<Any>
    ) {
        if (holder.binding is ListItemShowTodoSeasonBinding) {
            holder.binding.watchedColor = watchedColor
            holder.binding.unwatchedColor = unwatchedColor
            // The cast works only because getItemLayoutId gave season items the season layout; if
            // they did not match, it would throw ClassCastException.
            holder.binding.viewModel = items[position] as ShowTodoSeasonItemViewModel
        } else if (holder.binding is ListItemShowTodoEpisodeBinding) {
            holder.binding.watchedColor = watchedColor
            holder.binding.unwatchedColor = unwatchedColor
            holder.binding.viewModel = items[position] as ShowTodoEpisodeItemViewModel
        }
    }

    override fun getItemLayoutId(position: Int): Int =
        if (items[position] is ShowTodoSeasonItemViewModel) {
            R.layout.list_item_show_todo_season
        } else {
            R.layout.list_item_show_todo_episode
        }

    override fun getItemCount(): Int = items.size

    override fun getSectionName(position: Int): String {
        val item = items[position]
        val season = if (item is ShowTodoSeasonItemViewModel) {
            item.season
        } else if (item is ShowTodoEpisodeItemViewModel) {
            item.season
        } else {
            throw RuntimeException("Unsupported item type.")
        }

        // Season 1000 is labelled Sp, matching the specials label in the season view model; for
        // example, season 3 gives S3.
        return if (season == 1000) "Sp" else "S$season"
    }
}
