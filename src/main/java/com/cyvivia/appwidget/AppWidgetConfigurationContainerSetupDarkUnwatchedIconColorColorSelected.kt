/*
 * Receives the color picked in the dialog and saves it as the unwatched icon color for this
 * appWidgetId and darkTheme flag before refreshing and logging.
 */
package com.cyvivia.appwidget

class AppWidgetConfigurationContainerSetupDarkUnwatchedIconColorColorSelected(
    private val listener: AppWidgetConfigurationContainerSetupDarkUnwatchedIconColorClickListener
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        listener.container.preferences.setUnwatchedIconColor(
            listener.container.appWidgetId,
            color,
            listener.container.darkTheme
        )
        listener.container.updateDarkUnwatchedIconColor()
        listener.container.updateWidget()
        // Logged as unsigned hex without leading zeros: 0xFF4CAF50 gives "ff4caf50" and 0x00000000
        // gives "0".
        listener.container.analytics.logAppWidgetDarkUnwatchedIconColorChanged(
            Integer.toHexString(
                color
            )
        )
    }
}
