/*
 * RecyclerView adapter that shows actor names, one data-bound row each, and leaves the click
 * action to a subclass through onActorClicked. setActors replaces the list and redraws every row.
 */
package com.cyvivia.showoverview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyvivia.databinding.ItemShowActorBinding

abstract class ShowActorItemAdapter : RecyclerView.Adapter<ShowActorItemAdapter.ViewHolder>() {

    class ViewHolder(internal var binding: ItemShowActorBinding) : RecyclerView.ViewHolder(binding.root)

    private var actors: List<String>? = null

    protected abstract fun onActorClicked(actor: String)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = ViewHolder(ItemShowActorBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        // The listener is set once per holder and reads the actor bound at click time, so a
        // recycled row reports its current name. A row with no actor yet ignores clicks.
        viewHolder.binding.root.setOnClickListener {
            if (viewHolder.binding.actor != null) {
                onActorClicked(viewHolder.binding.actor!!)
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // actors is non-null here because getItemCount returns 0 until setActors runs.
        viewHolder.binding.actor = actors!![position]
    }

    fun setActors(actors: MutableList<String>) {
        this.actors = actors
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = actors?.size ?: 0
}
