/*
 * Tapping opens the color dialog seeded with the secondary text color stored for this appWidgetId
 * and darkTheme flag; the chosen color goes to the ColorSelected callback.
 */
package com.cyvivia.appwidget

import android.view.View

class AppWidgetConfigurationContainerSetupDarkSecondaryTextColorClickListener(
    val container: AppWidgetConfigurationContainer
) : View.OnClickListener {
    override fun onClick(view: View?) {
        container.showColorDialog(
            container.preferences.getSecondaryTextColor(container.appWidgetId, container.darkTheme),
            AppWidgetConfigurationContainerSetupDarkSecondaryTextColorColorSelected(this)
        )
    }
}
