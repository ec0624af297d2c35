/*
 * Reset action from the long-press popup clears the stored secondary text color for this
 * appWidgetId and darkTheme flag, then refreshes the preview and the widget, then logs the reset.
 */
package com.cyvivia.appwidget

class AppWidgetConfigurationContainerSetupDarkSecondaryTextColorColorReset(
    private val listener: AppWidgetConfigurationContainerSetupDarkSecondaryTextColorLongClickListener
) : () -> Unit {
    override fun invoke() {
        listener.container.preferences.resetSecondaryTextColor(
            listener.container.appWidgetId,
            listener.container.darkTheme
        )
        listener.container.updateDarkSecondaryTextColor()
        listener.container.updateWidget()
        listener.container.analytics.logAppWidgetDarkSecondaryTextColorReset()
    }
}
