/*
 * Resets the widget's toolbar color: clears the stored preference, then redraws the toolbar
 * preview and the widget, and logs the reset last.
 */
package com.cyvivia.presentation.ui.container

internal class ToolbarColorResetListener(private val listener: ToolbarColorLongClickListener) : () -> Unit {

  override fun invoke() {
    listener.container.run {
      preferences.resetToolbarColor(appWidgetId)
      // The redraws follow the reset so that they run against the cleared preference.
      updateToolbarColor()
      updateWidget()
      analytics.logAppWidgetToolbarColorReset()
    }
  }
}
