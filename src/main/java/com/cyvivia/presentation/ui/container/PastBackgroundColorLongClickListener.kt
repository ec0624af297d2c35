/*
 * On long click, shows a popup menu for the pastBackgroundColor view; its callback resets the past
 * background color, refreshes and logs.
 */
package com.cyvivia.presentation.ui.container

import android.view.View

internal class PastBackgroundColorLongClickListener(private val container: AppWidgetConfigurationContainer) : View.OnLongClickListener {
  /**
   * The menu call's Boolean is the long-click result.
   */
  override fun onLongClick(view: View) =
    container.showColorPopupMenu(container.binding.pastBackgroundColor) {
      container.preferences.resetPastBackgroundColor(container.appWidgetId)
      container.updatePastBackgroundColor(); container.updateWidget()
      container.analytics.logAppWidgetPastBackgroundColorReset()
    }
}
