/*
 * Shows a list of ShowPreferencesItemViewModel entries in a RecyclerView, binding each one into
 * the same row layout. Assigning items diffs the old list against the new one and sends change
 * notifications, while bindItem and getItemCount read the stored list.
 */
package com.cyvivia.showpreferences

import androidx.recyclerview.widget.DiffUtil

import com.cyvivia.R
import com.cyvivia.databinding.ListItemShowPreferencesBinding
import com.cyvivia.base.adapter.BaseDataBoundAdapter
import com.cyvivia.base.adapter.DataBoundViewHolder

class ShowPreferencesItemAdapter : BaseDataBoundAdapter<ListItemShowPreferencesBinding>() {

    var items: List<ShowPreferencesItemViewModel> = emptyList()
        set(value) {
            // The diff compares the current field with the new value, so it must run before field
            // is overwritten.
            val diffResult = DiffUtil.calculateDiff(ShowPreferencesItemDiffCallback(field, value))
            diffResult.dispatchUpdatesTo(this)

            field = value
        }

    override fun bindItem(holder: DataBoundViewHolder<out ListItemShowPreferencesBinding>, position: Int, payloads: List<Any>) {
        // Payloads are ignored, so even partial updates rebind the whole view model.
        holder.binding.viewModel = items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemLayoutId(position: Int): Int {
        // Every position returns this one layout, so all rows share a single view type.
        return R.layout.list_item_show_preferences
    }
}
