/*
 * A tap opens a color dialog seeded with the stored light-theme toolbar icon color, and the picked
 * color is saved for this widget and theme before preview, widget and analytics are updated.
 */
package com.cyvivia.appwidget

import android.view.View

class LightToolbarIconColorClickListener(private val container: AppWidgetConfigurationContainer) : View.OnClickListener {
    override fun onClick(view: View) {
        container.showColorDialog(container.preferences.getToolbarIconColor(container.appWidgetId, container.lightTheme)) { color ->
            container.preferences.setToolbarIconColor(container.appWidgetId, color, container.lightTheme)
            container.updateLightToolbarIconColor()
            container.updateWidget()
            // Hex drops leading zeros, so 0x0000FF00 is logged as "ff00".
            val hexColor = Integer.toHexString(color)
            container.analytics.logAppWidgetLightToolbarIconColorChanged(hexColor)
        }
    }
}
