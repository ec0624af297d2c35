/*
 * Shows a bottom sheet of schedule actions for one episode and reports the user's choice over the
 * injected EventBus. newInstance stores the parameters in the fragment arguments. onCreate injects
 * the EventBus, onCreateView inflates the binding, and onViewCreated reads the parameters back,
 * binds them to the layout and attaches the hide and unhide click handlers. A tap posts a
 * ScheduleMoreMenuOptionClickedEvent and then closes the sheet.
 */
package com.cyvivia.schedule.menu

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

    lateinit var binding: ViewScheduleMoreMenuBottomSheetBinding

    @Inject
    lateinit var eventBus: EventBus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here so that eventBus is set before any click handler can post;
        // reading the lateinit field earlier would throw.
        TVSFApplication.component().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onViewCreated reads this lateinit binding, so it must be assigned here first.
        binding = ViewScheduleMoreMenuBottomSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments are missing or hold no parameters under the key, nothing is bound and
        // neither row gets a click handler.
        arguments?.getParcelable<ScheduleMoreMenuParameters>(PARAMETERS)?.run {
            binding.parameters = this
            // Both listeners capture this one episode, so each option is posted for the same item.
            val episode = this.episode
            binding.scheduleMoreMenuHideShow.setOnClickListener {
                handleClick(episode, ScheduleMoreMenuOption.HIDE_SHOW)
            }
            binding.scheduleMoreMenuUnhideShow.setOnClickListener {
                handleClick(episode, ScheduleMoreMenuOption.UNHIDE_SHOW)
            }
        }
    }

    private fun handleClick(episode: Episode, option: ScheduleMoreMenuOption) {
        // Once the fragment is detached, activity is null and no event is posted, but the sheet is
        // still dismissed.
        activity?.run {
            eventBus.post(ScheduleMoreMenuOptionClickedEvent(this, episode, option))
        }
        dismiss()
    }

    companion object {
        /**
         * newInstance writes under this key and onViewCreated reads under it.
         */
        private const val PARAMETERS = "parameters"

        /**
         * The parameters go into the arguments bundle, which Android restores when it recreates
         * the fragment.
         */
        fun newInstance(parameters: ScheduleMoreMenuParameters) =
            ScheduleMoreMenuBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(PARAMETERS, parameters)
                }
            }
    }
}
