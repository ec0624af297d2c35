/*
 * Tapping opens the color dialog seeded with the unwatched icon color stored for this appWidgetId
 * and darkTheme flag; the chosen color goes to the ColorSelected callback.
 */
package com.cyvivia.appwidget

import android.view.View

class AppWidgetConfigurationContainerSetupDarkUnwatchedIconColorClickListener(
    val container: AppWidgetConfigurationContainer
) : View.OnClickListener {
    override fun onClick(view: View?) {
        container.showColorDialog(
            container.preferences.getUnwatchedIconColor(container.appWidgetId, container.darkTheme),
            AppWidgetConfigurationContainerSetupDarkUnwatchedIconColorColorSelected(this)
        )
    }
}
