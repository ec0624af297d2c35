/*
 * Opens a color dialog seeded with the saved dark-theme primary text color. The selection is
 * persisted, the swatch and the widget are redrawn, and the change is logged.
 */
package com.cyvivia.appwidget

import android.view.View

internal class DarkPrimaryTextColorClickListener(private val owner: AppWidgetConfigurationContainer) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.showColorDialog(owner.preferences.getPrimaryTextColor(owner.appWidgetId, owner.darkTheme)) { color ->
            owner.preferences.setPrimaryTextColor(owner.appWidgetId, color, owner.darkTheme)
            owner.updateDarkPrimaryTextColor()
            owner.updateWidget()
            // Logged without leading zeros, so 0x0000FF00 becomes ff00.
            owner.analytics.logAppWidgetDarkPrimaryTextColorChanged(Integer.toHexString(color))
        }
    }
}
