/*
 * Shows tagged episodes as rows and passes row taps and watch-button taps to subclass hooks.
 * Assigning items diffs the old list against the new one. bindItem puts the model for each
 * position into the binding, and the listeners set up per holder read whatever model is bound when
 * tapped.
 */
package com.cyvivia.presentation.ui.adapter

import android.support.v7.util.DiffUtil
import android.view.ViewGroup
import com.cyvivia.R
import com.cyvivia.data.api.model.Episode
import com.cyvivia.databinding.ListItemTaggedEpisodeBinding
import com.cyvivia.presentation.model.TaggedEpisodeItemViewModel
import com.cyvivia.presentation.ui.callback.TaggedEpisodeItemDiffCallback

abstract class TaggedEpisodeItemAdapter : BaseDataBoundAdapter<ListItemTaggedEpisodeBinding>() {

    var items: List<TaggedEpisodeItemViewModel> = mutableListOf()
        set(value) {
            val oldItems = field
            // Updates are sent before the new list is stored, so items still returns the old list
            // while they are dispatched.
            val diff = DiffUtil.calculateDiff(TaggedEpisodeItemDiffCallback(oldItems, value))
            diff.dispatchUpdatesTo(this)
            field = value
        }

    override fun getItemLayoutId(position: Int): Int = R.layout.list_item_tagged_episode

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBoundViewHolder<ListItemTaggedEpisodeBinding> {
        val viewHolder = super.onCreateViewHolder(parent, viewType)

        // Set once per holder; reading the model at tap time follows recycling, and a null model
        // or episode drops the tap.
        viewHolder.binding
                .root
                .setOnClickListener { viewHolder.binding.model?.episode?.let { onEpisodeClicked(it) } }

        viewHolder.binding
                .episodeWatchBtn
                .setOnClickListener { viewHolder.binding.model?.episode?.let { onToggleWatched(it) } }

        return viewHolder
    }

    override fun bindItem(holder: DataBoundViewHolder<out ListItemTaggedEpisodeBinding>, position: Int, payloads: List<Any>) {
        holder.binding.model = items[position]
    }

    protected abstract fun onEpisodeClicked(episode: Episode)

    protected abstract fun onToggleWatched(episode: Episode)

    override fun getItemCount() = items.count()
}
