/*
 * Reads a ShowMenuParameters from the fragment arguments, binds it to the sheet layout, and turns
 * each button tap into a ShowMenuOptionClickedEvent posted on the injected EventBus before the
 * sheet closes. Create it through newInstance so the arguments hold the parameters; otherwise
 * onViewCreated returns early and no button gets a listener. Injection runs in onCreate, so
 * eventBus is set before any view exists to be tapped.
 */
package com.cyvivia.shows.menu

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
    /**
     * Assigned only in onViewCreated, just before the listeners are attached, so handleClick
     * always finds it set.
     */
    private lateinit var menuParameters: ShowMenuParameters
    /**
     * Holds the inflated layout from onCreateView; onViewCreated stops without wiring anything if
     * it is still null.
     */
    private var binding: ViewShowMenuBottomSheetBinding? = null

    @Inject
    lateinit var eventBus: EventBus

    companion object {
        private const val PARAMETERS = "parameters"

        fun newInstance(parameters: ShowMenuParameters) = ShowMenuBottomSheetDialogFragment().apply {
            arguments = Bundle().also { args ->
                args.putParcelable(PARAMETERS, parameters)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        TVSFApplication.component().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ViewShowMenuBottomSheetBinding.inflate(inflater)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments or the stored parameters are missing, the sheet stays visible with no
        // working buttons.
        val parameters = arguments?.let { args -> args.getParcelable<ShowMenuParameters>(PARAMETERS) }
            ?: return

        val binding = binding ?: return
        // Gives the layout the same parameters, so the binding can use them alongside the
        // listeners below.
        binding.parameters = parameters
        menuParameters = parameters

        val show = parameters.show
        binding.showMenuManageTags.setOnClickListener { handleClick(show, ShowMenuOption.MANAGE_TAGS) }
        binding.showMenuAddFavorite.setOnClickListener { handleClick(show, ShowMenuOption.ADD_TO_FAVORITES) }
        binding.showMenuRemoveFavorite.setOnClickListener { handleClick(show, ShowMenuOption.REMOVE_FROM_FAVORITES) }
        binding.showMenuPreferences.setOnClickListener { handleClick(show, ShowMenuOption.SHOW_PREFERENCES) }
        binding.showMenuMarkNextWatched.setOnClickListener { handleClick(show, ShowMenuOption.MARK_NEXT_WATCHED) }
        binding.showMenuHideShow.setOnClickListener { handleClick(show, ShowMenuOption.HIDE_SHOW) }
        binding.showMenuUnhideShow.setOnClickListener { handleClick(show, ShowMenuOption.UNHIDE_SHOW) }
    }

    internal fun handleClick(show: Show, option: ShowMenuOption) {
        // When the fragment is no longer attached, activity is null and no event is posted;
        // otherwise the activity travels in the event as its context.
        activity?.let { currentActivity ->
            eventBus.post(
                ShowMenuOptionClickedEvent(
                    menuParameters.requestCode,
                    currentActivity,
                    show,
                    option
                )
            )
        }
        // Runs after every tap, whether or not an event was posted.
        dismiss()
    }
}
