/*
 * On click, opens the color dialog preset with the stored toolbar icon color and sends the pick to
 * ToolbarIconColorSelectedListener.
 */
package com.cyvivia.presentation.ui.container

import android.view.View

internal class ToolbarIconColorClickListener(val container: AppWidgetConfigurationContainer) : View.OnClickListener {

  /**
   * Unlike the other color pickers here, this stored color is read by widget id alone, without the
   * useDarkTheme() flag.
   */
  override fun onClick(view: View) = container.showColorDialog(container.preferences.getToolbarIconColor(container.appWidgetId), ToolbarIconColorSelectedListener(this))
}
