/*
 * Saves the icon color chosen in the dialog for this widget, refreshes the toolbar icon preview
 * and the widget, then logs the choice.
 */
package com.cyvivia.presentation.ui.container

internal class ToolbarIconColorSelectedListener(private val listener: ToolbarIconColorClickListener) : (Int) -> Unit {

  override fun invoke(color: Int) {
    listener.container.run {
      preferences.setToolbarIconColor(appWidgetId, color)
      updateToolbarIconColor()
      updateWidget()
      // Integer.toHexString gives unsigned ARGB hex, so 0x80FFFFFF is logged as 80ffffff.
      analytics.logAppWidgetToolbarIconColorChanged(Integer.toHexString(color))
    }
  }
}
