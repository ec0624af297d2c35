/*
 * Bottom sheet that shows the tag picker for a single show. newInstance stores the show in the
 * arguments bundle, createContainer builds the container and keeps a reference to it, and
 * onContainerAttached reads the show back and hands it to that container.
 */
package com.cyvivia.tagselection

import android.content.Context
import android.os.Bundle

import com.cyvivia.data.api.model.Show

class ShowTagSelectionBottomSheetFragment : TagSelectionBottomSheetFragment() {

    private var container: ShowTagsSelectionContainer? = null

    companion object {
        val ARG_SHOW = "show"

        fun newInstance(show: Show): ShowTagSelectionBottomSheetFragment {
            val fragment = ShowTagSelectionBottomSheetFragment()
            val bundle = Bundle()
            // The show travels as a Serializable, so it is restored as a separate object, not the
            // caller's instance.
            bundle.putSerializable(ARG_SHOW, show)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createContainer(context: Context): TagSelectionContainer {
        container = ShowTagsSelectionContainer(context)
        return container!!
    }

    override fun onContainerAttached() {
        // The non-null cast throws if the arguments or the show entry are missing.
        val show = arguments?.getSerializable(ARG_SHOW) as Show
        // Does nothing if createContainer has not run yet.
        container?.setShow(show)
    }

}
