/*
 * A long press shows a popup for the light toolbar color whose action resets that stored color,
 * then refreshes preview and widget and logs the reset.
 */
package com.cyvivia.appwidget

import android.view.View

class LightToolbarColorLongClickListener(private val container: AppWidgetConfigurationContainer) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // The popup call's result tells Android whether the long press was consumed.
        return container.showColorPopupMenu(container.binding.lightToolbarColor) {
            container.preferences.resetToolbarColor(container.appWidgetId, container.lightTheme)
            container.updateLightToolbarColor()
            container.updateWidget()
            container.analytics.logAppWidgetLightToolbarColorReset()
        }
    }
}
