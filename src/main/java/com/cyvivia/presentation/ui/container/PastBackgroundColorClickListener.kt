/*
 * Picks the past background color for one widget via the color dialog, starting from the stored
 * value for this widget and theme.
 */
package com.cyvivia.presentation.ui.container

import android.view.View

internal class PastBackgroundColorClickListener(private val container: AppWidgetConfigurationContainer) : View.OnClickListener {
  override fun onClick(view: View) {
    container.showColorDialog(container.preferences.getPastBackgroundColor(container.appWidgetId, container.useDarkTheme())) { color ->
      container.preferences.setPastBackgroundColor(container.appWidgetId, color)
      // Called after the save, so the refreshes follow the new color.
      container.updatePastBackgroundColor(); container.updateWidget()
      container.analytics.logAppWidgetPastBackgroundColorChanged(Integer.toHexString(color))
    }
  }
}
