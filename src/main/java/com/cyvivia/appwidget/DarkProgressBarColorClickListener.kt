/*
 * Opens a color dialog seeded with the saved dark-theme progress bar color. The listener reaches
 * preferences, the views and analytics only through setup.owner, and after a pick it stores the
 * color, refreshes the swatch and the widget, and logs the change.
 */
package com.cyvivia.appwidget

import android.view.View

internal class DarkProgressBarColorClickListener(private val setup: DarkProgressBarColorSetup) : View.OnClickListener {
    override fun onClick(view: View?) {
        setup.owner.showColorDialog(setup.owner.preferences.getProgressBarColor(setup.owner.appWidgetId, setup.owner.darkTheme)) { color ->
            setup.owner.preferences.setProgressBarColor(setup.owner.appWidgetId, color, setup.owner.darkTheme)
            setup.owner.updateDarkProgressBarColor()
            setup.owner.updateWidget()
            // The logged value is lowercase hex that includes alpha, so 0xFF000000 logs as
            // ff000000.
            setup.owner.analytics.logAppWidgetDarkProgressBarColorChanged(Integer.toHexString(color))
        }
    }
}
