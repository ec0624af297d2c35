/*
 * Handles a long press on the dark progress bar swatch by showing a popup menu through
 * setup.owner. Its action resets the stored color, refreshes the swatch and the widget, and logs
 * the reset.
 */
package com.cyvivia.appwidget

import android.view.View

internal class DarkProgressBarColorLongClickListener(private val setup: DarkProgressBarColorSetup) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        // The popup call's result becomes the long-click result, which Android reads as consumed
        // or not.
        return setup.owner.showColorPopupMenu(setup.owner.binding.darkProgressBarColor) {
            setup.owner.preferences.resetProgressBarColor(setup.owner.appWidgetId, setup.owner.darkTheme)
            setup.owner.updateDarkProgressBarColor()
            setup.owner.updateWidget()
            setup.owner.analytics.logAppWidgetDarkProgressBarColorReset()
        }
    }
}
