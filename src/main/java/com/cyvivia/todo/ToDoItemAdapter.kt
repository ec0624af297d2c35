/*
 * Shows to-do entries in a RecyclerView with one row layout, passes row clicks and hide or unhide
 * events to the host's Callbacks, and supplies fast-scroll section names. Assigning items diffs
 * the old list against the new one and dispatches the changes. The count field is what
 * getItemCount reports, so it has to change with every edit to the list. onWatched and clear edit
 * the current list in place, so the list assigned to items must be mutable.
 */
package com.cyvivia.todo

import android.view.View
import android.view.ViewGroup

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView
import com.cyvivia.R
import com.cyvivia.base.adapter.BaseDataBoundAdapter
import com.cyvivia.base.adapter.DataBoundViewHolder
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ListItemToDoBinding

import rx.functions.Action1

class ToDoItemAdapter(val callbacks: Callbacks) : BaseDataBoundAdapter<ViewDataBinding>(), ToDoItemView.ToDoItemViewCallback, FastScrollRecyclerView.SectionedAdapter {

    var items: List<IToDoItem> = ArrayList()
        set(value) {
            // count changes first, so the adapter already reports the new size when the updates
            // are dispatched. field is replaced last because the diff compares against the
            // previous list.
            count = value.size
            val diffResult = DiffUtil.calculateDiff(IToDoItemDiffCallback(field, value))
            diffResult.dispatchUpdatesTo(this)
            field = value
        }

    var count: Int = 0

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.list_item_to_do
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBoundViewHolder<ViewDataBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        val binding = holder.binding
        if (binding is ListItemToDoBinding) {
            // The subscriptions are made once when the holder is created, not on each bind, so a
            // recycled row keeps sending its clicks through the same handlers.
            binding.view.callback = this
            binding.view.itemClicks.subscribe(object : Action1<Show> {
                override fun call(show: Show?) {
                    // Item clicks can deliver null, and those are dropped.
                    if (show != null) {
                        callbacks.onItemClicked(show)
                    }
                }
            })
            binding.view.showClicks.subscribe(object : Action1<Show> {
                override fun call(show: Show) {
                    // The row's poster card goes to the host together with the show.
                    callbacks.onShowClicked(show, (holder.binding as ListItemToDoBinding).view.posterCard())
                }
            })
            binding.view.episodeClicks.subscribe(object : Action1<Episode> {
                override fun call(episode: Episode) {
                    callbacks.onEpisodeClicked(episode)
                }
            })
        }
        return holder
    }

    override fun bindItem(holder: DataBoundViewHolder<out ViewDataBinding>, position: Int, payloads: List<Any>) {
        if (items.isNotEmpty() && position < items.size && position >= 0) {
            val binding = holder.binding
            if (binding is ListItemToDoBinding) {
                binding.view.model = items[position] as ToDoItemViewModel
            }
        }
    }

    override fun getItemCount(): Int {
        return count
    }

    override fun onWatched(item: ToDoItemViewModel) {
        // The index is read before the removal, because afterwards it would no longer point at the
        // removed row.
        val index = items.indexOf(item)
        (items as MutableList<IToDoItem>).remove(item)
        count = items.size
        notifyItemRemoved(index)
    }

    override fun onUnhidden(item: ToDoItemViewModel) {
        callbacks.onShowUnhidden()
    }

    override fun onHidden(item: ToDoItemViewModel) {
        callbacks.onShowHidden()
    }

    override fun getSectionName(position: Int): String {
        return (items[position] as? ToDoItemViewModel)?.section ?: ""
    }

    fun clear() {
        (items as MutableList).clear()
        count = 0
        notifyDataSetChanged()
    }

    interface Callbacks {
        fun onItemClicked(show: Show)
        fun onShowClicked(show: Show, posterView: View)
        fun onEpisodeClicked(episode: Episode)
        fun onShowHidden()
        fun onShowUnhidden()
    }
}
