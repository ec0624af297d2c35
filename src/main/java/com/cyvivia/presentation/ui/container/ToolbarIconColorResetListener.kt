/*
 * Resets the toolbar icon color for this widget: clears the preference first, then refreshes the
 * preview and the widget, and logs the reset.
 */
package com.cyvivia.presentation.ui.container

internal class ToolbarIconColorResetListener(private val listener: ToolbarIconColorLongClickListener) : () -> Unit {

  override fun invoke() {
    listener.container.run {
      preferences.resetToolbarIconColor(appWidgetId)
      // The refreshes run after the reset so that they work from the cleared preference.
      updateToolbarIconColor()
      updateWidget()
      analytics.logAppWidgetToolbarIconColorReset()
    }
  }
}
