/*
 * Shows featured episode fanart in a horizontal RecyclerView that snaps to one item at a time,
 * like a pager. The adapter passes episode clicks to the optional callbacks, and a click is
 * dropped when no callbacks are set. Callers supply items and a starting position through
 * setViewModel.
 */
package com.cyvivia.presentation.ui.widget

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSnapHelper
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.cyvivia.data.api.model.Episode
import com.cyvivia.databinding.ViewFeaturedFanartPagerBinding
import com.cyvivia.presentation.model.FeaturedViewModel
import com.cyvivia.presentation.ui.adapter.FeaturedFanartAdapter

class FeaturedFanartPagerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewFeaturedFanartPagerBinding
    private val adapter: FeaturedFanartAdapter
    private val layoutManager: LinearLayoutManager
    var callbacks: Callbacks? = null

    init {
        binding = ViewFeaturedFanartPagerBinding.inflate(LayoutInflater.from(context), this, true)
        adapter = object : FeaturedFanartAdapter(context) {
            override fun onEpisodeClicked(episode: Episode, fanartView: View) {
                callbacks?.onEpisodeClicked(episode, fanartView)
            }
        }
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // Inside with, plain adapter and layoutManager would name the RecyclerView's own
        // properties, so the view's fields are reached through this@FeaturedFanartPagerView.
        with(binding.recycler) {
            setLayoutManager(this@FeaturedFanartPagerView.layoutManager)
            adapter = this@FeaturedFanartPagerView.adapter
        }

        // LinearSnapHelper settles a fling on the item nearest the center instead of stopping
        // partway through an item.
        LinearSnapHelper().attachToRecyclerView(binding.recycler)
    }

    fun setViewModel(viewModel: FeaturedViewModel, position: Int) {
        adapter.setItems(viewModel.pairs)
        // Jumps without animation; passing back a value from getFirstVisiblePosition returns to an
        // earlier spot.
        layoutManager.scrollToPosition(position)
    }

    val recyclerView: RecyclerView
        get() = binding.recycler

    /**
     * Returns RecyclerView.NO_POSITION, which is -1, when no item is visible.
     */
    fun getFirstVisiblePosition(): Int = layoutManager.findFirstVisibleItemPosition()

    interface Callbacks {
        fun onEpisodeClicked(episode: Episode, fanartView: View)
    }
}
