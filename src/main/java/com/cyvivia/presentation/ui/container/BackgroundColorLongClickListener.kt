/*
 * On long click, shows a popup menu for the backgroundColor view; its callback resets this
 * widget's background color and refreshes.
 */
package com.cyvivia.presentation.ui.container

import android.view.View

internal class BackgroundColorLongClickListener(private val container: AppWidgetConfigurationContainer) : View.OnLongClickListener {
  /**
   * Returns showColorPopupMenu's Boolean as the consumed flag.
   */
  override fun onLongClick(view: View) =
    container.showColorPopupMenu(container.binding.backgroundColor) {
      container.preferences.resetBackgroundColor(container.appWidgetId)
      container.updateBackgroundColor(); container.updateWidget()
      container.analytics.logAppWidgetBackgroundColorReset()
    }
}
