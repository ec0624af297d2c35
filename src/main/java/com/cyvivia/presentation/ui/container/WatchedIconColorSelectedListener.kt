/*
 * Persists the watched icon color picked in the dialog, refreshes its preview and the widget, then
 * logs the color.
 */
package com.cyvivia.presentation.ui.container

internal class WatchedIconColorSelectedListener(private val listener: WatchedIconColorClickListener) : (Int) -> Unit {

  override fun invoke(color: Int) {
    listener.container.run {
      preferences.setWatchedIconColor(appWidgetId, color)
      updateWatchedIconColor()
      updateWidget()
      // Logged as unsigned hex, so opaque blue 0xFF0000FF becomes ff0000ff.
      analytics.logAppWidgetWatchedIconColorChanged(Integer.toHexString(color))
    }
  }
}
