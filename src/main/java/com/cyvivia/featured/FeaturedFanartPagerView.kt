/*
 * Hosts a horizontal RecyclerView of featured episode fanart that settles on one item after a
 * fling. The adapter and layout manager are built once at construction. setViewModel then hands
 * the model's pairs to the adapter. Clicks reach whatever Callbacks the owner assigns, relayed
 * through the adapter.
 */
package com.cyvivia.featured

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.cyvivia.data.api.model.Episode
import com.cyvivia.databinding.ViewFeaturedFanartPagerBinding

/**
 * Fanart pager for Featured screen. Displays episode fanart in a horizontal,
 * snapping list.
 */
class FeaturedFanartPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewFeaturedFanartPagerBinding
    private val adapter: FeaturedFanartAdapter
    private val layoutManager: LinearLayoutManager

    /**
     * The adapter is private, so this setter is the only way it learns of a new listener; it
     * receives the same instance that is stored here.
     */
    var callbacks: Callbacks? = null
        set(value) {
            field = value
            adapter.callbacks = value
        }

    val recyclerView: RecyclerView
        get() = binding.recycler

    init {
        binding = ViewFeaturedFanartPagerBinding.inflate(LayoutInflater.from(context), this, true)
        adapter = FeaturedFanartAdapter(context)
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recycler.layoutManager = layoutManager
        binding.recycler.adapter = adapter

        // LinearSnapHelper brings a fling to rest with the nearest item centred instead of
        // stopping part way between items.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.recycler)
    }

    fun setViewModel(viewModel: FeaturedViewModel) {
        adapter.setItems(viewModel.pairs)
    }

    /**
     * Callbacks from FeaturedFanartAdapter for click events.
     */
    interface Callbacks {
        fun onEpisodeClicked(episode: Episode, fanartView: View)
    }
}
