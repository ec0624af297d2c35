/*
 * Shows a bottom sheet of actions for one show and reports the tapped action over the injected
 * EventBus. newInstance puts the parameters into the arguments bundle. onViewCreated reads them
 * back, binds them to the layout and wires each of the five buttons to handleClick. handleClick
 * posts an event carrying the option and the current season, then dismisses the sheet.
 */
package com.cyvivia.presentation.feature.todomoremenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ViewTodoMoreMenuBottomSheetBinding

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class TodoMoreMenuBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @Inject lateinit var eventBus: EventBus
    lateinit var binding: ViewTodoMoreMenuBottomSheetBinding
    lateinit var menuParameters: TodoMoreMenuParameters

    companion object {

        /**
         * Parameters go in the arguments bundle instead of a constructor, so they come back when
         * the framework recreates the fragment.
         */
        fun newInstance(parameters: TodoMoreMenuParameters): TodoMoreMenuBottomSheetDialogFragment {
            val fragment = TodoMoreMenuBottomSheetDialogFragment()
            val args = Bundle()
            args.putParcelable(PARAMETERS, parameters)
            fragment.arguments = args
            return fragment
        }

        private const val PARAMETERS = "parameters"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens in onCreate, before any button can reach handleClick, which uses
        // eventBus.
        TVSFApplication.component().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, because the bottom sheet dialog hosts the returned root.
        binding = ViewTodoMoreMenuBottomSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments hold no parameters, nothing is bound and no listener is set, so the
        // buttons do nothing and menuParameters stays uninitialized.
        val parameters = arguments?.getParcelable<TodoMoreMenuParameters>(PARAMETERS)
        if (parameters != null) {
            // Hands the parameters to the layout's data-binding variable.
            binding.setParameters(parameters)
            menuParameters = parameters
            // Read once here, so every listener posts the same show.
            val show = menuParameters.show

            binding.todoMoreMenuMarkSeasonWatched.setOnClickListener {
                handleClick(show, TodoMoreMenuOption.MARK_SEASON_WATCHED)
            }

            binding.todoMoreMenuMarkAiredWatched.setOnClickListener {
                handleClick(show, TodoMoreMenuOption.MARK_AIRED_WARTCHED)
            }

            binding.todoMoreMenuMarkShowWatched.setOnClickListener {
                handleClick(show, TodoMoreMenuOption.MARK_SHOW_WATCHED)
            }

            binding.todoMoreMenuHideShow.setOnClickListener {
                handleClick(show, TodoMoreMenuOption.HIDE_SHOW)
            }

            binding.todoMoreMenuUnhideShow.setOnClickListener {
                handleClick(show, TodoMoreMenuOption.UNHIDE_SHOW)
            }
        }
    }

    private fun handleClick(
        show: Show,
        option: TodoMoreMenuOption
    ) {
        // The host activity is sent as the event's context; if it is null because the fragment is
        // detached, no event is posted.
        activity?.let { context ->
            val currentSeason = menuParameters.currentSeason
            eventBus.post(
                TodoMoreMenuOptionClickedEvent(
                    context,
                    show,
                    option,
                    currentSeason
                )
            )
        }
        // Runs whether or not an event was posted, so a tap always closes the sheet.
        dismiss()
    }
}
