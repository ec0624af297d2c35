/*
 * Resets the widget's secondary text color: clears the stored preference, then refreshes the
 * on-screen preview and the widget, and finally logs the reset.
 */
package com.cyvivia.presentation.ui.container

internal class SecondaryTextColorResetListener(private val listener: SecondaryTextColorLongClickListener) : () -> Unit {

  override fun invoke() {
    listener.container.run {
      preferences.resetSecondaryTextColor(appWidgetId)
      // The refreshes come after the preference write so that they run against the updated store.
      updateSecondaryTextColor()
      updateWidget()
      analytics.logAppWidgetSecondaryTextColorReset()
    }
  }
}
