/*
 * Reset action from the long-press popup clears the stored toolbar icon color for this appWidgetId
 * and darkTheme flag, then refreshes the preview and the widget, then logs the reset.
 */
package com.cyvivia.appwidget

class AppWidgetConfigurationContainerSetupDarkToolbarIconColorColorReset(
    private val listener: AppWidgetConfigurationContainerSetupDarkToolbarIconColorLongClickListener
) : () -> Unit {
    override fun invoke() {
        listener.container.preferences.resetToolbarIconColor(
            listener.container.appWidgetId,
            listener.container.darkTheme
        )
        listener.container.updateDarkToolbarIconColor()
        listener.container.updateWidget()
        listener.container.analytics.logAppWidgetDarkToolbarIconColorReset()
    }
}
