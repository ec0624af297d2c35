/*
 * Opens a color dialog seeded with this widget's saved dark-theme background color. The chosen
 * color is stored first, then the swatch and the widget are refreshed, and the change is logged
 * last.
 */
package com.cyvivia.appwidget

import android.view.View

internal class DarkBackgroundColorClickListener(private val owner: AppWidgetConfigurationContainer) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.showColorDialog(owner.preferences.getBackgroundColor(owner.appWidgetId, owner.darkTheme)) { color ->
            owner.preferences.setBackgroundColor(owner.appWidgetId, color, owner.darkTheme)
            owner.updateDarkBackgroundColor()
            owner.updateWidget()
            // The color is logged as lowercase hex with its alpha byte, so 0xFF102030 becomes
            // ff102030.
            owner.analytics.logAppWidgetDarkBackgroundColorChanged(Integer.toHexString(color))
        }
    }
}
