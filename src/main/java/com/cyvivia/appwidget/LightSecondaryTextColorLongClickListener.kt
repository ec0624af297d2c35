/*
 * A long press on the light secondary text color control shows a popup whose action resets that
 * stored color for this widget and theme, then refreshes and logs.
 */
package com.cyvivia.appwidget

import android.view.View

class LightSecondaryTextColorLongClickListener(private val container: AppWidgetConfigurationContainer) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        // The popup call's Boolean result reports whether the long press was consumed.
        return container.showColorPopupMenu(container.binding.lightSecondaryTextColor) {
            container.preferences.resetSecondaryTextColor(container.appWidgetId, container.lightTheme)
            container.updateLightSecondaryTextColor()
            container.updateWidget()
            container.analytics.logAppWidgetLightSecondaryTextColorReset()
        }
    }
}
