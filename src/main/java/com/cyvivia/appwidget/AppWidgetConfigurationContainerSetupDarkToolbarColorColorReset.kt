/*
 * Reset action from the long-press popup clears the stored toolbar color for this appWidgetId and
 * darkTheme flag, then refreshes the preview and the widget, then logs the reset.
 */
package com.cyvivia.appwidget

class AppWidgetConfigurationContainerSetupDarkToolbarColorColorReset(
    private val listener: AppWidgetConfigurationContainerSetupDarkToolbarColorLongClickListener
) : () -> Unit {
    override fun invoke() {
        listener.container.preferences.resetToolbarColor(
            listener.container.appWidgetId,
            listener.container.darkTheme
        )
        listener.container.updateDarkToolbarColor()
        listener.container.updateWidget()
        listener.container.analytics.logAppWidgetDarkToolbarColorReset()
    }
}
