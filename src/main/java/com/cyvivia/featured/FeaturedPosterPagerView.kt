/*
 * Shows featured show posters in a horizontal RecyclerView backed by a ShowPosterAdapter.
 * Construction sets up the layout manager, the paging touch slop and a SnapLeftScrollListener.
 * setViewModel binds the model to the layout, sets the adapter's featuredTitle and only then
 * passes it the pairs. Poster and more-button clicks reach the assigned Callbacks through the
 * adapter.
 */
package com.cyvivia.featured

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ViewFeaturedPosterPagerBinding
import com.cyvivia.presentation.ui.widget.SnapLeftScrollListener

class FeaturedPosterPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    private val adapter = ShowPosterAdapter()
    private val binding: ViewFeaturedPosterPagerBinding

    var callbacks: Callbacks? = null
        set(value) {
            field = value
            adapter.callbacks = value
        }

    val recyclerView: RecyclerView
        get() = binding.recycler

    init {
        binding = ViewFeaturedPosterPagerBinding.inflate(LayoutInflater.from(context), this, true)
        binding.recycler.setHasFixedSize(true)
        // With nested scrolling off, this horizontal list does not pass its scroll deltas up to a
        // scrolling parent.
        binding.recycler.isNestedScrollingEnabled = false
        binding.recycler.layoutManager = layoutManager
        // TOUCH_SLOP_PAGING selects the larger paging slop, so a drag must travel further before
        // the list starts to scroll.
        binding.recycler.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
        binding.recycler.adapter = adapter
        binding.recycler.addOnScrollListener(SnapLeftScrollListener())
    }

    fun setViewModel(viewModel: FeaturedViewModel) {
        binding.model = viewModel
        // The title is assigned before setData, so it is already in place when the new items are
        // handed over.
        adapter.featuredTitle = viewModel.title
        adapter.setData(viewModel.pairs)
    }

    interface Callbacks {
        fun onShowClicked(show: Show, poster: View, position: Int, featuredTitle: String)
        fun onMoreButtonClicked(show: Show)
    }
}
