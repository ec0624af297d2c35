package com.cyvivia.appwidget

/**
 * Wires the dark progress-bar swatch: a tap opens the color dialog and a long press opens the
 * reset menu. Both listeners reach the container through owner.
 */
class DarkProgressBarColorSetup(val owner: AppWidgetConfigurationContainer) : () -> Unit {
    override fun invoke() {
        owner.binding.darkProgressBarColorClick.setOnClickListener(DarkProgressBarColorClickListener(this))
        owner.binding.darkProgressBarColorClick.setOnLongClickListener(DarkProgressBarColorLongClickListener(this))
    }
}
