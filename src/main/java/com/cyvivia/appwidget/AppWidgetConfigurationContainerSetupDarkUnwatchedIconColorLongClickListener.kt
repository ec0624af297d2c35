/*
 * Long-pressing shows the color popup menu anchored at darkUnwatchedIconColor with the reset
 * action; its Boolean result tells Android whether the long press was consumed.
 */
package com.cyvivia.appwidget

import android.view.View

class AppWidgetConfigurationContainerSetupDarkUnwatchedIconColorLongClickListener(
    val container: AppWidgetConfigurationContainer
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean =
        container.showColorPopupMenu(
            container.binding.darkUnwatchedIconColor,
            AppWidgetConfigurationContainerSetupDarkUnwatchedIconColorColorReset(this)
        )
}
