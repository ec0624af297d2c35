/*
 * A long press on the light toolbar icon color control shows a popup whose action resets that
 * stored color for this widget and theme, then refreshes and logs.
 */
package com.cyvivia.appwidget

import android.view.View

class LightToolbarIconColorLongClickListener(private val container: AppWidgetConfigurationContainer) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val colorView = container.binding.lightToolbarIconColor
        // The popup call's Boolean result reports whether the long press was consumed.
        return container.showColorPopupMenu(colorView) {
            container.preferences.resetToolbarIconColor(container.appWidgetId, container.lightTheme)
            container.updateLightToolbarIconColor()
            container.updateWidget()
            container.analytics.logAppWidgetLightToolbarIconColorReset()
        }
    }
}
