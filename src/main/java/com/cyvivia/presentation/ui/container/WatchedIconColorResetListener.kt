/*
 * Resets the watched icon color: clears the widget's stored value, then updates the preview and
 * the widget, and logs the reset last.
 */
package com.cyvivia.presentation.ui.container

internal class WatchedIconColorResetListener(private val listener: WatchedIconColorLongClickListener) : () -> Unit {

  override fun invoke() {
    listener.container.run {
      preferences.resetWatchedIconColor(appWidgetId)
      // The updates come after the reset so that they run on the cleared preference.
      updateWatchedIconColor()
      updateWidget()
      analytics.logAppWidgetWatchedIconColorReset()
    }
  }
}
