/*
 * Drives a RecyclerView list of schedule entries bound through ItemScheduleBinding. Assigning
 * items diffs the old list against the new one with DiffUtil, dispatches the updates, then stores
 * the new list. At holder creation the view's click streams are forwarded to Callbacks, and expand
 * or collapse events record a flag and rebind that row. bindItem copies the recorded flag onto the
 * model before binding.
 */
package com.cyvivia.schedule

import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.cyvivia.R
import com.cyvivia.base.adapter.BaseDataBoundAdapter
import com.cyvivia.base.adapter.DataBoundViewHolder
import com.cyvivia.data.api.model.Episode
import com.cyvivia.databinding.ItemScheduleBinding

class ScheduleItemAdapter(val callbacks: Callbacks) : BaseDataBoundAdapter<ViewDataBinding>() {
  /**
   * Keyed by the model's hashCode, so a row keeps its expanded state only while its hash is
   * unchanged; missing keys read as collapsed.
   */
  private val expandedItems = SparseBooleanArray()
  var count: Int = 0

  interface Callbacks {
    fun onToggleWatched(episode: Episode)

    fun onEpisodeClicked(episode: Episode)

    fun onShowClicked(showId: Long, posterView: View)

    fun onShowMoreMenu(episode: Episode)
  }

  var items: MutableList<IScheduleItem> = mutableListOf()
    get() {
      return field
    }
    set(items) {
      // count is set before dispatch so getItemCount already reports the new size while updates
      // run, though the field still holds the old list until the final assignment.
      this.count = items.size.times(1)
      val result = DiffUtil.calculateDiff(IScheduleItemDiffCallback(field, items))
      result.dispatchUpdatesTo(this)
      field = items
    }

  override fun getItemCount(): Int = count

  override fun getItemId(position: Int): Long {
    return items[position].hashCode().toLong()
  }

  override fun getItemLayoutId(position: Int): Int {
    val item = items[position]
    return R.layout.item_schedule
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBoundViewHolder<ViewDataBinding> {
    val holder = super.onCreateViewHolder(parent, viewType)

    if (holder.binding is ItemScheduleBinding) {
      holder.binding.view.episodeClicks.subscribe { episode -> callbacks.onEpisodeClicked(episode) }
      holder.binding.view.watchClicks.subscribe { episode -> callbacks.onToggleWatched(episode) }
      holder.binding.view.showClicks.subscribe { showId -> callbacks.onShowClicked(showId, holder.binding.view.posterCard()) }
      holder.binding.view.moreClicks.subscribe {episode -> callbacks.onShowMoreMenu(episode) }
      // adapterPosition is read when the event fires, not at creation, and the payload carries the
      // new expanded state.
      holder.binding.view.expands.subscribe { model ->
        expandedItems.put(model.hashCode(), true)
        notifyItemChanged(holder.adapterPosition, true)
      }
      holder.binding.view.collapses.subscribe { model ->
        expandedItems.put(model.hashCode(), false)
        notifyItemChanged(holder.adapterPosition, false)
      }
    }

    return holder
  }

  override fun bindItem(holder: DataBoundViewHolder<out ViewDataBinding>, position: Int, payloads: List<Any>) {
    // Out-of-range positions are skipped instead of throwing.
    if (items.isNotEmpty() && position < items.size && position >= 0) {
      if (holder.binding is ItemScheduleBinding) {
        //TODO: make more efficient ?
        val model = items[position] as ScheduleItemViewModel
        model.isExpanded = expandedItems.get(model.hashCode(), false)
        holder.binding.view.model = model
        holder.binding.executePendingBindings()
      }
    }
  }

  fun getItem(position: Int): IScheduleItem {
    return items[position]
  }

  fun clear() {
    // Empties the current list in place without the setter's diff, hence the full refresh.
    items.clear()
    count = 0
    notifyDataSetChanged()
  }
}
