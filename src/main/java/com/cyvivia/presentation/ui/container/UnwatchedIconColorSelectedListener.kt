/*
 * Persists the unwatched icon color picked in the dialog, refreshes its preview and the widget,
 * then logs the color.
 */
package com.cyvivia.presentation.ui.container

internal class UnwatchedIconColorSelectedListener(private val listener: UnwatchedIconColorClickListener) : (Int) -> Unit {

  override fun invoke(color: Int) {
    listener.container.run {
      preferences.setUnwatchedIconColor(appWidgetId, color)
      updateUnwatchedIconColor()
      updateWidget()
      // Logged as unsigned hex, so opaque red 0xFFFF0000 becomes ffff0000.
      analytics.logAppWidgetUnwatchedIconColorChanged(Integer.toHexString(color))
    }
  }
}
