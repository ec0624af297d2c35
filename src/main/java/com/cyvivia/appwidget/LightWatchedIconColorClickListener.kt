/*
 * On click, opens the color dialog seeded with the stored watched-icon color for this widget and
 * theme, handing the choice to LightWatchedIconColorSelected.
 */
package com.cyvivia.appwidget

import android.view.View

internal class LightWatchedIconColorClickListener(private val container: AppWidgetConfigurationContainer) : View.OnClickListener {

    override fun onClick(view: View?) {
        container.showColorDialog(container.preferences.getWatchedIconColor(container.appWidgetId, container.lightTheme), LightWatchedIconColorSelected(container))
    }
}
