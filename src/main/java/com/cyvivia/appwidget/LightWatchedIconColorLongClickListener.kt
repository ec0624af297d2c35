/*
 * On long click, shows the reset popup at the light watched-icon color view. Choosing reset clears
 * the stored color, refreshes the preview and then the widget, and logs the reset. The long
 * click's return value comes from showColorPopupMenu.
 */
package com.cyvivia.appwidget

import android.view.View
import android.view.View.OnLongClickListener

internal class LightWatchedIconColorLongClickListener(private val container: AppWidgetConfigurationContainer) : OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        return container.showColorPopupMenu(container.binding.lightWatchedIconColor) {
            container.preferences.resetWatchedIconColor(container.appWidgetId, container.lightTheme)
            container.updateLightWatchedIconColor()
            container.updateWidget()
            container.analytics.logAppWidgetLightWatchedIconColorReset()
        }
    }
}
