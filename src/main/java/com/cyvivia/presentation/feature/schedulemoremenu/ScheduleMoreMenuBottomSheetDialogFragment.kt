/*
 * Shows a bottom sheet of hide and unhide options for one episode. newInstance stores
 * ScheduleMoreMenuParameters in the arguments bundle, and onViewCreated reads them back, binds
 * them to the layout and wires both option views to handleClick. A click posts a
 * ScheduleMoreMenuOptionClickedEvent on the injected EventBus, using the hosting activity as
 * context, then dismisses the sheet. Injection in onCreate has to happen before any click, since
 * eventBus is lateinit.
 */
package com.cyvivia.presentation.feature.schedulemoremenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.databinding.ViewScheduleMoreMenuBottomSheetBinding

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class ScheduleMoreMenuBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var eventBus: EventBus

    lateinit var binding: ViewScheduleMoreMenuBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs before the view is created, so eventBus is already set when a click
        // handler can first fire.
        TVSFApplication.component().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ViewScheduleMoreMenuBottomSheetBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments lack the parameters, nothing is bound and neither option view gets a
        // click listener.
        arguments?.getParcelable<ScheduleMoreMenuParameters>(PARAMETERS)?.also { parameters ->
            binding.parameters = parameters

            val episode = parameters.episode

            binding.scheduleMoreMenuHideShow.setOnClickListener {
                handleClick(episode, ScheduleMoreMenuOption.HIDE_SHOW)
            }
            binding.scheduleMoreMenuUnhideShow.setOnClickListener {
                handleClick(episode, ScheduleMoreMenuOption.UNHIDE_SHOW)
            }
        }
    }

    private fun handleClick(episode: Episode, option: ScheduleMoreMenuOption) {
        // When the fragment has no activity, no event is posted, but the sheet is still dismissed.
        activity?.also { eventBus.post(ScheduleMoreMenuOptionClickedEvent(it, episode, option)) }
        dismiss()
    }

    companion object {
        private const val PARAMETERS = "parameters"

        fun newInstance(
            parameters: ScheduleMoreMenuParameters
        ): ScheduleMoreMenuBottomSheetDialogFragment {
            // Parameters go in the arguments bundle rather than a field, so onViewCreated can read
            // them again after the fragment is recreated.
            return ScheduleMoreMenuBottomSheetDialogFragment().also { fragment ->
                Bundle().also {
                    it.putParcelable(PARAMETERS, parameters)
                    fragment.arguments = it
                }
            }
        }
    }
}
