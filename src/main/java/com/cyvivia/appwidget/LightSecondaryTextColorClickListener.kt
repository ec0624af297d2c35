/*
 * A tap opens a color dialog seeded with the stored light-theme secondary text color, and the
 * chosen color is saved for this widget and theme before preview, widget and analytics are
 * updated.
 */
package com.cyvivia.appwidget

import android.view.View

class LightSecondaryTextColorClickListener(private val container: AppWidgetConfigurationContainer) : View.OnClickListener {
    override fun onClick(view: View) {
        container.showColorDialog(container.preferences.getSecondaryTextColor(container.appWidgetId, container.lightTheme)) { color ->
            container.preferences.setSecondaryTextColor(container.appWidgetId, color, container.lightTheme)
            container.updateLightSecondaryTextColor()
            container.updateWidget()
            // Hex carries no leading zeros, so 0x0A0B0C0D is logged as "a0b0c0d".
            val hexColor = Integer.toHexString(color)
            container.analytics.logAppWidgetLightSecondaryTextColorChanged(hexColor)
        }
    }
}
