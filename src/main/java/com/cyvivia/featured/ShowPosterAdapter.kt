/*
 * Lists the show posters for one featured row. setData replaces the pairs and redraws the whole
 * list. bindItem puts each pair's show on the poster view and wires the card's clicks to the
 * callbacks: a tap reports the show, card, position and featuredTitle, and a long press requests
 * the more-options action.
 */
package com.cyvivia.featured

import com.bumptech.glide.Glide
import com.cyvivia.R
import com.cyvivia.base.adapter.BaseDataBoundAdapter
import com.cyvivia.base.adapter.DataBoundViewHolder
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ItemFeaturedShowPosterBinding

class ShowPosterAdapter : BaseDataBoundAdapter<ItemFeaturedShowPosterBinding>() {
    var callbacks: FeaturedPosterPagerView.Callbacks? = null
    /** The title of the featured row these posters belong to, reported with each click. */
    var featuredTitle = ""
    private val data: MutableList<Pair<Show, Episode>> = ArrayList()

    override fun bindItem(holder: DataBoundViewHolder<out ItemFeaturedShowPosterBinding>, position: Int, payloads: List<Any>) {
        holder.binding.view.show = data[holder.adapterPosition].first
        holder.binding.view.card.setOnClickListener { card ->
            val show = holder.binding.view.show
            if (show != null) {
                callbacks?.onShowClicked(show, card, holder.adapterPosition, featuredTitle)
            }
        }
        holder.binding.view.card.setOnLongClickListener {
            val show = holder.binding.view.show
            if (show != null) {
                callbacks?.onMoreButtonClicked(show)
            }
            // Returning true consumes the long press, so it does not also trigger the tap
            // listener.
            true
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onViewRecycled(holder: DataBoundViewHolder<out ItemFeaturedShowPosterBinding>) {
        super.onViewRecycled(holder)
        // Clearing the Glide request stops a pending poster load from landing on a view that is
        // being reused.
        Glide.with(holder.binding.view.getPoster()).clear(holder.binding.view.getPoster())
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_featured_show_poster
    }

    fun setData(pairs: List<Pair<Show, Episode>>) {
        this.data.clear()
        this.data.addAll(pairs)
        notifyDataSetChanged()
    }
}
