/*
 * Handles a long press on the dark indicator swatch with a popup menu whose action clears the
 * stored indicator color. It then refreshes the swatch and the widget and logs the reset.
 */
package com.cyvivia.appwidget

import android.view.View

internal class DarkIndicatorColorLongClickListener(private val owner: AppWidgetConfigurationContainer) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // Returning the popup call's result tells Android whether the long press was handled.
        return owner.showColorPopupMenu(owner.binding.darkIndicatorColor) {
            owner.preferences.resetIndicatorColor(owner.appWidgetId, owner.darkTheme)
            owner.updateDarkIndicatorColor()
            owner.updateWidget()
            owner.analytics.logAppWidgetDarkIndicatorColorReset()
        }
    }
}
