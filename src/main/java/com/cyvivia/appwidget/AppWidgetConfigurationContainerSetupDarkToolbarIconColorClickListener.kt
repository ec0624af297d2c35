/*
 * Tapping opens the color dialog seeded with the toolbar icon color stored for this appWidgetId
 * and darkTheme flag; the chosen color goes to the ColorSelected callback.
 */
package com.cyvivia.appwidget

import android.view.View

class AppWidgetConfigurationContainerSetupDarkToolbarIconColorClickListener(
    val container: AppWidgetConfigurationContainer
) : View.OnClickListener {
    override fun onClick(view: View?) {
        container.showColorDialog(
            container.preferences.getToolbarIconColor(container.appWidgetId, container.darkTheme),
            AppWidgetConfigurationContainerSetupDarkToolbarIconColorColorSelected(this)
        )
    }
}
