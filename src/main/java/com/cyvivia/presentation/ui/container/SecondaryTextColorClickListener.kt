/*
 * On click, opens the container's color dialog preset with the widget's stored secondary text
 * color, read by widget id and the useDarkTheme() flag, and hands the pick to
 * SecondaryTextColorSelectedListener.
 */
package com.cyvivia.presentation.ui.container

import android.view.View

internal class SecondaryTextColorClickListener(val container: AppWidgetConfigurationContainer) : View.OnClickListener {

  override fun onClick(view: View) = container.showColorDialog(container.preferences.getSecondaryTextColor(container.appWidgetId, container.useDarkTheme()), SecondaryTextColorSelectedListener(this))
}
