/*
 * Attaches the dark progress bar color handlers to the darkProgressBarColorClick view, passing
 * itself so each listener reaches the container; calling it again replaces both listeners.
 */
package com.cyvivia.appwidget

class AppWidgetConfigurationContainerSetupDarkProgressBarColor(
    val container: AppWidgetConfigurationContainer
) : () -> Unit {
    override fun invoke() {
        container.binding.darkProgressBarColorClick.setOnClickListener(
            AppWidgetConfigurationContainerSetupDarkProgressBarColorClickListener(this)
        )
        container.binding.darkProgressBarColorClick.setOnLongClickListener(
            AppWidgetConfigurationContainerSetupDarkProgressBarColorLongClickListener(this)
        )
    }
}
