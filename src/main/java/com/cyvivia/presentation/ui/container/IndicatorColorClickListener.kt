/*
 * Picks the indicator color for one widget, opening the dialog at the stored color for this widget
 * and theme.
 */
package com.cyvivia.presentation.ui.container

import android.view.View

internal class IndicatorColorClickListener(private val container: AppWidgetConfigurationContainer) : View.OnClickListener {
  override fun onClick(view: View) {
    container.showColorDialog(container.preferences.getIndicatorColor(container.appWidgetId, container.useDarkTheme())) { color ->
      container.preferences.setIndicatorColor(container.appWidgetId, color)
      container.updateIndicatorColor(); container.updateWidget()
      // Hex of the ARGB int: opaque red (-65536) logs as ffff0000.
      container.analytics.logAppWidgetIndicatorColorChanged(Integer.toHexString(color))
    }
  }
}
