/*
 * Wires the light-theme progress bar color control: a tap goes to
 * LightProgressBarColorClickListener, and a long press opens a popup whose action resets the
 * stored color, refreshes preview and widget, and logs it.
 */
package com.cyvivia.appwidget

class LightProgressBarColorSetup(private val container: AppWidgetConfigurationContainer) : () -> Unit {
    override fun invoke() {
        container.binding.lightProgressBarColorClick.setOnClickListener(LightProgressBarColorClickListener(container))
        container.binding.lightProgressBarColorClick.setOnLongClickListener {
            // As the lambda's last expression, this call's result becomes the long-click return
            // value.
            container.showColorPopupMenu(container.binding.lightProgressBarColor) {
                container.preferences.resetProgressBarColor(container.appWidgetId, container.lightTheme)
                container.updateLightProgressBarColor()
                container.updateWidget()
                container.analytics.logAppWidgetLightProgressBarColorReset()
            }
        }
    }
}
