/*
 * Shows a show's episodes as horizontally paged cards inside a bottom sheet, and scales and
 * collapses the cards as the sheet slides. load derives the show id from an episode id and asks
 * the injected presenter for data. The presenter answers through loadFinished, which hands the
 * episodes to the inner adapter and pages to the tracked episode. The adapter inflates one card
 * per page and routes each card's callbacks back to this view. The host must set behavior and
 * forward the sheet's onSlide and onStateChanged events.
 */
package com.cyvivia.episodecardpager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.ads.AdManager
import com.cyvivia.core.utils.EpisodeIdUtils
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ItemEpisodeCardViewBinding
import com.cyvivia.databinding.ViewEpisodeCardPagerBinding
import com.cyvivia.extensions.dimenPx
import com.cyvivia.extensions.getActivity
import timber.log.Timber
import javax.inject.Inject

class EpisodeCardPagerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
        IEpisodeCardPagerView,
        EpisodeCardView.Callbacks {

    @Inject lateinit var presenter: EpisodeCardPagerPresenter
    @Inject lateinit var adManager: AdManager

    private val binding: ViewEpisodeCardPagerBinding = ViewEpisodeCardPagerBinding.inflate(LayoutInflater.from(context), this, true)

    private var show: Show? = null
    private var showId = 0L
    private var selectedEpisodeId = ""
    private var currentEpisodeId = ""

    private var pagerAdapter = EpisodeCardPagerAdapter()

    private val defaultPageMargin = dimenPx(R.dimen.episode_card_pager_page_margin)
    private val defaultPartialCardWidth = dimenPx(R.dimen.episode_card_partial_width)
    /**
     * Side padding equal to the partial card width leaves room for the neighbouring cards to peek
     * in at each edge.
     */
    private val defaultPagerPadding = defaultPartialCardWidth
    private val defaultSelectedScaleFactor = 1f
    private val defaultUnselectedScaleFactor = 0.95f
    private var selectedScaleFactor: Float = defaultSelectedScaleFactor
    private var unselectedScaleFactor: Float = defaultUnselectedScaleFactor
    private var cardViewSlideOffset = 0f
    /**
     * Set on detach so that onAttachedToWindow re-attaches the presenter only after a detach,
     * because init has already attached it once.
     */
    private var presenterDetached = false

    /**
     * Must be assigned before a collapsed card is clicked, or the lateinit read in
     * onCollapsedCardClicked throws.
     */
    lateinit var behavior: BottomSheetBehavior<*>
    var animateCollapse = false

    /**
     * Injection has to run first, because adManager and presenter are lateinit and are used on the
     * next lines.
     */
    init {
        TVSFApplication.component().inject(this)
        getActivity(this)?.also {
            adManager.displayEpisodeOverviewInterstitialAd(it)
        }
        presenter.attach(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        with(binding.pager) {
            adapter = pagerAdapter

            pageMargin = defaultPageMargin
            setPadding(defaultPagerPadding, 0, defaultPagerPadding, 0)

            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // Keeps currentEpisodeId in step with swipes, so a later loadFinished reopens
                    // the page the user is on.
                    currentEpisodeId = pagerAdapter.episodes[position].id
                }
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (presenterDetached) {
            presenter.attach(this)
            presenterDetached = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
        presenterDetached = true
    }

    override fun loadStarted() {
    }

    override fun loadFinished(data: EpisodeCardPagerViewModel?) {
        // A null result is ignored and leaves the pager unchanged.
        data?.let { viewModel ->
            show = viewModel.show

            pagerAdapter.episodes = viewModel.episodes

            // If no episode matches, indexOfFirst yields -1.
            val position = viewModel.episodes.indexOfFirst { it.id == currentEpisodeId }
            binding.pager.setCurrentItem(position, viewModel.smoothScrollToSelected)
        }
    }

    override fun loadError(error: Throwable) {
    }

    fun load(episodeId: String) {
        showId = EpisodeIdUtils.getSeriesIdFromEpisodeId(episodeId).toLong()
        selectedEpisodeId = episodeId
        // Both ids start at the requested episode, so the first loadFinished pages to it.
        currentEpisodeId = episodeId

        presenter.load(showId)
    }

    fun onSlide(bottomSheet: View, slideOffset: Float) {
        Timber.d("slideOffset: $slideOffset")
        // The sheet offset pushes the two factors apart within their clamps: offset 0.5 gives 1 +
        // 0.025 = 1.025 selected and 0.95 - 0.025 = 0.925 unselected, and offset 1 reaches the
        // limits 1.05 and 0.9.
        selectedScaleFactor = (defaultSelectedScaleFactor + (slideOffset * 0.05f)).coerceIn(1f, 1.05f)
        unselectedScaleFactor = (defaultUnselectedScaleFactor - (slideOffset * 0.05f)).coerceIn(0.9f, 0.95f)

        val childCount = binding.pager.childCount
        for (i in 0 until childCount) {
            val childView = binding.pager.getChildAt(i)
            if (animateCollapse) {
                // The cast requires every pager child to be an EpisodeCardView.
                val episodeCardView = childView as EpisodeCardView
                // Cards reach their end state at half the sheet's travel: offset 0.3 gives 0.6,
                // and any offset from 0.5 up gives 1.
                cardViewSlideOffset = (2 * slideOffset).coerceIn(0f, 1f)

                // the current card follows the slide; the others only snap to fully open or closed
                if (episodeCardView.tag == currentEpisodeId) {
                    episodeCardView.onSlide(cardViewSlideOffset)
                } else {
                    // Off-screen cards skip intermediate offsets and only take the fully open or
                    // fully closed value.
                    if (cardViewSlideOffset >= 1f) {
                        episodeCardView.onSlide(cardViewSlideOffset)
                    } else if (cardViewSlideOffset <= 0f) {
                        episodeCardView.onSlide(cardViewSlideOffset)
                    }
                }
            }
        }
    }

    fun onStateChanged(bottomSheet: View, newState: Int) {
        Timber.d("newState: ${when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> "STATE_COLLAPSED"
            BottomSheetBehavior.STATE_HALF_EXPANDED -> "STATE_HALF_EXPANDED"
            BottomSheetBehavior.STATE_EXPANDED -> "STATE_EXPANDED"
            BottomSheetBehavior.STATE_HIDDEN -> "STATE_HIDDEN"
            BottomSheetBehavior.STATE_DRAGGING -> "STATE_DRAGGING"
            BottomSheetBehavior.STATE_SETTLING -> "STATE_SETTLING"
            else -> "UNKNOWN"
        }}")
    }

    override fun onCollapsedCardClicked() {
        // if the view is not collapsed the user can interact with the card normally
        // if the view is collapsed, it is now half expanded
        if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

    /**
     * Moves to the next card after an episode is marked watched, with a smooth scroll.
     */
    override fun onEpisodeMarkedWatched(episodeId: String) {
        with(binding.pager) {
            if (currentItem < (adapter?.count ?: 0)) {
                setCurrentItem(currentItem + 1, true)
            }
        }
    }

    inner class EpisodeCardPagerAdapter : PagerAdapter() {

        var episodes: List<Episode> = emptyList()
            set(value) {
                field = value

                if (show != null) {
                    notifyDataSetChanged()
                }
            }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val episode = episodes[position]
            val binding = ItemEpisodeCardViewBinding.inflate(LayoutInflater.from(container.context), container, true)
                    .apply {
                        episodeCardView.animateCollapse = animateCollapse
                        episodeCardView.load(show!!, episode)
                        // A newly created page takes the sheet's latest card offset, so it matches
                        // the cards that already exist.
                        episodeCardView.onSlide(cardViewSlideOffset)
                        episodeCardView.callbacks = this@EpisodeCardPagerView
                        episodeCardView.tag == episode.id

                        // The episode id on the page root lets pages be matched to episodes by
                        // tag.
                        root.tag = episode.id
                    }

            return binding.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getCount() = episodes.size

        /**
         * Each page's key object is its root view, as returned by instantiateItem and removed in
         * destroyItem.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view === `object`
    }
}
