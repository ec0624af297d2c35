/*
 * Acts as the color callback for the light watched icon color: it saves the color per widget and
 * theme, refreshes preview and widget, then logs it.
 */
package com.cyvivia.appwidget

class LightWatchedIconColorChanged(private val container: AppWidgetConfigurationContainer) : (Int) -> Unit {
    override fun invoke(color: Int) {
        container.preferences.setWatchedIconColor(container.appWidgetId, color, container.lightTheme)
        container.updateLightWatchedIconColor()
        container.updateWidget()
        // Hex drops leading zeros, so 0x00ABCDEF is logged as "abcdef".
        val hexColor = Integer.toHexString(color)
        container.analytics.logAppWidgetLightWatchedIconColorChanged(hexColor)
    }
}
