/*
 * Receives the color picked in the dialog and saves it as the toolbar color for this appWidgetId
 * and darkTheme flag before refreshing and logging.
 */
package com.cyvivia.appwidget

class AppWidgetConfigurationContainerSetupDarkToolbarColorColorSelected(
    private val listener: AppWidgetConfigurationContainerSetupDarkToolbarColorClickListener
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        listener.container.preferences.setToolbarColor(
            listener.container.appWidgetId,
            color,
            listener.container.darkTheme
        )
        listener.container.updateDarkToolbarColor()
        listener.container.updateWidget()
        // Logged as unsigned hex without leading zeros: 0xFF000000 gives "ff000000" and 0x000000FF
        // gives "ff".
        listener.container.analytics.logAppWidgetDarkToolbarColorChanged(
            Integer.toHexString(
                color
            )
        )
    }
}
