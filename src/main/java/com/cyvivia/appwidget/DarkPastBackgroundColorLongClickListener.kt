/*
 * Handles a long press on the dark past background swatch through a popup menu whose action resets
 * the saved color. The swatch and the widget are then refreshed before the reset is logged.
 */
package com.cyvivia.appwidget

import android.view.View

internal class DarkPastBackgroundColorLongClickListener(private val owner: AppWidgetConfigurationContainer) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // The Boolean from the popup call is passed back as the long-click result.
        return owner.showColorPopupMenu(owner.binding.darkPastBackgroundColor) {
            owner.preferences.resetPastBackgroundColor(owner.appWidgetId, owner.darkTheme)
            owner.updateDarkPastBackgroundColor()
            owner.updateWidget()
            owner.analytics.logAppWidgetDarkPastBackgroundColorReset()
        }
    }
}
