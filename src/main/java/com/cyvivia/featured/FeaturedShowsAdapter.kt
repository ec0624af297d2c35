/*
 * Shows a list of featured rows, each drawn as a fanart pager or a poster pager depending on its
 * page type. Assigning items diffs the old list against the new one through
 * IFeaturedItemDiffCallback and dispatches only the changes. bindItem then hands each row's
 * FeaturedViewModel and the shared callbacks to the pager view inside the binding.
 */
package com.cyvivia.featured

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.cyvivia.R
import com.cyvivia.base.adapter.BaseDataBoundAdapter
import com.cyvivia.base.adapter.DataBoundViewHolder
import com.cyvivia.databinding.ItemFeaturedFanartPagerBinding
import com.cyvivia.databinding.ItemFeaturedPosterPagerBinding

class FeaturedShowsAdapter : BaseDataBoundAdapter<ViewDataBinding>() {

    /**
     * Merges the poster and fanart pager callbacks so that one object fits whichever pager a row
     * uses.
     */
    interface Callbacks : FeaturedPosterPagerView.Callbacks, FeaturedFanartPagerView.Callbacks

    var callbacks: Callbacks? = null
    var items: List<IFeaturedItem> = ArrayList()
        set(value) {
            // count is updated before the diff is dispatched, so getItemCount already reports the
            // new size while the update notifications run.
            count = value.size

            // The backing field still holds the old list here and is replaced only after dispatch,
            // so the diff compares the old list with the new one.
            val callback = IFeaturedItemDiffCallback(field, value)
            val diffResult = DiffUtil.calculateDiff(callback)
            diffResult.dispatchUpdatesTo(this)

            field = value
        }

    var count: Int = 0
        set(value) {
            field = value
        }

    override fun bindItem(holder: DataBoundViewHolder<out ViewDataBinding>, position: Int, payloads: List<Any>) {
        // Skips binding for any position outside the current list, including when the list is
        // empty.
        if (items.size > 0 && position < items.size && position >= 0) {
            val binding = holder.binding
            when (binding) {
                is ItemFeaturedFanartPagerBinding -> {
                    binding.view.setViewModel(getItem(position) as FeaturedViewModel)
                    binding.view.callbacks = callbacks
                }
                is ItemFeaturedPosterPagerBinding -> {
                    binding.view.setViewModel(getItem(position) as FeaturedViewModel)
                    binding.view.callbacks = callbacks
                }
            }
        }
    }

    override fun getItemLayoutId(position: Int): Int {
        val item = items[position]
        return if (item is FeaturedViewModel) {
            when (item.pageType) {
                FeaturedViewModel.PageType.FANART -> R.layout.item_featured_fanart_pager
                FeaturedViewModel.PageType.POSTER -> R.layout.item_featured_poster_pager
            }
        } else {
            // Any item that is not a FeaturedViewModel gets layout id 0.
            0
        }
    }

    private fun getItem(position: Int): IFeaturedItem {
        return items[position]
    }

    override fun getItemCount(): Int {
        return count
    }
}
