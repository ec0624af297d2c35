/*
 * On click, opens the color dialog preset with the watched icon color stored for this widget, read
 * by widget id and the useDarkTheme() flag, and routes the pick to
 * WatchedIconColorSelectedListener.
 */
package com.cyvivia.presentation.ui.container

import android.view.View

internal class WatchedIconColorClickListener(val container: AppWidgetConfigurationContainer) : View.OnClickListener {

  override fun onClick(view: View) = container.showColorDialog(container.preferences.getWatchedIconColor(container.appWidgetId, container.useDarkTheme()), WatchedIconColorSelectedListener(this))
}
