/*
 * Shows a single-choice dialog that picks either the light or the dark theme of one app widget.
 * The darkTheme flag passed to newInstance controls four things: which AppTheme values are listed,
 * which saved theme starts checked, which preference gets the choice and which analytics event and
 * title are used. onCreate builds the filtered list and reads the saved theme. onCreateDialog
 * turns the list into labels, and onClick maps the tapped row back to a theme and saves it.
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
import com.cyvivia.presentation.ui.theme.AppTheme

import javax.inject.Inject

class AppWidgetThemeDialogFragment : DialogFragment(), DialogInterface.OnClickListener {

    @Inject lateinit var preferences: AppWidgetPreferences
    @Inject lateinit var analytics: AnalyticsManager

    private var appWidgetId: Int = 0
    private var darkTheme: Boolean = false

    private lateinit var themes: Array<AppTheme>

    private var theme: AppTheme = AppWidgetPreferences.DEFAULT_LIGHT_THEME

    init {
        TVSFApplication.component().inject(this)
    }

    companion object {
        const val ARG_APPWIDGET_ID = "appWidgetId"
        const val ARG_DARK_THEME = "darkTheme"

        fun newInstance(appWidgetId: Int, darkTheme: Boolean) =
                AppWidgetThemeDialogFragment().apply {
                    arguments = Bundle().apply {
                        this.putInt(ARG_APPWIDGET_ID, appWidgetId)
                        this.putBoolean(ARG_DARK_THEME, darkTheme)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appWidgetId = arguments?.getInt(ARG_APPWIDGET_ID) ?: 0
        // A missing argument or key counts as the light variant.
        darkTheme = arguments?.getBoolean(ARG_DARK_THEME, false) ?: false

        // Only offer themes of the requested light/dark variant
        themes = AppTheme.values().filter { it.dark == darkTheme }.toTypedArray()

        // The dialog edits only one variant, so only that variant's saved theme is read to decide
        // which row starts checked.
        theme = if (darkTheme) {
            preferences.getDarkTheme(appWidgetId)
        } else {
            preferences.getLightTheme(appWidgetId)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(context!!)
        // Labels follow the order of the filtered array. If the saved theme is not in that array,
        // indexOf returns -1 and no row is checked.
        return builder.setSingleChoiceItems(
                themes.map { string(it.labelResId) }.toTypedArray(),
                themes.indexOf(theme),
                this
            )
            .setTitle(if (darkTheme) R.string.sub_header_dark_theme else R.string.sub_header_light_theme)
            .create()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // which indexes the filtered array, not AppTheme.values(). When darkTheme is true, row 0
        // is the first dark theme in enum order.
        theme = themes[which]

        // The saved preference and the analytics event both follow the same flag that chose the
        // list, so a dark choice never overwrites the light setting.
        if (darkTheme) {
            preferences.setDarkTheme(appWidgetId, theme)
            analytics.logAppWidgetDarkThemeChanged(theme.name)
        } else {
            preferences.setLightTheme(appWidgetId, theme)
            analytics.logAppWidgetLightThemeChanged(theme.name)
        }
        dialog?.dismiss()
    }
}
