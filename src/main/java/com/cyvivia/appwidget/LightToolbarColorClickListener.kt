/*
 * A tap opens a color dialog seeded with the stored light-theme toolbar color, and the picked
 * color is saved per widget and theme, then the preview and widget are refreshed and the change
 * logged.
 */
package com.cyvivia.appwidget

import android.view.View

class LightToolbarColorClickListener(private val container: AppWidgetConfigurationContainer) : View.OnClickListener {
    override fun onClick(view: View) {
        container.showColorDialog(container.preferences.getToolbarColor(container.appWidgetId, container.lightTheme)) { color ->
            container.preferences.setToolbarColor(container.appWidgetId, color, container.lightTheme)
            container.updateLightToolbarColor()
            container.updateWidget()
            // Hex form drops leading zeros, so 0x00FF00FF becomes "ff00ff".
            val hexColor = Integer.toHexString(color)
            container.analytics.logAppWidgetLightToolbarColorChanged(hexColor)
        }
    }
}
