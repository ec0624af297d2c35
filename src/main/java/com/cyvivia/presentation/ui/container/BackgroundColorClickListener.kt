/*
 * Picks a widget background color, seeding the dialog with the stored value for this widget and
 * theme.
 */
package com.cyvivia.presentation.ui.container

import android.view.View

internal class BackgroundColorClickListener(private val container: AppWidgetConfigurationContainer) : View.OnClickListener {
  override fun onClick(view: View) {
    container.showColorDialog(container.preferences.getBackgroundColor(container.appWidgetId, container.useDarkTheme())) { color ->
      container.preferences.setBackgroundColor(container.appWidgetId, color)
      // These run after the save, so both refreshes come after the new color is stored.
      container.updateBackgroundColor(); container.updateWidget()
      container.analytics.logAppWidgetBackgroundColorChanged(Integer.toHexString(color))
    }
  }
}
