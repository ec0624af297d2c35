/*
 * Opens a color dialog seeded with the saved dark-theme past background color. The pick is stored
 * per appWidgetId and darkTheme, the swatch and the widget are refreshed, and the change is
 * logged.
 */
package com.cyvivia.appwidget

import android.view.View

internal class DarkPastBackgroundColorClickListener(private val owner: AppWidgetConfigurationContainer) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.showColorDialog(owner.preferences.getPastBackgroundColor(owner.appWidgetId, owner.darkTheme)) { color ->
            owner.preferences.setPastBackgroundColor(owner.appWidgetId, color, owner.darkTheme)
            owner.updateDarkPastBackgroundColor()
            owner.updateWidget()
            // The logged value carries alpha in lowercase hex, so 0x80FFFFFF logs as 80ffffff.
            owner.analytics.logAppWidgetDarkPastBackgroundColorChanged(Integer.toHexString(color))
        }
    }
}
