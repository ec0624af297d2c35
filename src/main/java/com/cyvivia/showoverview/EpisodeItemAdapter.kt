/*
 * An abstract RecyclerView adapter that binds EpisodeItemViewModel items into list_item_episode
 * rows through data binding. Subclasses decide what a row click and a watch-button click do.
 * Assigning items diffs the old list against the new one with EpisodeItemDiffCallback and sends
 * only the changed positions. Each click listener is set once per view holder and reads the
 * holder's current model at click time, so a recycled row reports the item it shows now.
 */
package com.cyvivia.showoverview

import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil

import com.cyvivia.R
import com.cyvivia.base.adapter.BaseDataBoundAdapter
import com.cyvivia.base.adapter.DataBoundViewHolder
import com.cyvivia.data.api.model.Episode
import com.cyvivia.databinding.ListItemEpisodeBinding

abstract class EpisodeItemAdapter constructor(
        private val watchedColor: Int,
        private val unwatchedColor: Int) : BaseDataBoundAdapter<ListItemEpisodeBinding>() {

    var items: List<EpisodeItemViewModel> = ArrayList()
        set(value) {
            // The diff is computed synchronously on the calling thread, so a long list costs time
            // on that thread.
            DiffUtil.calculateDiff(EpisodeItemDiffCallback(field, value)).dispatchUpdatesTo(this)
            field = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBoundViewHolder<ListItemEpisodeBinding> {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        viewHolder.binding.root.setOnClickListener {
            // The model is null until bindItem has run for this holder, and a click during that
            // time is ignored.
            if (viewHolder.binding.model != null) {
                onEpisodeClicked(viewHolder.binding.model!!)
            }
        }
        viewHolder.binding.episodeWatchBtn.setOnClickListener {
            if (viewHolder.binding.model != null && viewHolder.binding.model?.episode != null) {
                onToggleWatched(viewHolder.binding.model!!.episode!!)
            }
        }
        return viewHolder
    }

    /**
     * Payloads are ignored, and every bind sets all three binding variables.
     */
    override fun bindItem(holder: DataBoundViewHolder<out ListItemEpisodeBinding>, position: Int, payloads: List<Any>) {
        holder.binding.model = items[position]
        holder.binding.watchedColor = watchedColor
        holder.binding.unwatchedColor = unwatchedColor
    }

    override fun getItemCount(): Int {
        return items.size
    }

    @LayoutRes
    override fun getItemLayoutId(position: Int): Int {
        return R.layout.list_item_episode
    }

    protected abstract fun onEpisodeClicked(item: EpisodeItemViewModel)

    protected abstract fun onToggleWatched(episode: Episode)
}
