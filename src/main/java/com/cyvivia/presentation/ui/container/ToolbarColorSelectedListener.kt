/*
 * Stores the toolbar color chosen in the dialog for this widget, redraws the preview and the
 * widget, and logs the color.
 */
package com.cyvivia.presentation.ui.container

internal class ToolbarColorSelectedListener(private val listener: ToolbarColorClickListener) : (Int) -> Unit {

  override fun invoke(color: Int) {
    listener.container.run {
      preferences.setToolbarColor(appWidgetId, color)
      updateToolbarColor()
      updateWidget()
      // Logged as unsigned hex, so 0xFF00FF00 becomes ff00ff00.
      analytics.logAppWidgetToolbarColorChanged(Integer.toHexString(color))
    }
  }
}
