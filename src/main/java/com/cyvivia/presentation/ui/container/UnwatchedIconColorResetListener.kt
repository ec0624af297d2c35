/*
 * Resets the unwatched icon color: clears the widget's stored value, then updates the preview and
 * the widget, and logs the reset last.
 */
package com.cyvivia.presentation.ui.container

internal class UnwatchedIconColorResetListener(private val listener: UnwatchedIconColorLongClickListener) : () -> Unit {

  override fun invoke() {
    listener.container.run {
      preferences.resetUnwatchedIconColor(appWidgetId)
      // The updates come after the reset so that they run on the cleared preference.
      updateUnwatchedIconColor()
      updateWidget()
      analytics.logAppWidgetUnwatchedIconColorReset()
    }
  }
}
