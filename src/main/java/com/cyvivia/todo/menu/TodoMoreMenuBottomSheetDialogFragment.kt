package com.cyvivia.todo.menu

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

    @Inject
    lateinit var eventBus: EventBus

    lateinit var binding: ViewTodoMoreMenuBottomSheetBinding
    /**
     * Assigned in onViewCreated before any click listener is attached, so handleClick can read it
     * safely.
     */
    lateinit var menuParameters: TodoMoreMenuParameters

    companion object {

        private const val PARAMETERS = "parameters"

        /**
         * Parameters are passed through the arguments Bundle, so the system can restore them when
         * it recreates the fragment.
         */
        fun newInstance(parameters: TodoMoreMenuParameters): TodoMoreMenuBottomSheetDialogFragment {
            val fragment = TodoMoreMenuBottomSheetDialogFragment()
            val arguments = Bundle()
            arguments.putParcelable(PARAMETERS, parameters)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TVSFApplication.component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent; the binding is kept so onViewCreated can reach the buttons.
        binding = ViewTodoMoreMenuBottomSheetBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments or the parameters are missing, no listeners are set and the buttons do
        // nothing.
        arguments?.let { arguments ->
            arguments.getParcelable<TodoMoreMenuParameters>(PARAMETERS)?.let { parameters ->
                val show = parameters.show

                binding.apply {
                    // Gives the parameters to the layout's binding variable for its own
                    // expressions.
                    this.parameters = parameters

                    this@TodoMoreMenuBottomSheetDialogFragment.menuParameters = parameters

                    todoMoreMenuMarkSeasonWatched.setOnClickListener { _ ->
                        handleClick(show, TodoMoreMenuOption.MARK_SEASON_WATCHED)
                    }

                    todoMoreMenuMarkAiredWatched.setOnClickListener { _ ->
                        handleClick(show, TodoMoreMenuOption.MARK_AIRED_WARTCHED)
                    }

                    todoMoreMenuMarkShowWatched.setOnClickListener { _ ->
                        handleClick(show, TodoMoreMenuOption.MARK_SHOW_WATCHED)
                    }

                    todoMoreMenuHideShow.setOnClickListener { _ ->
                        handleClick(show, TodoMoreMenuOption.HIDE_SHOW)
                    }

                    todoMoreMenuUnhideShow.setOnClickListener { _ ->
                        handleClick(show, TodoMoreMenuOption.UNHIDE_SHOW)
                    }
                }
            }
        }
    }

    private fun handleClick(show: Show, option: TodoMoreMenuOption) {
        // The event is posted only while an activity is attached, and the activity is sent as the
        // context; dismiss runs in either case.
        activity?.let {
            // The season comes from the stored parameters, not from the show passed in.
            val currentSeason = menuParameters.currentSeason
            eventBus.post(TodoMoreMenuOptionClickedEvent(context = it, show = show, option = option, currentSeason = currentSeason))
        }
        dismiss()
    }
}
