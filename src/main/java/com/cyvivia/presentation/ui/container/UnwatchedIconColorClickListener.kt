/*
 * On click, opens the color dialog preset with the unwatched icon color stored for this widget,
 * read by widget id and the useDarkTheme() flag, and routes the pick to
 * UnwatchedIconColorSelectedListener.
 */
package com.cyvivia.presentation.ui.container

import android.view.View

internal class UnwatchedIconColorClickListener(val container: AppWidgetConfigurationContainer) : View.OnClickListener {

  override fun onClick(view: View) = container.showColorDialog(container.preferences.getUnwatchedIconColor(container.appWidgetId, container.useDarkTheme()), UnwatchedIconColorSelectedListener(this))
}
