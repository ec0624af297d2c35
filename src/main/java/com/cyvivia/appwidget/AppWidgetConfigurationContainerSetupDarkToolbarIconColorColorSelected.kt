/*
 * Receives the color picked in the dialog and saves it as the toolbar icon color for this
 * appWidgetId and darkTheme flag before refreshing and logging.
 */
package com.cyvivia.appwidget

class AppWidgetConfigurationContainerSetupDarkToolbarIconColorColorSelected(
    private val listener: AppWidgetConfigurationContainerSetupDarkToolbarIconColorClickListener
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        listener.container.preferences.setToolbarIconColor(
            listener.container.appWidgetId,
            color,
            listener.container.darkTheme
        )
        listener.container.updateDarkToolbarIconColor()
        listener.container.updateWidget()
        // Logged as unsigned hex without leading zeros: 0xFFFFFFFF gives "ffffffff" and 0x00ABCDEF
        // gives "abcdef".
        listener.container.analytics.logAppWidgetDarkToolbarIconColorChanged(
            Integer.toHexString(
                color
            )
        )
    }
}
