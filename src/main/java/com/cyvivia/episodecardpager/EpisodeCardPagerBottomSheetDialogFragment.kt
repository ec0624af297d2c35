/*
 * Shows the episode card pager inside a bottom sheet dialog, built by newInstance from an
 * EpisodeCardPagerArgs placed in its arguments. The dialog's own sheet behavior does the peeking
 * and dragging, and its callback forwards each slide and state change to the card view, which is
 * held fully expanded inside it. When that sheet reaches the hidden state the optional callbacks
 * are told of the dismissal, and the reference is dropped in onDestroy.
 */
package com.cyvivia.episodecardpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cyvivia.R
import com.cyvivia.base.activity.BottomSheetCallbacks
import com.cyvivia.base.fragment.StateBottomSheetDialogFragment
import com.cyvivia.databinding.FragmentEpisodeCardPagerBinding
import com.cyvivia.extensions.dimenPx
import com.cyvivia.extensions.isPortrait

class EpisodeCardPagerBottomSheetDialogFragment : StateBottomSheetDialogFragment() {
    private lateinit var binding: FragmentEpisodeCardPagerBinding
    var callbacks: BottomSheetCallbacks? = null

    /**
     * As a property initializer this is evaluated once, when the fragment instance is constructed:
     * portrait peeks at the dimension resource height, landscape leaves the peek height to the
     * behavior's automatic value.
     */
    override val peekHeight: Int = if (isPortrait()) {
        dimenPx(R.dimen.episode_card_peek_height)
    } else {
        BottomSheetBehavior.PEEK_HEIGHT_AUTO
    }

    override val dismissDialogWithAnimation: Boolean
        get() = true

    override val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                binding.episodeCardPager.onSlide(bottomSheet, slideOffset)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                binding.episodeCardPager.onStateChanged(bottomSheet, newState)

                // Only the hidden state counts as dismissal; settling at the peek height leaves
                // the dialog open.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    callbacks?.onDismissed()
                }
            }
        }

    override val isGestureInsetBottomIgnored: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.Theme_TVSF_EpisodeCardPager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEpisodeCardPagerBinding.inflate(inflater, container, false)

        with(binding.episodeCardPager) {
            // Collapse animation is off here, while the embedded fragment turns it on.
            animateCollapse = false
            // The dialog's own sheet peeks and drags: the card's sheet in the layout stays open.
            behavior = BottomSheetBehavior.from(this).apply {
                isFitToContents = false
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Arguments are read here, after onCreateView, because load acts on the binding created
        // there; missing arguments leave the pager unloaded.
        arguments?.getParcelable<EpisodeCardPagerArgs?>(ARGS)?.let { args ->
            with(binding.episodeCardPager) {
                load(args.selectedEpisodeId)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        callbacks = null
    }

    companion object {
        private const val ARGS = "args"

        fun newInstance(
            args: EpisodeCardPagerArgs
        ): EpisodeCardPagerBottomSheetDialogFragment {
            return EpisodeCardPagerBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARGS, args)
                }
            }
        }
    }
}
