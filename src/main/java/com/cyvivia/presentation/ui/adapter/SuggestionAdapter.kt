/*
 * Lists suggestions using a single row layout and reports the suggestion of a tapped row to the
 * subclass through onSuggestionClicked.
 */
package com.cyvivia.presentation.ui.adapter

import android.view.ViewGroup

import com.cyvivia.R
import com.cyvivia.data.api.model.Suggestion
import com.cyvivia.databinding.ListItemSuggestionBinding

abstract class SuggestionAdapter : BaseDataBoundAdapter<ListItemSuggestionBinding>() {

    var items: List<Suggestion> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBoundViewHolder<ListItemSuggestionBinding> {
        val dataBoundViewHolder = super.onCreateViewHolder(parent, viewType)

        // The handler reads the suggestion bound at click time, so recycled holders report their
        // current item. A row with no suggestion bound ignores the click.
        dataBoundViewHolder.binding.root.setOnClickListener {
            dataBoundViewHolder.binding.suggestion?.let {
                onSuggestionClicked(it)
            }
        }

        return dataBoundViewHolder
    }

    override fun bindItem(binding: DataBoundViewHolder<out ListItemSuggestionBinding>, position: Int, payloads: List<Any>) {
        binding.binding.suggestion = items[position]
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.list_item_suggestion
    }

    abstract fun onSuggestionClicked(suggestion: Suggestion)
}
