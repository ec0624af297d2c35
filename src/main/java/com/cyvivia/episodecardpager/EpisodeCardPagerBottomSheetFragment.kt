/*
 * Hosts the episode card pager as a hideable bottom sheet embedded in a screen rather than a
 * dialog. onActivityCreated attaches a BottomSheetBehavior to the card, starts it hidden, shares
 * it with the card and forwards every slide and state change to the card view. Because behavior is
 * lateinit and set only there, the state getters and load, collapse, expand and hide must run
 * after onActivityCreated.
 */
package com.cyvivia.episodecardpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cyvivia.databinding.FragmentEpisodeCardPagerBinding

class EpisodeCardPagerBottomSheetFragment : Fragment() {
    private lateinit var binding: FragmentEpisodeCardPagerBinding
    lateinit var behavior: BottomSheetBehavior<*>
        private set

    val isShown: Boolean
        get() = behavior.state != BottomSheetBehavior.STATE_HIDDEN

    val isCollapsed: Boolean
        get() = behavior.state == BottomSheetBehavior.STATE_COLLAPSED

    /**
     * Half and full expansion both count as expanded; when hidden, dragging or settling,
     * isCollapsed and isExpanded are both false.
     */
    val isExpanded: Boolean
        get() = behavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED ||
                behavior.state == BottomSheetBehavior.STATE_EXPANDED

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEpisodeCardPagerBinding.inflate(inflater, container, false)

        with(binding.episodeCardPager) {
            animateCollapse = true

            // The card gets a slide offset matching the current state: 1 for expanded, 0 for
            // collapsed, and -1, the offset the behavior reports when hidden, for any other state.
            // Without a layout yet, the same offset is applied on the first layout change.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                val slideOffset = when (this@EpisodeCardPagerBottomSheetFragment.behavior.state) {
                    BottomSheetBehavior.STATE_EXPANDED -> 1f
                    BottomSheetBehavior.STATE_COLLAPSED -> 0f
                    else -> -1f
                }

                onSlide(binding.episodeCardPager, slideOffset)
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed at once so the offset is applied for the first layout only.
                        view.removeOnLayoutChangeListener(this)

                        val slideOffset = when (this@EpisodeCardPagerBottomSheetFragment.behavior.state) {
                            BottomSheetBehavior.STATE_EXPANDED -> 1f
                            BottomSheetBehavior.STATE_COLLAPSED -> 0f
                            else -> -1f
                        }

                        onSlide(binding.episodeCardPager, slideOffset)
                    }
                })
            }
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.episodeCardPager.let { card ->
            behavior = BottomSheetBehavior.from(card).apply {
                isHideable = true
                // With fit-to-contents off the half-expanded state is used, and a 0.6 ratio makes
                // the sheet 60% of the parent height there.
                isFitToContents = false
                halfExpandedRatio = 0.6f
                // Starting hidden keeps isShown false until collapse, expand or load with expand =
                // true changes the state.
                state = BottomSheetBehavior.STATE_HIDDEN
                isGestureInsetBottomIgnored = true

                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        binding.episodeCardPager.onSlide(bottomSheet, slideOffset)
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        binding.episodeCardPager.onStateChanged(bottomSheet, newState)
                    }
                })
            }

            // The card refers to the same behavior instance the fragment drives.
            card.behavior = behavior
        }
    }

    /**
     * The sheet's state is left alone unless expand is true; half then picks half over full
     * expansion, so load(id, expand = true, half = true) ends in STATE_HALF_EXPANDED.
     */
    fun load(episodeId: String, expand: Boolean = false, half: Boolean = false) {
        binding.episodeCardPager.load(episodeId)

        if (expand) {
            expand(half)
        }
    }

    fun collapse() {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun expand(half: Boolean = false) {
        if (half) {
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        } else {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun hide() {
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
