/*
 * Shows show/episode pairs as fanart items, each bound with its 1-based position and the total
 * count. setItems replaces the whole list and redraws every row. Click handling is wired once per
 * holder and passes the bound episode and its fanart view to the subclass.
 */
package com.cyvivia.presentation.ui.adapter

import android.content.Context
import android.support.v4.util.Pair
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import com.jakewharton.rxbinding.view.RxView
import com.cyvivia.layoutManager
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ItemFeaturedShowFanartBinding

/**
 * Recycler adapter that populates featured show fanart views
 */
abstract class FeaturedFanartAdapter(val context: Context) : RecyclerView.Adapter<FeaturedFanartAdapter.ViewHolder>() {
    private val items : MutableList<Pair<Show, Episode>> = arrayListOf()

    fun setItems(items : List<Pair<Show, Episode>>){
        // New items replace those already held.
        this.items.clear()
        this.items.addAll(items)
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ViewHolder {
        val binding = ItemFeaturedShowFanartBinding.inflate(context.layoutManager(), parent, false)
        val holder = ViewHolder(binding)
        // Clicks are dropped while the holder has no adapter position. The episode is read from
        // the bound view at click time, so a recycled holder reports the item it currently shows.
        RxView.clicks(holder.itemView)
                .filter { holder.adapterPosition != RecyclerView.NO_POSITION }
                .subscribe{
                    val episode = holder.binding.view.episode
                    if (episode != null) {
                        onEpisodeClicked(episode, holder.binding.view.fanart)
                    }
                }
        return holder
    }

    /**
     * Forwards an event to an appropriate handler when a featured episode has been clicked
     */
    protected abstract fun onEpisodeClicked(episode: Episode, fanartView: View)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val pair = items[position]
        // Both pair members are asserted non-null. With five items, the first is shown as 1 of 5.
        holder.binding.view.setData(pair.first!!, pair.second!!, position + 1, itemCount)
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: ItemFeaturedShowFanartBinding) : RecyclerView.ViewHolder(binding.root)
}
