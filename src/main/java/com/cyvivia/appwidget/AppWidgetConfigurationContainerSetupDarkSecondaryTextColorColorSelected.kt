/*
 * Receives the color picked in the dialog and saves it for this appWidgetId and darkTheme flag
 * before refreshing the preview and widget and logging the change.
 */
package com.cyvivia.appwidget

class AppWidgetConfigurationContainerSetupDarkSecondaryTextColorColorSelected(
    private val listener: AppWidgetConfigurationContainerSetupDarkSecondaryTextColorClickListener
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        listener.container.preferences.setSecondaryTextColor(
            listener.container.appWidgetId,
            color,
            listener.container.darkTheme
        )
        listener.container.updateDarkSecondaryTextColor()
        listener.container.updateWidget()
        // Logged as unsigned hex without leading zeros: 0xFF2196F3 gives "ff2196f3" and 0x00000010
        // gives "10".
        listener.container.analytics.logAppWidgetDarkSecondaryTextColorChanged(
            Integer.toHexString(
                color
            )
        )
    }
}
