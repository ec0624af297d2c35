/*
 * A tap opens a color dialog seeded with the stored light-theme unwatched icon color, and the
 * picked color is saved for this widget and theme before preview, widget and analytics are
 * updated.
 */
package com.cyvivia.appwidget

import android.view.View

class LightUnwatchedIconColorClickListener(private val container: AppWidgetConfigurationContainer) : View.OnClickListener {
    override fun onClick(view: View) {
        container.showColorDialog(container.preferences.getUnwatchedIconColor(container.appWidgetId, container.lightTheme)) { color ->
            container.preferences.setUnwatchedIconColor(container.appWidgetId, color, container.lightTheme)
            container.updateLightUnwatchedIconColor()
            container.updateWidget()
            // Hex drops leading zeros, so 0x000000FF is logged as "ff".
            val hexColor = Integer.toHexString(color)
            container.analytics.logAppWidgetLightUnwatchedIconColorChanged(hexColor)
        }
    }
}
