/*
 * On long click, shows a popup menu for the indicatorColor view; its callback resets the widget's
 * indicator color, refreshes the preview and widget, and logs.
 */
package com.cyvivia.presentation.ui.container

import android.view.View

internal class IndicatorColorLongClickListener(private val container: AppWidgetConfigurationContainer) : View.OnLongClickListener {
  override fun onLongClick(view: View) =
    container.showColorPopupMenu(container.binding.indicatorColor) {
      container.preferences.resetIndicatorColor(container.appWidgetId)
      container.updateIndicatorColor(); container.updateWidget()
      container.analytics.logAppWidgetIndicatorColorReset()
    }
}
