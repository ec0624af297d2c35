/*
 * Backs a list of search suggestions and recent searches, with an extra search-query row at the
 * end while the query has at least MIN_CHARS characters. Setting items refreshes every row, while
 * setting query only inserts, rebinds or removes that trailing row at index items.size.
 * getItemLayoutId chooses each row's layout, and bindItem casts the holder's binding to fill it.
 * Click listeners read whatever the binding currently holds, and the two abstract callbacks let
 * subclasses handle those clicks.
 */
package com.cyvivia.search

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.cyvivia.R
import com.cyvivia.base.adapter.BaseDataBoundAdapter
import com.cyvivia.base.adapter.DataBoundViewHolder
import com.cyvivia.databinding.ListItemRecentSearchBinding
import com.cyvivia.databinding.ListItemSearchQueryBinding
import com.cyvivia.databinding.ListItemSuggestionBinding

abstract class SuggestionAdapter : BaseDataBoundAdapter<ViewDataBinding>() {
    companion object {
        /**
         * Queries shorter than this get no trailing search-query row.
         */
        const val MIN_CHARS = 2
    }

    /**
     * A new list refreshes all rows, since the query row's position follows items.size.
     */
    var items: List<SuggestionItem> = ArrayList()
        set(items) {
            field = items
            notifyDataSetChanged()
        }

    /**
     * Example: "a" to "ab" inserts the row, "ab" to "abc" rebinds it, and "abc" to "" removes it.
     */
    var query: String = ""
        set(query) {
            val oldQuery = field
            field = query

            if (query.length >= MIN_CHARS) {
                if (oldQuery.length < MIN_CHARS) {
                    // Show the search query row
                    notifyItemInserted(items.size)
                } else {
                    // The row already exists, so it is only rebound to show the new text.
                    notifyItemChanged(items.size)
                }
            } else if (oldQuery.length >= MIN_CHARS) {
                // Remove the search query row
                notifyItemRemoved(items.size)
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): DataBoundViewHolder<ViewDataBinding> {
        val holder = super.onCreateViewHolder(parent, viewType)

        // Listeners are set once per holder and read the bound item at click time, so a recycled
        // holder reports the item bindItem last gave it.
        when (holder.binding) {
            is ListItemSuggestionBinding -> {
                (holder.binding as ListItemSuggestionBinding).root.setOnClickListener {
                    val item = (holder.binding as ListItemSuggestionBinding).item

                    // A click before any item is bound does nothing.
                    item?.let {
                        onItemClicked(item)
                    }
                }
            }
            is ListItemRecentSearchBinding -> {
                (holder.binding as ListItemRecentSearchBinding).root.setOnClickListener {
                    val item = (holder.binding as ListItemRecentSearchBinding).item

                    item?.let {
                        onItemClicked(item)
                    }
                }
            }
        }

        return holder
    }

    override fun bindItem(holder: DataBoundViewHolder<out ViewDataBinding>,
                          position: Int,
                          payloads: List<Any>) {
        // The query row's listener is set here on every bind, unlike the other row types.
        when (holder.binding) {
            is ListItemSearchQueryBinding -> {
                (holder.binding as ListItemSearchQueryBinding).query = query
                (holder.binding as ListItemSearchQueryBinding).root.setOnClickListener {
                    val query = (holder.binding as ListItemSearchQueryBinding).query

                    query?.let {
                        onSearchQueryClicked(query)
                    }
                }
            }
            is ListItemSuggestionBinding -> {
                val suggestionBinding = holder.binding as ListItemSuggestionBinding
                // The cast holds because getItemLayoutId gives this layout only to
                // ShowSuggestionItem entries.
                val item = items[position] as SuggestionItem.ShowSuggestionItem
                suggestionBinding.item = item
            }
            is ListItemRecentSearchBinding -> {
                val suggestionBinding = holder.binding as ListItemRecentSearchBinding
                val item = items[position] as SuggestionItem.RecentSearchItem
                suggestionBinding.item = item
            }
        }
    }

    override fun getItemLayoutId(position: Int): Int {
        return when {
            // The position one past the last item is the query row, which getItemCount exposes
            // only for long enough queries.
            position == items.size -> R.layout.list_item_search_query
            items[position] is SuggestionItem.ShowSuggestionItem -> R.layout.list_item_suggestion
            else -> R.layout.list_item_recent_search
        }
    }

    override fun getItemCount(): Int {
        // Example: 3 items with query "ab" give 4 rows; with "a" they give 3.
        return if (query.length >= MIN_CHARS) items.size + 1 else items.size
    }

    abstract fun onItemClicked(item: SuggestionItem)

    abstract fun onSearchQueryClicked(query: String)
}
