/*
 * Shows a horizontal, paged list of show posters for one featured view model. setViewModel stores
 * the model in the binding, replaces the adapter's show/episode pairs and then scrolls to a given
 * position. A click on a poster goes to Callbacks with the show, its poster view, its adapter
 * position and the model's title. A click on the more button passes the show and the button. The
 * adapter is an inner class, so its click listeners read the outer view's model and callbacks when
 * the click happens, and callbacks may be set or replaced after items exist.
 */
package com.cyvivia.presentation.ui.widget

import android.content.Context
import android.support.v4.util.Pair
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ItemFeaturedShowPosterBinding
import com.cyvivia.databinding.ViewFeaturedPosterPagerBinding
import com.cyvivia.presentation.model.FeaturedViewModel

class FeaturedPosterPagerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Kept as a field so that firstVisiblePosition can query the same manager the recycler uses.
     */
    private val layoutManager: LinearLayoutManager
    /**
     * While this is null, poster and more-button clicks do nothing.
     */
    var callbacks: Callbacks? = null
    private val adapter: ShowPosterAdapter

    private val binding: ViewFeaturedPosterPagerBinding

    private val model: FeaturedViewModel?
        get() = binding.model

    val recyclerView: RecyclerView
        get() = binding.recycler

    /**
     * NO_POSITION (-1) when nothing is laid out, for example before setViewModel or with an empty
     * list.
     */
    val firstVisiblePosition: Int
        get() = layoutManager.findFirstVisibleItemPosition()

    init {

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = ShowPosterAdapter()

        // Must run before the recyclerView block below, because the recyclerView getter reads the
        // binding.
        binding = ViewFeaturedPosterPagerBinding.inflate(LayoutInflater.from(context), this, true)

        recyclerView.run {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            // The qualifier is needed because inside run the bare name would refer to
            // RecyclerView's own layoutManager property.
            layoutManager = this@FeaturedPosterPagerView.layoutManager
            setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
            adapter = this@FeaturedPosterPagerView.adapter
            addOnScrollListener(SnapLeftScrollListener())
        }

    }

    fun setViewModel(viewModel: FeaturedViewModel, position: Int) {
        binding.model = viewModel

        adapter.setData(viewModel.pairs)
        // Runs after setData so the target position exists in the adapter; for example, restoring
        // position 3 of a 10-item list.
        layoutManager.scrollToPosition(position)
    }


    interface Callbacks {

        fun onShowClicked(show: Show, poster: ImageView, position: Int, featuredTitle: String)

        fun onMoreButtonClicked(show: Show, moreButton: ImageButton)

    }

    inner class ShowPosterAdapter : RecyclerView.Adapter<ShowPosterAdapter.ViewHolder>() {

        private val data = mutableListOf<Pair<Show, Episode?>>()

        class ViewHolder(internal var binding: ItemFeaturedShowPosterBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShowPosterAdapter.ViewHolder {
            val inflater = LayoutInflater.from(this@FeaturedPosterPagerView.context)
            val binding = ItemFeaturedShowPosterBinding.inflate(inflater, parent, false)

            val viewHolder = ViewHolder(binding)

            // The model is read at click time; if no model has been set yet, the click is ignored.
            viewHolder.binding.view.setOnClickListener {
                model?.let { featured ->
                    viewHolder.binding.view.show?.let {
                        callbacks?.onShowClicked(it, viewHolder.binding.view.poster, viewHolder.adapterPosition, featured.title)
                    }
                }
            }


            viewHolder.binding.view.moreButton.setOnClickListener {
                viewHolder.binding.view.show?.let {
                    callbacks?.onMoreButtonClicked(it, viewHolder.binding.view.moreButton)
                }
            }

            return viewHolder
        }

        override fun onBindViewHolder(holder: ShowPosterAdapter.ViewHolder, position: Int) {

            val show = data[holder.adapterPosition].first

            // Throws if a pair has a null show.
            holder.binding.view.show = show!!

        }

        override fun getItemCount() = data.size

        /**
         * Replaces the whole list and rebinds every item; no partial change notifications are
         * sent.
         */
        fun setData(pairs: List<Pair<Show, Episode?>>) {
            data.clear()
            data.addAll(pairs)
            notifyDataSetChanged()
        }

    }
}
