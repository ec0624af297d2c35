/*
 * Binds a list of show and episode pairs into fanart pages, numbering each page against the total
 * and sending clicks on a page to the callbacks. setItems replaces the whole list. When a page is
 * recycled, its fanart image load is cleared so that a reused view does not keep showing the old
 * image.
 */
package com.cyvivia.featured

import android.content.Context
import com.bumptech.glide.Glide
import com.cyvivia.R
import com.cyvivia.base.adapter.BaseDataBoundAdapter
import com.cyvivia.base.adapter.DataBoundViewHolder
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ItemFeaturedShowFanartBinding

/** Contains a list of [Show]s and their [Episode]s to be displayed as 'featured' fanart. */
class FeaturedFanartAdapter(val context: Context) : BaseDataBoundAdapter<ItemFeaturedShowFanartBinding>() {

    private var items: MutableList<Pair<Show, Episode?>> = ArrayList()

    var callbacks: FeaturedFanartPagerView.Callbacks? = null

    /**
     * New items replace those already held.
     */
    fun setItems(items: List<Pair<Show, Episode?>>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_featured_show_fanart
    }

    override fun bindItem(holder: DataBoundViewHolder<out ItemFeaturedShowFanartBinding>, position: Int, payloads: List<Any>) {
        val item = items[holder.adapterPosition]

        // Page numbers start at 1, so the third of five items is bound as 3 with a count of 5.
        holder.binding.view.setData(item.first, item.second!!, holder.adapterPosition + 1, itemCount)

        holder.itemView.setOnClickListener {
            // The click reads the episode the view currently holds, together with its fanart view,
            // and does nothing if the view has no episode.
            holder.binding.view.getEpisode()?.let { callbacks?.onEpisodeClicked(it, holder.binding.view.getFanart()) }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onViewRecycled(holder: DataBoundViewHolder<out ItemFeaturedShowFanartBinding>) {
        super.onViewRecycled(holder)
        Glide.with(holder.binding.view.getFanart()).clear(holder.binding.view.getFanart())
    }
}
