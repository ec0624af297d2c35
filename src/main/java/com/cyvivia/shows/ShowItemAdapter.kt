/*
 * Feeds show rows to a fast-scroll RecyclerView through data binding, using the list or grid
 * layout according to the mode. Assigning items diffs the old list against the new one and
 * dispatches the changes, while count mirrors the list size and serves as the item count. Clicks
 * and button taps go to the Callbacks host, which also supplies the fast-scroll section names.
 */
package com.cyvivia.shows

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView
import com.cyvivia.R
import com.cyvivia.base.adapter.BaseDataBoundAdapter
import com.cyvivia.base.adapter.DataBoundViewHolder
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.GridItemShowBinding
import com.cyvivia.databinding.ListItemShowBinding

class ShowItemAdapter(val callbacks: Callbacks, private var mode: Mode) :
    BaseDataBoundAdapter<ViewDataBinding>(),
    FastScrollRecyclerView.SectionedAdapter {

    /**
     * The items setter and clear() keep this equal to the list size, and getItemCount and getItem
     * rely on it.
     */
    var count: Int = 0

    var items: MutableList<IShowItem> = mutableListOf()
        set(value) {
            // Count is updated before the dispatch so the adapter reports the new size. Field is
            // assigned only afterwards because the diff needs the old list.
            count = value.size
            DiffUtil.calculateDiff(IShowItemDiffCallback(field, value)).dispatchUpdatesTo(this)
            field = value
        }

    fun setMode(mode: Mode) {
        // Sends no change notification itself; only getItemLayoutId reads the mode.
        this.mode = mode
    }

    interface Callbacks : FastScrollRecyclerView.SectionedAdapter {
        fun onShowClicked(show: Show, posterView: View)
        fun onShowMoreMenu(show: Show)
        fun onToggleFavorite(show: Show)
    }

    enum class Mode {
        GRID,
        LIST
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBoundViewHolder<ViewDataBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        if (holder.binding is ListItemShowBinding) {
            // Listeners read the model at click time, so a recycled holder reports the show it
            // currently displays and does nothing while no model is set.
            holder.binding.root.setOnClickListener {
                holder.binding.model?.show?.let { show -> callbacks.onShowClicked(show, holder.binding.poster) }
            }
            holder.binding.root.setOnLongClickListener { holder.binding.model?.show?.let { show -> callbacks.onShowMoreMenu(show) }; true }
            holder.binding.favBtn.setOnClickListener { holder.binding.model?.show?.let { show -> callbacks.onToggleFavorite(show) } }
            holder.binding.moreBtn.setOnClickListener { holder.binding.model?.show?.let { show -> callbacks.onShowMoreMenu(show) } }
        } else if (holder.binding is GridItemShowBinding) {
            holder.binding.root.setOnClickListener {
                holder.binding.model?.show?.let { show -> callbacks.onShowClicked(show, holder.binding.poster) }
            }
            holder.binding.root.setOnLongClickListener { holder.binding.model?.show?.let { show -> callbacks.onShowMoreMenu(show) }; true }
            holder.binding.favBtn.setOnClickListener { holder.binding.model?.show?.let { show -> callbacks.onToggleFavorite(show) } }
            holder.binding.moreBtn.setOnClickListener { holder.binding.model?.show?.let { show -> callbacks.onShowMoreMenu(show) } }
        }
        return holder
    }

    override fun bindItem(holder: DataBoundViewHolder<out ViewDataBinding>, position: Int, payloads: List<Any>) {
        // Out-of-range positions are ignored; otherwise the cast requires the item to be a
        // DefaultShowItemViewModel.
        if (items.isNotEmpty() && position < items.size && position >= 0) {
            val item = items[position]
            val viewDataBinding = holder.binding
            when (viewDataBinding) {
                is ListItemShowBinding -> {
                    viewDataBinding.model = item as DefaultShowItemViewModel
                }
                is GridItemShowBinding -> {
                    viewDataBinding.model = item as DefaultShowItemViewModel
                }
            }
        }
    }

    override fun getItemLayoutId(position: Int): Int {
        // An empty list falls back to the list layout. Items that are not DefaultShowItemViewModel
        // get 0, and any mode other than LIST yields the grid layout.
        if (items.size == 0) {
            return R.layout.list_item_show
        } else {
            val item = items[position]
            return when (item) {
                is DefaultShowItemViewModel -> when (mode) {
                    Mode.LIST -> R.layout.list_item_show
                    else -> R.layout.grid_item_show
                }
                else -> 0
            }
        }
    }

    fun clear() {
        // Mutates the list in place without going through the items setter, so count is reset by
        // hand and a full refresh takes the place of the diff.
        items.clear()
        count = 0
        notifyDataSetChanged()
    }

    fun getItem(position: Int): IShowItem? {
        // Bounds come from count rather than items.size, and out-of-range positions return null.
        if (position < 0 || position >= count) {
            return null
        }
        return items[position]
    }

    override fun getItemCount(): Int = count

    override fun getSectionName(position: Int): String = callbacks.getSectionName(position)
}
