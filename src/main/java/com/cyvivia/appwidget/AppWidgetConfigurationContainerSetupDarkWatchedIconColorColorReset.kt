/*
 * Reset action from the long-press popup clears the stored watched icon color for this appWidgetId
 * and darkTheme flag, then refreshes the preview and the widget, then logs the reset.
 */
package com.cyvivia.appwidget

class AppWidgetConfigurationContainerSetupDarkWatchedIconColorColorReset(
    private val listener: AppWidgetConfigurationContainerSetupDarkWatchedIconColorLongClickListener
) : () -> Unit {
    override fun invoke() {
        listener.container.preferences.resetWatchedIconColor(
            listener.container.appWidgetId,
            listener.container.darkTheme
        )
        listener.container.updateDarkWatchedIconColor()
        listener.container.updateWidget()
        listener.container.analytics.logAppWidgetDarkWatchedIconColorReset()
    }
}
