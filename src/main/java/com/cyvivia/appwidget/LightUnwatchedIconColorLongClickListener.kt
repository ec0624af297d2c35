/*
 * A long press on the light unwatched icon color control shows a popup whose action resets that
 * stored color for this widget and theme, then refreshes and logs.
 */
package com.cyvivia.appwidget

import android.view.View

class LightUnwatchedIconColorLongClickListener(private val container: AppWidgetConfigurationContainer) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val colorView = container.binding.lightUnwatchedIconColor
        // The popup call's Boolean result reports whether the long press was consumed.
        return container.showColorPopupMenu(colorView) {
            container.preferences.resetUnwatchedIconColor(container.appWidgetId, container.lightTheme)
            container.updateLightUnwatchedIconColor()
            container.updateWidget()
            container.analytics.logAppWidgetLightUnwatchedIconColorReset()
        }
    }
}
