/*
 * Picks the primary text color for one widget; the dialog opens at the stored color read with the
 * current dark-theme flag.
 */
package com.cyvivia.presentation.ui.container

import android.view.View

internal class PrimaryTextColorClickListener(private val container: AppWidgetConfigurationContainer) : View.OnClickListener {
  override fun onClick(view: View) {
    container.showColorDialog(container.preferences.getPrimaryTextColor(container.appWidgetId, container.useDarkTheme())) { color ->
      container.preferences.setPrimaryTextColor(container.appWidgetId, color)
      container.updatePrimaryTextColor(); container.updateWidget()
      // Lowercase hex without leading zeros, so 0x00FFFFFF logs as ffffff.
      container.analytics.logAppWidgetPrimaryTextColorChanged(Integer.toHexString(color))
    }
  }
}
