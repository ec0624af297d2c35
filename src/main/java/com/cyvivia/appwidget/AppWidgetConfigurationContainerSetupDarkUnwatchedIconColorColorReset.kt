/*
 * Reset action from the long-press popup clears the stored unwatched icon color for this
 * appWidgetId and darkTheme flag, then refreshes the preview and the widget, then logs the reset.
 */
package com.cyvivia.appwidget

class AppWidgetConfigurationContainerSetupDarkUnwatchedIconColorColorReset(
    private val listener: AppWidgetConfigurationContainerSetupDarkUnwatchedIconColorLongClickListener
) : () -> Unit {
    override fun invoke() {
        listener.container.preferences.resetUnwatchedIconColor(
            listener.container.appWidgetId,
            listener.container.darkTheme
        )
        listener.container.updateDarkUnwatchedIconColor()
        listener.container.updateWidget()
        listener.container.analytics.logAppWidgetDarkUnwatchedIconColorReset()
    }
}
