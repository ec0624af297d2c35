/*
 * Shows a bottom sheet whose content is an AppWidgetConfigurationContainer built for the widget id
 * stored in the fragment arguments. Slide offsets are forwarded to that container. Two paths call
 * the callbacks' onDismissed: the sheet reaching STATE_HIDDEN and the dialog being dismissed. The
 * container holds the child fragment manager only between onCreateView and onDestroyView.
 */
package com.cyvivia.appwidget

import android.appwidget.AppWidgetManager
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cyvivia.base.activity.BottomSheetCallbacks
import com.cyvivia.base.fragment.StateBottomSheetDialogFragment

class AppWidgetConfigurationBottomSheetDialogFragment : StateBottomSheetDialogFragment() {

    var callbacks: BottomSheetCallbacks? = null

    override val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // The container is null until onCreateView runs, so any earlier slide events are
            // ignored by the safe call.
            container?.onBottomSheetSlide(slideOffset)
        }
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                callbacks?.onDismissed()
            }
        }
    }

    private var container: AppWidgetConfigurationContainer? = null

    override fun onCreateView(inflater: LayoutInflater,
                              viewGroup: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val context = inflater.context
        // If the arguments are missing, the id falls back to INVALID_APPWIDGET_ID.
        val appWidgetId = arguments?.getInt(ARG_APP_WIDGET_ID)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID

        return AppWidgetConfigurationContainer(context, appWidgetId).apply {
            // Using the child manager keeps the container's nested fragments scoped to this
            // dialog.
            fragmentManager = childFragmentManager
            container = this
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing this stops the container from keeping a fragment manager after its view is
        // gone.
        container?.fragmentManager = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        callbacks?.onDismissed()
    }

    companion object {
        private const val ARG_APP_WIDGET_ID = "appWidgetId"

        /**
         * The id is passed through the arguments bundle so it is still there when the framework
         * recreates the fragment through its no-argument constructor.
         */
        fun newInstance(appWidgetId: Int): AppWidgetConfigurationBottomSheetDialogFragment {
            val args = Bundle().apply { putInt(ARG_APP_WIDGET_ID, appWidgetId) }
            return AppWidgetConfigurationBottomSheetDialogFragment().apply { arguments = args }
        }
    }
}
