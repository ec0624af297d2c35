/*
 * Long-pressing shows the color popup menu anchored at darkToolbarColor with the reset action; its
 * Boolean result tells Android whether the press was consumed.
 */
package com.cyvivia.appwidget

import android.view.View

class AppWidgetConfigurationContainerSetupDarkToolbarColorLongClickListener(
    val container: AppWidgetConfigurationContainer
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean =
        container.showColorPopupMenu(
            container.binding.darkToolbarColor,
            AppWidgetConfigurationContainerSetupDarkToolbarColorColorReset(this)
        )
}
