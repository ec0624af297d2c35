/*
 * RecyclerView adapter that shows each tag view model as a chip inside a row and passes row taps
 * to a subclass hook. Assigning items diffs the stored list against the new one with
 * TagItemDiffCallback, so only changed rows are notified instead of the whole list. Binding sets
 * the data-binding model and the chip fields, then applies the bindings at once.
 */
package com.cyvivia.tags

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.cyvivia.R
import com.cyvivia.databinding.ItemTagViewBinding
import com.cyvivia.extensions.drawable

abstract class TagItemAdapter : RecyclerView.Adapter<TagItemAdapter.ViewHolder>() {

  var items: List<TagItemViewModel> = mutableListOf()
    set(value) {
      // The diff is computed against the still-stored old list, and the field is replaced only
      // after the updates are dispatched.
      DiffUtil.calculateDiff(TagItemDiffCallback(field, value)).dispatchUpdatesTo(this)
      field = value
    }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

    val binding = ItemTagViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    val holder = ViewHolder(binding)

    holder.binding.root.setOnClickListener {
      // The position is read at click time rather than at creation because holders are recycled;
      // NO_POSITION means the item was removed or is pending an update.
      val position = holder.adapterPosition
      if (position != RecyclerView.NO_POSITION) onTagViewModelClicked(getModel(position))
    }

    return holder
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val model = getModel(position)
    holder.binding.model = model

    (holder.binding.tag as Chip).apply {
      chipIcon = drawable(R.drawable.tag_circle_icon, model.backgroundColor)
      text = model.text
      // The chip does not take clicks itself, leaving taps to the row's listener.
      isClickable = false
    }

    // Applies the bindings now rather than on the next frame, so the row holds the right contents
    // when it is measured.
    holder.binding.executePendingBindings()
  }

  override fun getItemCount(): Int {
    return items.size
  }

  fun getModel(position: Int): TagItemViewModel {
    return items[position]
  }

  protected abstract fun onTagViewModelClicked(viewModel: TagItemViewModel)

  inner class ViewHolder(internal var binding: ItemTagViewBinding) : RecyclerView.ViewHolder(binding.root)
}
