/*
 * Shows a bottom sheet of actions for one episode handed in as a serialized argument: mark it
 * watched, open the episode, or open its show. Dependencies are injected in onCreate, and
 * onCreateView then uses them to fill the toolbar and wire the three buttons. Each button
 * dismisses the sheet when its action succeeds. The host hears about dismissal through callbacks,
 * both from the hidden slide state and from onDismiss.
 */
package com.cyvivia.appwidget

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cyvivia.TVSFApplication
import com.cyvivia.base.activity.BottomSheetCallbacks
import com.cyvivia.base.fragment.StateBottomSheetDialogFragment
import com.cyvivia.data.api.model.Episode
import com.cyvivia.databinding.DialogAppWidgetContextBinding
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.presentation.util.EpisodeDisplayUtils
import com.cyvivia.user.UserPreferences
import javax.inject.Inject

class AppWidgetContextBottomSheetDialogFragment : StateBottomSheetDialogFragment() {

    @Inject
    lateinit var userPreferences: UserPreferences

    @Inject
    lateinit var appNavigator: AppNavigator

    @Inject
    lateinit var markEpisodeWatched: MarkEpisodeWatched

    private lateinit var binding: DialogAppWidgetContextBinding
    /**
     * Set by the hosting activity after it creates or finds the sheet; while null, dismissals go
     * unreported.
     */
    var callbacks: BottomSheetCallbacks? = null

    override val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) { /* NO-OP */
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Only the hidden state is reported; collapsed, expanded or settling states are
            // ignored.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) callbacks?.onDismissed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before onCreateView, which reads userPreferences and puts the navigator and
        // use case into the click listeners.
        TVSFApplication.component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogAppWidgetContextBinding.inflate(inflater, container, false)
        // Throws if the fragment was built without newInstance, since only that stores the episode
        // under ARG_EPISODE.
        val episode = arguments!!.getSerializable(ARG_EPISODE) as Episode

        binding.toolbar.title = episode.showTitle
        binding.toolbar.subtitle = EpisodeDisplayUtils.getFormattedEpisodeTitle(episode, userPreferences.episodeNumberFormat)
        // The sheet closes only after the use case succeeds; an error is swallowed and leaves the
        // sheet open.
        binding.markEpisodeWatched.setOnClickListener { markEpisodeWatched.execute(episode.id).subscribe({ dismiss() }, { }) }
        binding.viewEpisode.setOnClickListener {
            // context!! throws if the fragment is no longer attached when the click arrives.
            appNavigator.navigateToEpisode(context!!, episode, true)
            dismiss()
        }
        binding.viewShow.setOnClickListener {
            appNavigator.navigateToShow(context!!, episode.seriesId)
            dismiss()
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dialog dismissal, including those started by the three action buttons.
        callbacks?.onDismissed()
    }

    companion object {

        private const val ARG_EPISODE = "episode"

        fun newInstance(episode: Episode) = AppWidgetContextBottomSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_EPISODE, episode)
            }
        }
    }
}
