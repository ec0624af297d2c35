/*
 * Handles a long press on the dark background swatch by showing a popup menu whose action resets
 * the saved color. It then refreshes the swatch and the widget and logs the reset.
 */
package com.cyvivia.appwidget

import android.view.View

internal class DarkBackgroundColorLongClickListener(private val owner: AppWidgetConfigurationContainer) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // The popup call's Boolean result is returned to Android, which reads it as whether the
        // long press was consumed.
        return owner.showColorPopupMenu(owner.binding.darkBackgroundColor) {
            owner.preferences.resetBackgroundColor(owner.appWidgetId, owner.darkTheme)
            owner.updateDarkBackgroundColor()
            owner.updateWidget()
            owner.analytics.logAppWidgetDarkBackgroundColorReset()
        }
    }
}
