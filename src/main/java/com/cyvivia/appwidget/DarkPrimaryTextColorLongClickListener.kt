/*
 * Handles a long press on the dark primary text swatch via a popup menu whose action resets the
 * stored text color, refreshes the swatch and the widget, and logs the reset.
 */
package com.cyvivia.appwidget

import android.view.View

internal class DarkPrimaryTextColorLongClickListener(private val owner: AppWidgetConfigurationContainer) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // Android treats the returned Boolean as whether the long press was consumed.
        return owner.showColorPopupMenu(owner.binding.darkPrimaryTextColor) {
            owner.preferences.resetPrimaryTextColor(owner.appWidgetId, owner.darkTheme)
            owner.updateDarkPrimaryTextColor()
            owner.updateWidget()
            owner.analytics.logAppWidgetDarkPrimaryTextColorReset()
        }
    }
}
