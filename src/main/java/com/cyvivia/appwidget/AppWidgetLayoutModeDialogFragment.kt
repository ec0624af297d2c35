/*
 * Shows a single-choice dialog that sets the layout mode of one app widget and saves it under that
 * widget's id. newInstance puts the id in the fragment arguments. onCreate reads the id back,
 * loads the label array and the stored mode, and onCreateDialog shows the labels with that mode
 * checked. onClick saves the tapped position, closes the dialog and logs the change.
 */
package com.cyvivia.appwidget

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager

import javax.inject.Inject

class AppWidgetLayoutModeDialogFragment : DialogFragment(), DialogInterface.OnClickListener {

    @Inject lateinit var preferences: AppWidgetPreferences
    @Inject lateinit var analytics: AnalyticsManager

    private var appWidgetId: Int = 0
    private var layoutMode: Int = 0
    private lateinit var layoutModes: Array<String>

    /**
     * Injection runs in the constructor, so preferences and analytics are set before onCreate
     * reads from them.
     */
    init {
        TVSFApplication.component().inject(this)
    }

    companion object {
        const val ARG_APPWIDGET_ID = "appWidgetId"

        fun newInstance(appWidgetId: Int) =
                AppWidgetLayoutModeDialogFragment().apply {
                    arguments = Bundle().apply {
                        this.putInt(ARG_APPWIDGET_ID, appWidgetId)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments, the id falls back to 0.
        appWidgetId = arguments?.getInt(ARG_APPWIDGET_ID) ?: 0
        layoutModes = resources.getStringArray(R.array.app_widget_layout_modes)
        // The stored mode is used directly as the checked row, so it must be a valid position in
        // layoutModes.
        layoutMode = preferences.getLayoutMode(appWidgetId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = this.context!!
        return MaterialAlertDialogBuilder(context)
                .setSingleChoiceItems(layoutModes, layoutMode, this)
                .setTitle(R.string.sub_header_layout_mode)
                .create()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // which is the tapped row's position and is saved as the mode itself, so tapping the third
        // label stores 2.
        layoutMode = which
        preferences.setLayoutMode(appWidgetId, layoutMode)
        dialog?.dismiss()
        analytics.logAppWidgetLayoutModeChanged(which)
    }
}
