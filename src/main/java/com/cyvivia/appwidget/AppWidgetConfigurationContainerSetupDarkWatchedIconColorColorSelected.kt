/*
 * Receives the color picked in the dialog and saves it as the watched icon color for this
 * appWidgetId and darkTheme flag before refreshing and logging.
 */
package com.cyvivia.appwidget

class AppWidgetConfigurationContainerSetupDarkWatchedIconColorColorSelected(
    private val listener: AppWidgetConfigurationContainerSetupDarkWatchedIconColorClickListener
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        listener.container.preferences.setWatchedIconColor(
            listener.container.appWidgetId,
            color,
            listener.container.darkTheme
        )
        listener.container.updateDarkWatchedIconColor()
        listener.container.updateWidget()
        // Logged as unsigned hex without leading zeros: 0x80FF0000 gives "80ff0000" and 0x0000FF00
        // gives "ff00".
        listener.container.analytics.logAppWidgetDarkWatchedIconColorChanged(
            Integer.toHexString(
                color
            )
        )
    }
}
