/*
 * On click, opens the color dialog preset with the widget's stored toolbar color, read by widget
 * id and the useDarkTheme() flag, and passes the pick to ToolbarColorSelectedListener.
 */
package com.cyvivia.presentation.ui.container

import android.view.View

internal class ToolbarColorClickListener(val container: AppWidgetConfigurationContainer) : View.OnClickListener {

  override fun onClick(view: View) = container.showColorDialog(container.preferences.getToolbarColor(container.appWidgetId, container.useDarkTheme()), ToolbarColorSelectedListener(this))
}
