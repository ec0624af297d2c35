/*
 * Opens a color dialog seeded with the saved dark-theme indicator color. The picked color is
 * persisted for this appWidgetId, shown on the swatch and the widget, and then logged.
 */
package com.cyvivia.appwidget

import android.view.View

internal class DarkIndicatorColorClickListener(private val owner: AppWidgetConfigurationContainer) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.showColorDialog(owner.preferences.getIndicatorColor(owner.appWidgetId, owner.darkTheme)) { color ->
            owner.preferences.setIndicatorColor(owner.appWidgetId, color, owner.darkTheme)
            owner.updateDarkIndicatorColor()
            owner.updateWidget()
            // Integer.toHexString drops leading zeros, so a transparent 0x00FF0000 is logged as
            // ff0000.
            owner.analytics.logAppWidgetDarkIndicatorColorChanged(Integer.toHexString(color))
        }
    }
}
