/*
 * Shows a single-choice list of layout mode labels, read from a string array resource, with the
 * app widget's stored mode checked. Tapping a label saves its position as that widget's mode,
 * closes the dialog and logs the choice. The widget id arrives through the arguments Bundle built
 * by newInstance. onCreate fills the id, labels and current mode before onCreateDialog builds the
 * list from them.
 */
package com.cyvivia.presentation.ui.fragment.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.prefs.AppWidgetPreferences

import javax.inject.Inject

/**
 * DialogFragment to alter the layout "mode" of an app widget.
 */
class AppWidgetLayoutModeDialogFragment() : DialogFragment(), DialogInterface.OnClickListener {

    @Inject
    lateinit var analytics: AnalyticsManager
    @Inject
    lateinit var preferences: AppWidgetPreferences

    private var appWidgetId: Int = 0
    private var layoutMode: Int = 0
    /**
     * Mode values are positions in this array, because onClick stores the tapped index as the
     * mode.
     */
    private lateinit var layoutModes: Array<String>

    /**
     * Injection runs in the constructor, so preferences is set before onCreate reads it.
     */
    init {
        TVSFApplication.component().inject(this)
    }

    companion object {
        @JvmField val ARG_APPWIDGET_ID = "appWidgetId"

        /**
         * Creates a new instance of [AppWidgetLayoutModeDialogFragment]
         * @param appWidgetId The app widget id.
         * @return New instance.
         */
        fun newInstance(appWidgetId: Int): AppWidgetLayoutModeDialogFragment {
            val fragment = AppWidgetLayoutModeDialogFragment()
            val args = Bundle()
            args.putInt(ARG_APPWIDGET_ID, appWidgetId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the id falls back to 0.
        appWidgetId = arguments?.getInt(ARG_APPWIDGET_ID) ?: 0
        layoutModes = resources.getStringArray(R.array.app_widget_layout_modes)
        // The stored mode is used as the checked index, so a stored 1 checks the second label.
        layoutMode = preferences.getLayoutMode(appWidgetId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(context!!)
                .setSingleChoiceItems(layoutModes, layoutMode, this)
                .setTitle(R.string.sub_header_layout_mode)
                .create()
        return dialog
    }

    /**
     * which is the zero-based position of the tapped label.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        layoutMode = which
        preferences.setLayoutMode(appWidgetId, layoutMode)
        // Single-choice items leave the dialog open, so it is dismissed here after saving.
        dialog?.dismiss()
        analytics.logAppWidgetLayoutModeChanged(which)
    }

}
