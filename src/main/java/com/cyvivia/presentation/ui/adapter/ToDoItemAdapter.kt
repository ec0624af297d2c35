/*
 * Shows to-do rows mixed with ad rows, choosing the layout for each item by isAd and wiring only
 * non-ad rows to click streams and to the row view's callback. Assigning items diffs the old list
 * against the new one. onWatched and clear change the held list in place and notify the adapter
 * directly. Taps and hide and unhide events go to subclass hooks, and getSectionName supplies the
 * fast-scroll label.
 */
package com.cyvivia.presentation.ui.adapter

import android.databinding.ViewDataBinding
import android.support.v7.util.DiffUtil
import android.view.View
import android.view.ViewGroup
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView
import com.cyvivia.R
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ListItemToDoBinding
import com.cyvivia.presentation.model.ToDoItemViewModel
import com.cyvivia.presentation.ui.callback.ToDoItemDiffCallback
import com.cyvivia.presentation.ui.widget.ToDoItemView

abstract class ToDoItemAdapter : BaseDataBoundAdapter<ViewDataBinding>(), ToDoItemView.ToDoItemViewCallback, FastScrollRecyclerView.SectionedAdapter {

    var items: MutableList<ToDoItemViewModel> = mutableListOf()
        set(value) {
            // If the same list instance is assigned after being changed in place, the diff
            // compares the list with itself and sends no update.
            val oldItems = field
            val diff = DiffUtil.calculateDiff(ToDoItemDiffCallback(oldItems, value))
            diff.dispatchUpdatesTo(this)
            field = value
        }

    override fun getItemLayoutId(position: Int): Int {
        val item = items[position]
        return if (item.isAd) R.layout.list_item_to_do_ad else R.layout.list_item_to_do
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBoundViewHolder<ViewDataBinding> {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        (viewHolder.binding as? ListItemToDoBinding)?.let {
            it.view.callback = this
            it.view.itemClicks.subscribe { show -> show?.let { onItemClicked(it) } }
            it.view.showClicks.subscribe { show -> onShowClicked(show, it.view.posterCard()) }
            it.view.episodeClicks.subscribe { episode -> onEpisodeClicked(episode) }
        }
        return viewHolder
    }

    override fun bindItem(holder: DataBoundViewHolder<out ViewDataBinding>, position: Int, payloads: List<Any>) {
        (holder.binding as? ListItemToDoBinding)?.view?.setModel(items[position])
    }

    protected abstract fun onItemClicked(show: Show)

    protected abstract fun onShowClicked(show: Show, posterView: View)

    protected abstract fun onEpisodeClicked(episode: Episode)

    override fun onWatched(item: ToDoItemViewModel) {
        // The index is taken before removal because it is the position reported as removed.
        val pos = items.indexOf(item)
        items.remove(item)
        notifyItemRemoved(pos)
    }

    /**
     * The item is not used; the hook takes no arguments, and the same holds for onHidden.
     */
    override fun onUnhidden(item: ToDoItemViewModel) = onShowUnhidden()

    protected abstract fun onShowUnhidden()

    override fun onHidden(item: ToDoItemViewModel) = onShowHidden()

    protected abstract fun onShowHidden()

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.count()

    /**
     * A row whose section is null gives the fast scroller an empty label.
     */
    override fun getSectionName(position: Int) = items[position].section ?: ""
}
