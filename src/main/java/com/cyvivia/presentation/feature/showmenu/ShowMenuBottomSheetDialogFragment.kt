/*
 * Shows a bottom sheet of actions for one show and reports the chosen one on the event bus.
 * newInstance puts the parameters in the argument bundle, onCreate injects the bus, onCreateView
 * inflates the binding, and onViewCreated reads the parameters back, hands them to the binding and
 * wires each row to handleClick. Listeners on the bus carry out the action; the fragment only
 * posts the event and closes.
 */
package com.cyvivia.presentation.feature.showmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Show
import com.cyvivia.databinding.ViewShowMenuBottomSheetBinding

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

class ShowMenuBottomSheetDialogFragment : BottomSheetDialogFragment() {
    companion object {
        private const val PARAMETERS = "parameters"

        /**
         * The parameters go in the argument bundle, not a constructor, so they survive the system
         * recreating the fragment.
         */
        fun newInstance(parameters: ShowMenuParameters): ShowMenuBottomSheetDialogFragment {
            val fragment = ShowMenuBottomSheetDialogFragment()
            fragment.arguments = Bundle().apply {
                putParcelable(PARAMETERS, parameters)
            }
            return fragment
        }
    }

    @Inject
    lateinit var eventBus: EventBus

    lateinit private var menuParameters: ShowMenuParameters
    private var binding: ViewShowMenuBottomSheetBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any view exists, so eventBus is set before a click can reach
        // handleClick.
        TVSFApplication.component().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = ViewShowMenuBottomSheetBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are attached only when the parameters are found, and menuParameters is set in
        // the same place, so handleClick never runs before it is initialized.
        arguments?.getParcelable<ShowMenuParameters>(PARAMETERS)?.let { params ->
            binding?.apply {
                parameters = params
                menuParameters = params
                val show = params.show

                showMenuManageTags.setOnClickListener { handleClick(show, ShowMenuOption.MANAGE_TAGS) }
                showMenuAddFavorite.setOnClickListener { handleClick(show, ShowMenuOption.ADD_TO_FAVORITES) }
                showMenuRemoveFavorite.setOnClickListener { handleClick(show, ShowMenuOption.REMOVE_FROM_FAVORITES) }
                showMenuPreferences.setOnClickListener { handleClick(show, ShowMenuOption.SHOW_PREFERENCES) }
                showMenuMarkNextWatched.setOnClickListener { handleClick(show, ShowMenuOption.MARK_NEXT_WATCHED) }
                showMenuHideShow.setOnClickListener { handleClick(show, ShowMenuOption.HIDE_SHOW) }
                showMenuUnhideShow.setOnClickListener { handleClick(show, ShowMenuOption.UNHIDE_SHOW) }
            }
        }
    }

    internal fun handleClick(show: Show, option: ShowMenuOption) {
        // If the fragment is detached, activity is null and no event is posted, but the sheet is
        // still dismissed.
        activity?.let { act -> eventBus.post(ShowMenuOptionClickedEvent(menuParameters.requestCode, act, show, option)) }
        dismiss()
    }
}
