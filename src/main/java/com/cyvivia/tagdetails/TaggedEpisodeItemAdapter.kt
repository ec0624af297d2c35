/*
 * Shows a list of tagged-episode rows by binding each row to a TaggedEpisodeItemViewModel.
 * Assigning a new list diffs it against the old one so the RecyclerView animates the changes.
 * Click listeners are set once per holder and forward the bound episode to subclass hooks.
 */
package com.cyvivia.tagdetails

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.cyvivia.R
import com.cyvivia.base.adapter.BaseDataBoundAdapter
import com.cyvivia.base.adapter.DataBoundViewHolder
import com.cyvivia.data.api.model.Episode
import com.cyvivia.databinding.ListItemTaggedEpisodeBinding

abstract class TaggedEpisodeItemAdapter : BaseDataBoundAdapter<ListItemTaggedEpisodeBinding>() {

    var items: List<TaggedEpisodeItemViewModel> = ArrayList()
        set(value) {
            // The diff reads the old list from field, so it must run before the assignment below.
            DiffUtil.calculateDiff(TaggedEpisodeItemDiffCallback(field, value))
                    .dispatchUpdatesTo(this)
            field = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBoundViewHolder<ListItemTaggedEpisodeBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)
        // The model is read at click time, so a recycled holder reports its current episode; a
        // null model ignores the click.
        holder.binding.root.setOnClickListener {
            holder.binding.model?.episode?.let(this::onEpisodeClicked)
        }
        holder.binding.episodeWatchBtn.setOnClickListener {
            holder.binding.model?.episode?.let(this::onToggleWatched)
        }
        return holder
    }

    override fun bindItem(holder: DataBoundViewHolder<out ListItemTaggedEpisodeBinding>, position: Int, payloads: MutableList<out Any>) {
        // Payloads are ignored; each bind replaces the whole model.
        holder.binding.model = items[position]
    }

    override fun getItemCount() = items.size
    override fun getItemLayoutId(position: Int) = R.layout.list_item_tagged_episode

    protected abstract fun onEpisodeClicked(episode: Episode)

    protected abstract fun onToggleWatched(episode: Episode)

}
