/*
 * On long click, shows a popup menu for the primaryTextColor view; its callback resets the primary
 * text color, refreshes the preview and widget, and logs.
 */
package com.cyvivia.presentation.ui.container

import android.view.View

internal class PrimaryTextColorLongClickListener(private val container: AppWidgetConfigurationContainer) : View.OnLongClickListener {
  override fun onLongClick(view: View) =
    container.showColorPopupMenu(container.binding.primaryTextColor) {
      container.preferences.resetPrimaryTextColor(container.appWidgetId)
      container.updatePrimaryTextColor(); container.updateWidget()
      container.analytics.logAppWidgetPrimaryTextColorReset()
    }
}
