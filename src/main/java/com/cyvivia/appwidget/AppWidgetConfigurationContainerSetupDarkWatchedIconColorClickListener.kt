/*
 * Tapping opens the color dialog seeded with the watched icon color stored for this appWidgetId
 * and darkTheme flag; the chosen color goes to the ColorSelected callback.
 */
package com.cyvivia.appwidget

import android.view.View

class AppWidgetConfigurationContainerSetupDarkWatchedIconColorClickListener(
    val container: AppWidgetConfigurationContainer
) : View.OnClickListener {
    override fun onClick(view: View?) {
        container.showColorDialog(
            container.preferences.getWatchedIconColor(container.appWidgetId, container.darkTheme),
            AppWidgetConfigurationContainerSetupDarkWatchedIconColorColorSelected(this)
        )
    }
}
