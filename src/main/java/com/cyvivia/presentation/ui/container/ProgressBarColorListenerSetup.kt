/*
 * Attaches both listeners to progressBarColorClick each time it is invoked, replacing any set
 * before; the color itself appears in the progressBarColor view.
 */
package com.cyvivia.presentation.ui.container

// Click picks a new progress bar color, long click resets it.
internal class ProgressBarColorListenerSetup(private val container: AppWidgetConfigurationContainer) : () -> Unit {
  override fun invoke() {
    container.binding.progressBarColorClick.setOnClickListener {
      // The dialog starts at this widget's stored color; the choice is saved before the preview
      // and widget refresh.
      container.showColorDialog(container.preferences.getProgressBarColor(container.appWidgetId, container.useDarkTheme())) { color ->
        container.preferences.setProgressBarColor(container.appWidgetId, color)
        container.updateProgressBarColor(); container.updateWidget()
        container.analytics.logAppWidgetProgressBarColorChanged(Integer.toHexString(color))
      }
    }
    container.binding.progressBarColorClick.setOnLongClickListener {
      // The lambda's value, the Boolean from showColorPopupMenu, becomes the long-click result.
      container.showColorPopupMenu(container.binding.progressBarColor) {
        container.preferences.resetProgressBarColor(container.appWidgetId)
        container.updateProgressBarColor(); container.updateWidget()
        container.analytics.logAppWidgetProgressBarColorReset()
      }
    }
  }
}
