package com.cyvivia.appwidget

/**
 * The color picked for the light watched icon: stored, shown and logged as in
 * LightWatchedIconColorChanged.
 */
class LightWatchedIconColorSelected(container: AppWidgetConfigurationContainer) :
    (Int) -> Unit by LightWatchedIconColorChanged(container)
