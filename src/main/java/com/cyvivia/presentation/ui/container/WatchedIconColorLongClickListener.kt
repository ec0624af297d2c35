/*
 * On long click, asks the container for a color popup menu on the watchedIconColor view with
 * WatchedIconColorResetListener as its action, returning whether the long click was consumed.
 */
package com.cyvivia.presentation.ui.container

import android.view.View

internal class WatchedIconColorLongClickListener(val container: AppWidgetConfigurationContainer) : View.OnLongClickListener {

  override fun onLongClick(view: View): Boolean = container.showColorPopupMenu(container.binding.watchedIconColor, WatchedIconColorResetListener(this))
}
