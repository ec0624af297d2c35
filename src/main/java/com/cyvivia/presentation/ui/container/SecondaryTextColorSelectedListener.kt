/*
 * Saves the color picked in the dialog for this widget, refreshes the secondary text color preview
 * and the widget, then logs the new color.
 */
package com.cyvivia.presentation.ui.container

internal class SecondaryTextColorSelectedListener(private val listener: SecondaryTextColorClickListener) : (Int) -> Unit {

  override fun invoke(color: Int) {
    listener.container.run {
      preferences.setSecondaryTextColor(appWidgetId, color)
      updateSecondaryTextColor()
      updateWidget()
      // Integer.toHexString prints the unsigned ARGB bits, so opaque green 0xFF00FF00 is logged as
      // ff00ff00.
      analytics.logAppWidgetSecondaryTextColorChanged(Integer.toHexString(color))
    }
  }
}
