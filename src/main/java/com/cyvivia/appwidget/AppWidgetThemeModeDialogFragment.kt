/*
 * Shows a single-choice dialog that picks the theme mode of one app widget and saves it under that
 * widget's id. newInstance puts the id in the fragment arguments. onCreate reads the id, the modes
 * from ThemeMode.enabledValues() and the stored mode. onCreateDialog lists the mode labels with
 * the stored one checked. onClick maps the tapped row back to a ThemeMode, saves it, closes the
 * dialog and logs its name.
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
import com.cyvivia.extensions.string
import com.cyvivia.presentation.ui.theme.ThemeMode

import javax.inject.Inject

class AppWidgetThemeModeDialogFragment : DialogFragment(), DialogInterface.OnClickListener {

    @Inject lateinit var preferences: AppWidgetPreferences
    @Inject lateinit var analytics: AnalyticsManager

    private var appWidgetId: Int = 0

    private lateinit var themeModes: Array<ThemeMode>

    private var themeMode: ThemeMode = AppWidgetPreferences.DEFAULT_THEME_MODE

    init {
        TVSFApplication.component().inject(this)
    }

    companion object {
        const val ARG_APPWIDGET_ID = "appWidgetId"

        fun newInstance(appWidgetId: Int) =
                AppWidgetThemeModeDialogFragment().apply {
                    arguments = Bundle().apply {
                        this.putInt(ARG_APPWIDGET_ID, appWidgetId)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appWidgetId = arguments?.getInt(ARG_APPWIDGET_ID) ?: 0
        // This array fixes the row order, so both onCreateDialog and onClick index into it.
        themeModes = ThemeMode.enabledValues()

        themeMode = preferences.getThemeMode(appWidgetId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(context!!)
        // If the stored mode is not in themeModes, indexOf gives -1 and the dialog opens with no
        // row checked.
        return builder.setSingleChoiceItems(
                themeModes.map { string(it.labelResId) }.toTypedArray(),
                themeModes.indexOf(themeMode),
                this
            )
            .setTitle(R.string.sub_header_theme)
            .create()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The tapped position becomes a ThemeMode through the same array that built the labels, so
        // row order and the saved value always match.
        themeMode = themeModes[which]
        preferences.setThemeMode(appWidgetId, themeMode)
        dialog?.dismiss()
        analytics.logAppWidgetThemeModeChanged(themeMode.name)
    }
}
