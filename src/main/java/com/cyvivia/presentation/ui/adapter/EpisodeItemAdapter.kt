package com.cyvivia.presentation.ui.adapter

import android.view.ViewGroup
import android.support.v7.util.DiffUtil

import com.cyvivia.R
import com.cyvivia.data.api.model.Episode
import com.cyvivia.databinding.ListItemEpisodeBinding
import com.cyvivia.presentation.model.EpisodeItemViewModel
import com.cyvivia.presentation.ui.callback.EpisodeItemDiffCallback

/**
 * Adapter that holds a List<EpisodeItemViewModel> and populates the corresponding views
 */
abstract class EpisodeItemAdapter(private val watchedColor: Int, private val unwatchedColor: Int): BaseDataBoundAdapter<ListItemEpisodeBinding>() {

    var items: List<EpisodeItemViewModel> = ArrayList()
        set(newItems) {
            // The diff compares the old field with newItems, so it must run before field is
            // replaced, or both sides would be the new list and no updates would be sent. Assign a
            // new list instance: the diff cannot see edits made inside the same list.
            DiffUtil.calculateDiff(EpisodeItemDiffCallback(field, newItems)).dispatchUpdatesTo(this)
            field = newItems
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBoundViewHolder<ListItemEpisodeBinding> {
        with(super.onCreateViewHolder(parent, viewType).apply {
            // Listeners are set once per holder and read binding.model when clicked, so a recycled
            // holder reports its current item. Clicks before any bind are ignored.
            binding.root.setOnClickListener { binding.model?.let { onEpisodeClicked(it) } }
            binding.episodeWatchBtn.setOnClickListener { binding.model?.episode?.let { onToggleWatched(it) } }
        }){
            return this
        }
    }

    override fun bindItem(holder: DataBoundViewHolder<out ListItemEpisodeBinding>, position: Int, payloads:List<Any?>) {
        with(holder.binding) {
            // Payloads are ignored, so every bind, partial or not, rebinds the model and both
            // colors.
            model = items[position]
            watchedColor = this@EpisodeItemAdapter.watchedColor
            unwatchedColor = this@EpisodeItemAdapter.unwatchedColor
        }
    }

    override fun getItemCount(): Int = items.size
    override fun getItemLayoutId(position: Int): Int = R.layout.list_item_episode

    /**
     * Forwards an event to an appropriate handler to mark an episode as watched or unwatched
     */
    protected abstract fun onToggleWatched(episode: Episode)

    /**
     * Forwards an event to an appropriate handler when an episode item is clicked
     */
    protected abstract fun onEpisodeClicked(item: EpisodeItemViewModel)
}
