/*
 * Displays tags as RecyclerView rows bound to TagItemViewModels. Assigning items diffs the new
 * list against the old one and dispatches item-level updates. Each row's clicks are observed
 * through RxView and forwarded to the subclass's onTagViewModelClicked together with the model and
 * the row's text view.
 */
package com.cyvivia.presentation.ui.adapter

import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jakewharton.rxbinding.view.RxView
import com.cyvivia.databinding.ItemTagViewBinding
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.ui.callback.TagItemDiffCallback

abstract class TagItemAdapter : RecyclerView.Adapter<TagItemAdapter.ViewHolder>() {

    var items: List<TagItemViewModel> = ArrayList()
        get() {
            return field
        }
        set(value) {
            // this.items still returns the old list at this point, because field is assigned only
            // after the updates are dispatched.
            val diffCallback: DiffUtil.Callback = TagItemDiffCallback(this.items, value)
            val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)

            diffResult.dispatchUpdatesTo(this)

            field = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemTagViewBinding.inflate(inflater, parent, false)
        val viewHolder = ViewHolder(binding)

        // The subscription is made once per holder, so the position is looked up on each click
        // rather than fixed at creation.
        RxView.clicks(viewHolder.binding.root)
                .subscribe {
                    val position = viewHolder.adapterPosition
                    // adapterPosition is NO_POSITION when, for example, the holder's item has been
                    // removed. Such clicks are dropped.
                    if (position != RecyclerView.NO_POSITION) {
                        onTagViewModelClicked(getModel(position), viewHolder.binding.text1)
                    }
                }

        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemViewModel = getModel(position)

        holder.binding.model = itemViewModel
        // text1 receives the model directly as well as through the binding variable.
        holder.binding.text1.setModel(itemViewModel)
        // Applies the bindings immediately rather than on the next frame, so the row shows the new
        // model before it is laid out.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    protected abstract fun onTagViewModelClicked(model: TagItemViewModel, view: View)

    fun getModel(position: Int): TagItemViewModel {
        // Throws IndexOutOfBoundsException for positions outside items; there is no null fallback.
        return items[position]
    }

    inner class ViewHolder(internal var binding: ItemTagViewBinding) : RecyclerView.ViewHolder(binding.root)
}
